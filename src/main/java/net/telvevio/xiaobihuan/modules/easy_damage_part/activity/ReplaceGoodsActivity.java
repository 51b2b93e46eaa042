/*
 * Shows a list of replacement goods handed in by the caller in a vertical RecyclerView, with a
 * title set in the toolbar. Nothing is loaded over the network; the whole list arrives as a
 * serializable ArrayList intent extra under EXTRA_STOCK3_LIST.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.ReplaceGoodAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ReplaceGoodInformBean;

////替代商品
public class ReplaceGoodsActivity extends BaseActivityByGushi {

    private LinearLayoutManager layoutManager;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ReplaceGoodAdapter adapter;
    /**
     * Key callers must use when putting the ArrayList of ReplaceGoodInformBean into the intent.
     */
    public static final String EXTRA_STOCK3_LIST = "mStock3List";

    @Override
    protected int getLayout() {
        return R.layout.activity_replace_good;
    }


    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "替代商品");
        // The unchecked cast assumes an ArrayList of ReplaceGoodInformBean under the key; if the
        // extra is absent getSerializableExtra returns null and that null is passed to the
        // adapter.
        ArrayList<ReplaceGoodInformBean> mStock3List = (ArrayList<ReplaceGoodInformBean>) getIntent()
                .getSerializableExtra(EXTRA_STOCK3_LIST);
        // The RecyclerView lays out nothing without a layout manager; LinearLayoutManager stacks
        // the items in one vertical column.
        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ReplaceGoodAdapter(getContext(), mStock3List);
        mRecycleView.setAdapter(adapter);

    }
}
