/*
 * Lists brands grouped under first-letter keys in an ExpandableListView whose groups stay
 * expanded, with a side letter bar for jumping to a group. initContent reads the title from the
 * "itemName" extra and builds the views. When online, it sends message 1 to handler and requests
 * the brand list. The list comes back through dispatchMessage as message 1333. That case sends
 * message 2, builds the adapter, expands every group and gives the letter keys to the side bar.
 * When offline, it only shows a toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseB;
import net.telvevio.xiaobihuan.common.adapter.BrandListsAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListsEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class BrandListsActivity extends BaseActivity implements View.OnClickListener {

	private ExpandableListView brandListView;
    private BrandListsEntity brandListEntity;
    private BrandListsAdapter brandListsAdapter;
    private TextView nameText, dialogText;
    private SideBar sideBar;
    private String categoryName = "";


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_mall_category_brandlists);
        // The launching intent must carry extras with "itemName", because getExtras is
        // dereferenced directly.
        categoryName = getIntent().getExtras().getString("itemName");
        initViews();
        if (AppInfo.checkInternet(BrandListsActivity.this)) {
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseB.getInstance().getBrandsList(
                    BrandListsActivity.this, handler);
        } else {
            ToastUtil.show(BrandListsActivity.this, R.string.network_is_not_connected);
        }

    }

    private void initViews() {
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(categoryName);
        nameText = (TextView) findViewById(R.id.tv_name);

        brandListView = (ExpandableListView) findViewById(R.id.exlistview_common);
        brandListView.setGroupIndicator(null);
        brandListView.setFocusable(false);
        // Returning true consumes group taps, so the groups opened in dispatchMessage can never be
        // collapsed.
        brandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void dispatchMessage(Message msg) {
        // The base class handles the message first, then this switch reacts only to 1333.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1333:       //成功
                handler.sendEmptyMessage(2);
                brandListEntity = (BrandListsEntity) msg.obj;
                brandListsAdapter = new BrandListsAdapter(BrandListsActivity.this, null, brandListEntity);
                brandListView.setAdapter(brandListsAdapter);
                // The count is read before any group of the new adapter is expanded, so it equals
                // the number of groups rather than groups plus children.
                int groupCount = brandListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    brandListView.expandGroup(i);
                }
                // The side bar shows the letters in first_key order. A letter's index in that list
                // is then used as the group position.
                sideBar.setContent(brandListEntity.getFirst_key().toArray(new String[brandListEntity.getFirst_key().size()]));
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Letters that are not among the keys are ignored, so touching them does
                        // not move the list.
                        if (!brandListEntity.getFirst_key().contains(s)) {
                            return;
                        }
                        int index = brandListEntity.getFirst_key().indexOf(s);
                        if (index != -1) {
                            // Jumps to the group at the letter's index, e.g. the third key selects
                            // group 2.
                            brandListView.setSelectedGroup(index);
                            brandListsAdapter.updateListView(brandListEntity);
                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
}
