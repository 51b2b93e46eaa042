/*
 * Shows a mall category navigation list. It reads the title from the 'itemName' extra, requests
 * the navigation data through UQIOnLineDatabaseC when online, and builds grouped sections for a
 * NavigationAdapter when the 1333 reply arrives. Each section is a NaviInfos with a numeric type
 * and a heading name. The big classes come first, with the '车型' entry moved to their end, followed
 * by hot categories and then hot brands.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.NavigationAdapter;
import net.telvevio.xiaobihuan.common.entity.NaviEntity;
import net.telvevio.xiaobihuan.common.entity.NaviInfos;
import net.telvevio.xiaobihuan.common.entity.NavigationEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    private ListView navListView;
    private String itemName = "";
    private NavigationEntity navEntity = null;

    /**
     * getExtras() is dereferenced directly, so the intent must carry extras. When offline, the
     * title bar is still set up but no request is sent and the list stays empty.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_mall_category_nav_lists);
        Bundle ex = getIntent().getExtras();
        itemName = ex.getString("itemName");
        initTitleBar();
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        handler.sendEmptyMessage(1);
        UQIOnLineDatabaseC.getInstance().getNavInfos(this, handler);
    }

    /**
     * Shows itemName as the title, hides both icon slots and the sort header, and routes the back
     * button to onClick.
     */
    private void initTitleBar() {
        findViewById(R.id.common_title_back).setOnClickListener(this);

        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(itemName);
        findViewById(R.id.i_sort_title).setVisibility(View.GONE);
    }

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

    @Override
    protected void dispatchMessage(Message msg) {
        // Message 2 is sent before the entity is read. msg.obj must be a non-null
        // NavigationEntity, because its getters are called without a check.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1333:
                handler.sendEmptyMessage(2);
                navEntity = (NavigationEntity) msg.obj;
                // 组装分组数据，并设置Adapter
                List<NaviInfos> lst = new ArrayList<>();
                // The type 0 group has an empty name and holds the big classes. It is added only
                // when that list is non-null.
                if (navEntity.getBig_class() != null) {
                    NaviInfos infos = new NaviInfos();
                    infos.setType(0);
                    infos.setName("");
                    List<NaviEntity> res = new ArrayList<>();
                    NaviEntity des = null;
                    List<NaviEntity> tmp = navEntity.getBig_class();
                    // "车型" 分类移到末尾
                    for (int i = 0; i < tmp.size(); i++) {
                        // A single pass keeps the order of the other entries and sets aside the
                        // entry named '车型'. For example, [A, 车型, B] becomes [A, B, 车型]. If the
                        // name appears twice, only the last match is kept.
                        if (TextUtils.equals(tmp.get(i).getGc_name(), "车型")) {
                            des = tmp.get(i);
                        } else {
                            res.add(tmp.get(i));
                        }
                    }
                    if (des != null) {
                        res.add(des);
                    }
                    infos.setLstEntity(res);
                    lst.add(infos);
                }
                // Hot categories form a type 1 group under the '热门类目' heading.
                if (navEntity.getHot_class() != null) {
                    NaviInfos infos = new NaviInfos();
                    infos.setType(1);
                    infos.setName("热门类目");
                    infos.setLstEntity(navEntity.getHot_class());
                    lst.add(infos);
                }
                if (navEntity.getHot_carmode() != null) {
                    NaviInfos infos = new NaviInfos();
                    infos.setType(2);
                    infos.setLstEntity(navEntity.getHot_carmode());
                }
                // Hot brands form a type 2 group headed '热卖品牌'. The sections reach the adapter in
                // the order they were added.
                if (navEntity.getHot_band() != null) {
                    NaviInfos infos = new NaviInfos();
                    infos.setType(2);
                    infos.setName("热卖品牌");
                    infos.setLstEntity(navEntity.getHot_band());
                    lst.add(infos);
                }
                // The adapter and the ListView are bound only here, so the list is empty until the
                // 1333 reply arrives.
                NavigationAdapter adapter = new NavigationAdapter(this, lst);
                navListView = (ListView) findViewById(R.id.country_lvcountry);
                navListView.setAdapter(adapter);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
