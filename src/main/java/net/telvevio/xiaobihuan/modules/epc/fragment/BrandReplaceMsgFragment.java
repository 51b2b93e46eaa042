/*
 * Shows a vertical, divided list of BrandReplace items that another component supplies through
 * onBrandsLoaded. initViews builds the adapter over the shared brands list and attaches it to the
 * RecyclerView. onBrandsLoaded refills that same list in place and asks the adapter to redraw. The
 * adapter is used there without a null check, so the fragment's views must be set up before any
 * data is delivered.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.epc.listener.BrandReplaceListener;
import net.telvevio.xiaobihuan.modules.epc.adapter.BrandRepMsgAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.BrandReplace;

public class BrandReplaceMsgFragment extends BaseFragmentByGushi implements BrandReplaceListener {


    @BindView(R.id.rv_save)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private BrandRepMsgAdapter adapter;

    /**
     * The adapter keeps a reference to this list, so its contents are replaced in place; assigning
     * a new list would leave the adapter showing the old rows.
     */
    List<BrandReplace> brands = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.brand_replace_msg_fragment;
    }

    @Override
    protected void initViews() {
        adapter = new BrandRepMsgAdapter(getContext(), brands);
        layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    BrandRepMsgAdapter.OnItemClickListener itemClickListener = new BrandRepMsgAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };
    @Override
    public void onBrandsLoaded(List<BrandReplace> mBrandlListBean) {

        // A null argument keeps the current rows as they are, while an empty list clears them all.
        if (mBrandlListBean != null) {
            brands.clear();
            brands.addAll(mBrandlListBean);
            adapter.notifyDataSetChanged();
        }
    }
}
