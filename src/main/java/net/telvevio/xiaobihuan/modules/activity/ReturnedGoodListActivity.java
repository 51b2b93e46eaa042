/*
 * Shows the goods in a return as a list, using one of two data shapes chosen by the "detail"
 * extra. "2" reads a ReturnGoodEnity and shows it with ReturnDetailGoodListAdapter, which is what
 * ReturnedDetailActivity sends. "1" reads a ShopCartEntity list and shows it with
 * ReturnGoodListAdapter.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.ReturnDetailGoodListAdapter;
import net.telvevio.xiaobihuan.common.adapter.ReturnGoodListAdapter;
import net.telvevio.xiaobihuan.common.entity.ReturnGoodEnity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class ReturnedGoodListActivity extends BaseActivity implements View.OnClickListener {
    private String itemName;
    private String listType;
    private ReturnGoodEnity returnGoodEntity;
    private ListView listView;
    /**
     * Set only when "detail" is "1"; otherwise returnGoodEntity is used instead.
     */
    private List<ShopCartEntity> shopCartList;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.returned_good_list);
        itemName = getIntent().getExtras().getString("itemName");
        listType = getIntent().getExtras().getString("detail");
        // Any other "detail" value leaves both sources null.
        if (TextUtils.equals("2", listType)) {
            returnGoodEntity = (ReturnGoodEnity) getIntent().getSerializableExtra("returnList");
        } else if (TextUtils.equals("1", listType)) {
            shopCartList = (List<ShopCartEntity>) getIntent().getSerializableExtra("returnList");
        }
        initViews();
    }

    private void initViews() {
        TextView titleName = findViewById(R.id.common_title_name);
        titleName.setText(itemName);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);

        findViewById(R.id.common_title_back).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);
        // An empty ColorDrawable is transparent, so pressed rows show no highlight.
        listView.setSelector(new ColorDrawable());
        // Repeats the branch from initContent; with any other value no adapter is set and the list
        // stays empty.
        if (TextUtils.equals("2", listType)) {
            ReturnDetailGoodListAdapter returndetailGoodListAdapter = new ReturnDetailGoodListAdapter(this,
                    returnGoodEntity);
            listView.setAdapter(returndetailGoodListAdapter);
        } else if (TextUtils.equals("1", listType)) {
            ReturnGoodListAdapter returnGoodListAdapter = new ReturnGoodListAdapter(this, shopCartList);
            listView.setAdapter(returnGoodListAdapter);
        }
    }

    /**
     * Only the title back button is handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
