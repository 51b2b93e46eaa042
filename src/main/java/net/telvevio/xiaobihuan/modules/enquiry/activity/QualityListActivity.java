/*
 * Shows a vertical list of QualityListBean rows under a titled toolbar, with each row separated by
 * a custom divider. getLayout() supplies the layout, and initEventAndData() wires the
 * RecyclerView, adapter, divider and row-tap listener once. Tapping any row closes the screen.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.QualityListAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.QualityListBean;

/**
 * 品质列表
 */
public class QualityListActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;

    /**
     * The adapter is handed this same list instance, so rows appear only after items are added
     * here and the adapter is notified.
     */
    List<QualityListBean> beanList = new ArrayList<>();

    private QualityListAdapter adapter;

    /**
     * The view and position are ignored: any row tap just finishes the activity without setting a
     * result.
     */
    private QualityListAdapter.QualityItemClickListener itemClickListener = new QualityListAdapter.QualityItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            finish();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_quality_list;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品质列表");

        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new QualityListAdapter(getContext(), beanList);
        rcEnquiry.setAdapter(adapter);

        // The divider is vertical to match the vertical LinearLayoutManager set above.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with recycle_line.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line));
        rcEnquiry.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener(itemClickListener);
    }
}
