/*
 * Shows a list of brands handed over by the launching screen and returns the one the user taps.
 * initEventAndData reads the list from the "data" extra and shows each brand's name in a one-line
 * row. A tap puts the chosen bean into the result intent, sets result code 1001 and closes the
 * screen. The toolbar and list fields are resolved by ButterKnife.bind in onCreate.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.BarterBrandBean;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class BarterBrandListActivity extends BaseActivityByGushi {
    /**
     * One list backs both the adapter and the click handler, so a clicked row's position indexes
     * it directly.
     */
    private List<BarterBrandBean> brands;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected int getLayout() {
        return R.layout.activity_list_view;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品牌列表");

        // This is an unchecked cast, so the "data" extra must hold a serializable List of
        // BarterBrandBean. Whatever list arrives is shown as it is.
        brands = (List<BarterBrandBean>) getIntent().getSerializableExtra("data");
        listView.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<BarterBrandBean>(BarterBrandListActivity.this, R.layout.item_title, brands) {
            @Override
            protected void convert(ViewHolder viewHolder, BarterBrandBean item, int position) {
                viewHolder.setText(R.id.title, item.getBrand_name());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Despite the key "brandName", the whole BarterBrandBean is returned, not just its
                // name string.
                intent.putExtra("brandName", (Serializable) brands.get(position));
                // The caller tells this result apart by code 1001, so the code and the "brandName"
                // key must match what the caller reads.
                setResult(1001, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the toolbar and listView fields used by initEventAndData.
        ButterKnife.bind(this);
    }
}
