/*
 * Lists a marketing campaign's goods grouped by type. One network call fills a horizontal row of
 * type tabs and fills the list with the first group's goods; picking a tab swaps the list to that
 * group. The shared goodsList backs the list adapter, so it is cleared and refilled in place
 * rather than replaced. The cart badge is rebuilt from the server cart on every resume and also
 * bumped by code 1020 in messageHandler, which is handed to the list adapter as well. Taps open
 * goods details or the cart, or close the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.CategoryListAdapter;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.MarketingModel;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.OnRecyclerItemClickListener;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * marketing商品
 * 营销活动
 */

public class MarketingProductListActivity extends BaseActivityByGushi implements View.OnClickListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.shop_car)
    ImageView shopCar;
    @BindView(R.id.common_num_shop)
    ShopCircleView circletextviewShop;//菊花
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;//分类列表

    @BindView(R.id.listView)
    MyListView listView;

    @BindView(R.id.title)
    TextView title;


    /**
     * Number shown on the cart badge. It is reset to 0 on each resume and then summed from the
     * cart lists, so counts from earlier visits do not pile up.
     */
    private int cartCount = 0;


    /**
     * Backing list of the goods adapter. Only its contents change, so the adapter keeps pointing
     * at the same object.
     */
    private List<SalesEntity> goodsList = new ArrayList<>();
    /**
     * One group per campaign type, in the same order as typeList; a tab position indexes both
     * lists.
     */
    private List<MarketingModel.ListModel> marketingLists;
    private CategoryListAdapter categoryAdapter;

    private List<String> typeList=new ArrayList<>();
    /**
     * The highlighted tab. It starts at 0 to match the first group loaded into goodsList.
     */
    private int selectedTypeIndex=0;
    private String selectedType="";
    //由（Handler）Handler会自动与其所在线程的MessageQueue进行关联
    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // An item was added to the cart, so the badge goes up by one.
                case 1020:
                    circletextviewShop.setVisibility(View.VISIBLE);
                    cartCount++;
                    circletextviewShop.setBackgroundColor(Color.RED);
                    // Counts above 99 show "..." instead of a number; for example, 100 items shows
                    // "...".
                    if (cartCount > 99) {
                        circletextviewShop.setText("...");
                    } else {
                        circletextviewShop.setNotifiText(cartCount);//为炫炫的购物车菊花填充数量;
                    }
                    ToastUtil.show(MarketingProductListActivity.this, "添加到购物车成功");
                    break;
                case 1021:
                    String stringMessage = (String) msg.obj;
                    ToastUtil.show(MarketingProductListActivity.this, stringMessage);
                    break;
                case 1333:
                    // Reply to getCartsLists. Each cart entry adds the size of its goods list; for
                    // example, entries with 2, 5 and 1 goods give a badge of 8.
                    List<ShopCartEntity> lstList = (List<ShopCartEntity>) msg.obj;
                    if(!lstList.isEmpty()){
                        if(lstList.size()>0){
                            for(int i=0;i<lstList.size();i++){
                                cartCount+=lstList.get(i).getGoods_list().size();
                            }
                            //添加购物车更新数量
                            circletextviewShop.setVisibility(View.VISIBLE);
                            circletextviewShop.setBackgroundColor(Color.RED);
                            if (cartCount > 99) {
                                circletextviewShop.setText("...");
                            } else {
                                circletextviewShop.setNotifiText(cartCount);//为炫炫的购物车菊花填充数量;
                            }
                        }
                    }
                    break;
            }
        }
    };
    @Override
    protected int getLayout() {
        return R.layout.activity_marketing_product_list;
    }

    @Override
    protected void initEventAndData() {
        back.setOnClickListener(this);
        shopCar.setOnClickListener(this);
        loadMarketingGoods();
        
         // The caller may pass a title. An empty or absent extra keeps the layout's default text.
         String titleStr = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(titleStr)){
            title.setText(titleStr);
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the cart request so the 1333 reply sums from zero.
        cartCount = 0;
        UQIOnLineDatabaseA.getInstance().getCartsLists(MarketingProductListActivity.this, messageHandler);
    }
    private void setupListView() {
        // The adapter is built on the first successful load. It is handed messageHandler, the same
        // handler that processes codes 1020 and 1021.
        categoryAdapter=new CategoryListAdapter(this, messageHandler,goodsList,true);
        listView.setAdapter(categoryAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position maps straight into goodsList, which holds the goods of the
                // selected tab.
                Navigator.openGoodsDetails(MarketingProductListActivity.this, goodsList.get(i).getGoods_id(),GoodsDetialsActivity.PageType.NORMAL);
            }
        });
    }

    private void loadMarketingGoods() {
        //获取营销活动商品列表
        ((PostRequest)(com.lzy.okgo.OkGo.post(UQiAPI.getmarketinggoodslist)
                .params(ParamsAddSystemInfo.getToken(this))))
                .execute(new FFCallback<GenericEntity<MarketingModel>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<MarketingModel>> response) {
                        // Only code 1000 counts as success; any other code shows the server's
                        // message and leaves the screen unchanged.
                        if(response.body().getCode() == 1000){
                            marketingLists = response.body().getResult().getList();
                            // The first campaign group fills the list at first, matching
                            // selectedTypeIndex 0.
                            goodsList.addAll(marketingLists.get(0).getGoods_list());
                            typeList = response.body().getResult().getType_list();

                            setupTypeTabs();
                            // A repeated load reuses the existing adapter and only refreshes it.
                            if(categoryAdapter == null){
                                setupListView();
                            }else {
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }else {
                            ToastUtil.show(MarketingProductListActivity.this,response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<MarketingModel>> response) {
                        // A failed request only shows a toast; the list stays as it was.
                        ToastUtil.show(MarketingProductListActivity.this, "加载失败，请稍后重试");
                    }
                });
    }

    void setupTypeTabs(){
        // Preselects the first type, so typeList must hold at least one entry at this point.
        selectedType=typeList.get(0);
        // A one-row grid laid out horizontally, so the type buttons scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 20, true,true));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        com.zhy.adapter.recyclerview.CommonAdapter mAdapter= new com.zhy.adapter.recyclerview.CommonAdapter<String>(this,R.layout.item_barter_button,typeList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String o, int position) {
                Button button=holder.getView(R.id.button);
                // The highlight follows selectedTypeIndex, so calling notifyDataSetChanged after a
                // tap moves the selection.
                if(selectedTypeIndex==position){
                    button.setSelected(true);
                }else {
                    button.setSelected(false);
                }
                button.setText(o);
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Tapping the current tab does nothing, which avoids refilling the list for no
                // change.
                if(selectedTypeIndex==position){
                    return;
                }
                selectedTypeIndex=position;
                // The list is refilled in place from the group at the same position; for example,
                // tapping tab 2 shows the goods of marketingLists.get(2). Both adapters are then
                // refreshed so the list and the highlight agree.
                goodsList.clear();
                goodsList.addAll(marketingLists.get(position).getGoods_list());
                categoryAdapter.notifyDataSetChanged();
                selectedType=typeList.get(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated view binding, after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.shop_car:
                // Opens the cart screen with "itemName" set to 购物车.
                Intent intent = new Intent(this, ShopCartsActivity.class);
                intent.putExtra("itemName", "购物车");
                startActivity(intent);
                break;
        }
    }
}
