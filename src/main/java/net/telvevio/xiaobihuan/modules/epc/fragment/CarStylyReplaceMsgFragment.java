/*
 * Shows a vertical, divided list of CarModelListBean items delivered from outside through
 * onModelsLoaded. initViews creates the adapter over the shared carModels list and wires it into
 * the RecyclerView with a linear layout and dividers. onModelsLoaded swaps the list contents in
 * place and notifies the adapter. It does not check the adapter for null, so data must arrive only
 * after initViews has run.
 */
package net.telvevio.xiaobihuan.modules.epc.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.epc.listener.CarModelListListener;
import net.telvevio.xiaobihuan.modules.epc.adapter.CarStyleRepMsgAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.CarModelListBean;

public class CarStylyReplaceMsgFragment extends BaseFragmentByGushi implements CarModelListListener {


    @BindView(R.id.rv_save)
    RecyclerView mRecyclerView;


    Unbinder unbinder2;

    /**
     * Shared with the adapter by reference; it is cleared and refilled rather than reassigned so
     * the adapter keeps seeing the current rows.
     */
    List<CarModelListBean> carModels = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private CarStyleRepMsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.car_style_msg_fragment;
    }

    @Override
    protected void initViews() {
        adapter = new CarStyleRepMsgAdapter(getContext(), carModels);
        layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }

    CarStyleRepMsgAdapter.OnItemClickListener itemClickListener = new CarStyleRepMsgAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };
    @Override
    public void onModelsLoaded(List<CarModelListBean> mCarModelList) {
        // Null input leaves the list untouched; an empty list empties the view.
        if (mCarModelList != null) {
            carModels.clear();
            carModels.addAll(mCarModelList);
            adapter.notifyDataSetChanged();
        }
    }
}
