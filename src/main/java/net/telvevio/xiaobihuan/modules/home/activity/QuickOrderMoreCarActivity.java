/*
 * Shows the car models linked to one goods item, which arrives as the serializable "model" extra.
 * initEventAndData sets the title and the goods name, attaches the adapter to the shared
 * goodsList, and then loadGoods requests the models with an empty keyword. The Retrofit callback
 * refills goodsList in place and tells the adapter to redraw. The toolbar's add item opens the
 * search screen for the same goods item.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.adapter.MoreCarAdaper;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 描    述：更多车型
 */
public class QuickOrderMoreCarActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_order_more_car;
    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;



    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;

    private MoreCarAdaper adapter;

    private MenuItem addMenuItem;



    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;

    /**
     * Goods item read from the intent. Its id drives the request, and the item is passed on
     * unchanged to the search screen.
     */
    QuickOrderAdapterBean model;

    /**
     * This same list instance is handed to the adapter, so the callback must clear and refill it
     * in place instead of assigning a new list.
     */
    private List<GoodSearchListBean2.ResultBean.GoodsListBean> goodsList = new ArrayList<>();


    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "更多车型");

        // If the extra is missing, model stays null and the name label is set to an empty string.
        model = (QuickOrderAdapterBean) getIntent().getSerializableExtra("model");
        if (model != null) {
            goodsNameTv.setText(model.getGoodName());
        } else {
            goodsNameTv.setText("");
        }

        // The adapter must exist before loadGoods runs, because the callback calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();

        loadGoods();


    }


    private void initRecyclerView() {

        rcGoods.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MoreCarAdaper(this, goodsList);
        adapter.setOnItemClickListener(new QuickOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        rcGoods.setAdapter(adapter);

        adapter.setPartValueChangeListener(new QuickOrderAdapter.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int position) {
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // The item is kept in a field so its visibility can be set, and it is forced visible here.
        addMenuItem = menu.findItem(R.id.action_add);

        addMenuItem.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add:

                // The search screen needs the same model, because its searchGoods returns without
                // a request when model is null.
                Intent intent = new Intent(getContext(), QuickOrderMoreCarSearchActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the add item as handled. Any other item goes to the superclass.
        return true;
    }


    Callback<GoodSearchListBean2> callback = new Callback<GoodSearchListBean2>() {
        @Override
        public void onResponse(Call<GoodSearchListBean2> call, Response<GoodSearchListBean2> response) {
            stopLoading();

            GoodSearchListBean2 goodSearchListBean2 = response.body();
            // 1000 is the only success code accepted. Any other code, or an empty body, shows the
            // server message or a generic failure toast and leaves the list as it was.
            if (goodSearchListBean2 != null && goodSearchListBean2.getCode() == 1000) {

                goodsList.clear();
                // Example: three models returned leave three rows. Zero models leave the list
                // empty after the clear.
                if (goodSearchListBean2.getResult().getList().size() > 0) {
                    goodsList.addAll(goodSearchListBean2.getResult().getList());
                }

                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.show(getContext(), goodSearchListBean2 != null ? goodSearchListBean2.getMessage() : "网络请求失败");
                stopLoading();
            }

        }

        @Override
        public void onFailure(Call<GoodSearchListBean2> call, Throwable t) {
            ToastUtil.show(getContext(), "网络请求失败");
            stopLoading();
            Log.w("LogisticsDetailActivity", "receiveCallback onFailure", t);
        }
    };


    private void loadGoods() {

        startLoading();


        // If no token is stored, an empty string is sent.
        String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN,"");
        // The empty keyword asks for the unfiltered model list of this goods id.
        Call<GoodSearchListBean2> goodsCall = RetrofitHelper.getBaseApis().goodsmodelcarlist(access_tocket, model.getGoods_id(), "");
        goodsCall.enqueue(callback);

    }


}
