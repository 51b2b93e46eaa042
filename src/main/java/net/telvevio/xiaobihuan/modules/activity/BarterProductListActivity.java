/*
 * Shows a searchable list of barter goods, filtered by a row of brand buttons and a search
 * keyword, with a badge that counts cart items. The brands come from the saved comma-separated
 * "service_brand" string. Tapping a brand, submitting a search or clearing the search box updates
 * selectedBrand or searchKeyword and then calls loadGoods. loadGoods posts both values to the
 * barter goods endpoint and refills the shared goodsList in place. Results of cart requests arrive
 * as messages on cartHandler, which keeps cartCount and the badge up to date. onResume resets the
 * count and fetches the cart again.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.BarterProductModel;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.GoodsEntity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.OnRecyclerItemClickListener;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class BarterProductListActivity extends BaseActivityByGushi implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.shop_car)
    ImageView shopCar;
    @BindView(R.id.common_num_shop)
    ShopCircleView circletextviewShop;//购物车的数量
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.listView)
    MyListView listView;

    /**
     * Running total shown on the badge. onResume resets it to 0 and the 1333 message rebuilds it
     * from the cart. Each 1020 message adds one to it.
     */
    private int cartCount=0;
    /**
     * This same list object is handed to goodsAdapter, so loadGoods must clear and refill it in
     * place. If the field were given a new list, the adapter would keep showing the old one.
     */
    private List<GoodsEntity> goodsList = new ArrayList<>();
    private com.zhy.adapter.abslistview.CommonAdapter<GoodsEntity> goodsAdapter;

    /**
     * Position of the highlighted brand button. It starts at 0 to match selectedBrand, which
     * initEventAndData sets to brandArray[0].
     */
    private int selectedBrandIndex = 0;
    /**
     * Stays empty when no brands are saved, so loadGoods then sends an empty "brand" parameter.
     */
    private String selectedBrand = "";
    /**
     * Set only by the search key on the keyboard and reset to empty when the box is cleared. Plain
     * typing never changes it.
     */
    private String searchKeyword = "";
    @Override
    protected int getLayout() {
        return R.layout.activity_barter_product_list;
    }

    @Override
    protected void initEventAndData() {
        // The saved value is a comma-separated list. For example, "A,B" gives two buttons with A
        // preselected.
        String b = SpUtil.getString(this, "service_brand", "");
        if(TextUtils.isEmpty(b))
        {
            mRecyclerView.setVisibility(View.GONE);
        }else {
            String[] brandArray = b.split(",");
            selectedBrand = brandArray[0];
            // A grid with one span, laid out horizontally, gives a single scrolling row of brand
            // buttons.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 30, true, true));
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            com.zhy.adapter.recyclerview.CommonAdapter<String> mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(this,  R.layout.item_barter_button, Arrays.asList(brandArray)) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
                    Button button =  holder.getView(R.id.button);
                    // convert runs again for each bound button after notifyDataSetChanged, so the
                    // selected state is recomputed from selectedBrandIndex on every bind.
                    if(selectedBrandIndex == position){
                        button.setSelected(true);
                    }else {
                        button.setSelected(false);
                    }
                    button.setText(s);
                }
            };
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Tapping the brand that is already selected does nothing, so the same brand
                    // is not requested twice.
                    if (selectedBrandIndex != position) {
                        selectedBrandIndex = position;
                        // Rebinds all the buttons so the previously selected one loses its
                        // highlight before the new brand is loaded.
                        mAdapter.notifyDataSetChanged();
                        selectedBrand = brandArray[position];
                        loadGoods();
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }
            });
        }

        back.setOnClickListener(this);
        shopCar.setOnClickListener(this);

        // This is the only load at start-up. The goods list view and the search listeners are set
        // up before it, so they work even if this first request fails.
        setupGoodsListView();
        loadGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count must be reset before the fetch because the 1333 case adds onto cartCount.
        // Without the reset, each resume would add the cart's contents on top of the old total.
        cartCount=0;
        UQIOnLineDatabaseA.getInstance().getCartsLists(this,cartHandler);
    }

    /**
     * Runs once, at start-up before the first load, so taps and search in the goods area always
     * have listeners.
     */
    private void setupGoodsListView() {
        goodsAdapter = new com.zhy.adapter.abslistview.CommonAdapter<GoodsEntity>(this, R.layout.item_barter_product, goodsList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, GoodsEntity item, int position) {
                viewHolder.setText(R.id.title_tv, item.getGoods_name());
                // Joins factory OE, origin message and sub-brand with " | ". For example, "X", "Y"
                // and "Z" become "X | Y | Z".
                viewHolder.setText(R.id.description_tv, item.getGoods_factory_oe() + " | " + item.getGoods_from_msg() + " | " + item.getSub_brand());
                viewHolder.setText(R.id.car_model_tv,  item.getCarModel());
                viewHolder.setText(R.id.price_tv, item.getGoods_price());

                viewHolder.getView(R.id.shop_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds one unit of this row's goods_id to the cart. The outcome is
                        // delivered to cartHandler, not returned here.
                        UQIOnLineDatabaseA.getInstance().saveToCarts(mContext,cartHandler,"1",item.getGoods_id());
                    }
                });
            }
        };
        listView.setAdapter(goodsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes straight into goodsList, because the adapter is
                // backed by that same list.
                Navigator.openGoodsDetails(BarterProductListActivity.this, goodsList.get(i).getGoods_id(), GoodsDetialsActivity.PageType.NORMAL);
            }
        });

        edSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a load. Returning false leaves the
                // event to the default handling as well.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    searchKeyword = textView.getText().toString();
                    loadGoods();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box resets the keyword and reloads the list without keyword
                // filtering. Edits that leave text in the box trigger no request.
                if(editable.toString().length() == 0){
                    searchKeyword = "";
                    loadGoods();
                }

            }
        });
    }


    /**
     * Posts the token parameters along with the current brand and keyword. A response code of 1000
     * replaces the contents of goodsList and refreshes the list. Any other code shows the server
     * message as a toast. onError is empty, so a failed request leaves the current list unchanged.
     */
    private void loadGoods()
    {
        ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.getbartergoodslist)
                .params(ParamsAddSystemInfo.getToken(this))
                .params("brand",selectedBrand)
                .params("keyword",searchKeyword))
                .execute(new FFCallback<GenericEntity<BarterProductModel>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<BarterProductModel>> response) {
                        if(response.body().getCode() == 1000)
                        {
                            goodsList.clear();
                            goodsList.addAll(response.body().getResult().getList());
                            // setupGoodsListView already runs at start-up, so this branch normally
                            // just refreshes the list. The null branch builds the adapter if it
                            // does not exist yet.
                            if(goodsAdapter == null){
                                setupGoodsListView();
                            }else {
                                goodsAdapter.notifyDataSetChanged();
                            }

                        }else
                        {
                            ToastUtil.show(BarterProductListActivity.this,response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<BarterProductModel>> response) {

                    }
                });
    }

    @SuppressLint("HandlerLeak")
    protected Handler cartHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1020: //添加到购物车
                    // A successful add counts as one item. For example, the badge goes from 5 to
                    // 6. Any count above 99 is shown as "...".
                    cartCount += 1;
                    circletextviewShop.setVisibility(View.VISIBLE);
                    circletextviewShop.setBackgroundColor(Color.RED);
                    if (cartCount > 99) {
                        circletextviewShop.setText("...");
                    } else {
                        circletextviewShop.setNotifiText(cartCount);
                    }
                    ToastUtil.show(BarterProductListActivity.this, "添加到购物车成功");
                    break;
                case 1021:
                    // Carries a message string from the cart request, which is shown as it is.
                    String tmp = (String) msg.obj;
                    ToastUtil.show(BarterProductListActivity.this, tmp);
                    break;
                case 1333: //获取购物车数量
                    // Counts the goods in every cart group. For example, if onResume reset the
                    // count to 0 and the cart has groups of 2 and 3 goods, the badge reads 5.
                    List<ShopCartEntity> lstList = (List<ShopCartEntity>) msg.obj;
                    // An empty cart hides the badge.
                    if (lstList.isEmpty()) {
                        circletextviewShop.setVisibility(View.GONE);
                    }
                    if (!lstList.isEmpty()&&lstList.size()>0) {
                        for(int i=0;i<lstList.size();i++){
                            cartCount+=lstList.get(i).getGoods_list().size();
                        }
                        circletextviewShop.setVisibility(View.VISIBLE);
                        circletextviewShop.setBackgroundColor(Color.RED);
                        if (cartCount > 99) {
                            circletextviewShop.setText("...");
                        } else {
                            circletextviewShop.setNotifiText(cartCount);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.shop_car:
                Intent intent = new Intent(this,ShopCartsActivity.class);
                // The cart screen receives its title through the "itemName" extra.
                intent.putExtra("itemName","购物车");
                startActivity(intent);

                break;

        }
    }
}
