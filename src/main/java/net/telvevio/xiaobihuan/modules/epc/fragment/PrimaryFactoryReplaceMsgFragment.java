/*
 * Shows a vertical, divided list of part-replacement entries delivered through
 * onPartReplacesLoaded. initViews builds the adapter over the shared factoryReplaces list and
 * wires it into the RecyclerView. The load callback refills that list in place and redraws only if
 * the adapter already exists. Because the adapter is created over the same list, data that arrives
 * before initViews is kept and shown once the views are set up.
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
import net.telvevio.xiaobihuan.modules.epc.listener.PartReplaceListener;
import net.telvevio.xiaobihuan.modules.epc.adapter.PrimaryFactoryRepMsgAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;

public class PrimaryFactoryReplaceMsgFragment extends BaseFragmentByGushi implements PartReplaceListener {

    @BindView(R.id.rv_save)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private PrimaryFactoryRepMsgAdapter adapter;

    /**
     * The adapter keeps this exact list, so it is cleared and refilled rather than reassigned.
     */
    List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> factoryReplaces = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.primary_factory_msg_fragment;
    }

    @Override
    protected void initViews() {
        adapter = new PrimaryFactoryRepMsgAdapter(getContext(), factoryReplaces);
        layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    PrimaryFactoryRepMsgAdapter.OnItemClickListener itemClickListener = new PrimaryFactoryRepMsgAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };

    @Override
    public void onPartReplacesLoaded(List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> mFactoryReplace) {
        // Null input leaves the current rows; an empty list clears them.
        if (mFactoryReplace != null) {
            factoryReplaces.clear();
            factoryReplaces.addAll(mFactoryReplace);
            // Before initViews the adapter is still null, so only the list is updated. The adapter
            // built later picks up those rows without a notify call.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
