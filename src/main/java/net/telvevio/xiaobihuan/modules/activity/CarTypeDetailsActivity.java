/*
 * Shows the car model entries passed in by the launching screen, under the title it supplies. Both
 * come from the intent extras "itemName" and "list", and no network request is made. initContent
 * reads the extras before calling initViews, because initViews uses title and carList to fill the
 * title bar and the list adapter.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.CarTypeDetailAdapter;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsEntity;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 车型详情
 */
@SuppressLint("NewApi")
public class CarTypeDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ListView carListView;

    /**
     * Replaced in initContent by the "list" extra before the adapter is built.
     */
    private List<CarTypeListsEntity.CarList1> carList = new ArrayList<>();

    private String title = "";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.uqionline_mall_carstyle_detals);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        title = getIntent().getExtras().getString("itemName");
        // Unchecked cast. The sender must put a serializable List of CarList1 under "list".
        carList = (List<CarTypeListsEntity.CarList1>) getIntent().getSerializableExtra("list");
        this.initViews();

    }

    private void initViews() {
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.GONE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.GONE);
        TextView titleName = (TextView) findViewById(R.id.common_title_name);
        titleName.setText(title);

        carListView = (ListView) findViewById(R.id.listview_brand_name);
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter is built once over carList and is not refreshed afterwards.
        CarTypeDetailAdapter adapter = new CarTypeDetailAdapter(this, carList);
        carListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back in the title bar behaves like the system back key.
            case R.id.common_title_back:
                onBackPressed();
                break;
        }
    }
}
