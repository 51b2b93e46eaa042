/*
 * Shows a paged list of frequently bought goods with two sort orders, and a cart badge in the
 * toolbar menu. Choosing a tab or pulling to refresh sets page back to 1; loading more raises it
 * by one. loadData then requests that page, and wearListObserver either replaces dataList or
 * appends to it. onResume fetches the cart and totals its goods into cartBadge. Adding a row to
 * the cart sets the badge from the server's count. cartBadge exists only after onCreateOptionsMenu
 * has run, and sortType, page and dataList are shared by all these callbacks.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FrequentPurchaseWearListResponseBean;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class AlwaysBuyGoodsActivity extends BaseActivityByGushi {

    /**
     * Log tag used by the tab listener.
     */
    public static final String TAG = AlwaysBuyGoodsActivity.class.getSimpleName();
    /**
     * Sent as the first argument of frequentPurchaseWearGoodsList; onTabSelected picks one of
     * these two values.
     */
    public static final String SORT_BY_TIMES = "1";        // 按购买次数排序
    public static final String SORT_BY_QUANTITY = "2";     // 按购买数量排序
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.alwaysBuyGoodsRv)
    RecyclerView alwaysBuyGoodsRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The page value decides whether a response replaces or extends the list: page 1 clears
     * dataList first.
     */
    String sortType = SORT_BY_TIMES;    // 排序类型，默认按购买次数
    int page = 1;            // 当前页码
    int pageSize = 10;       // 每页数量

    private GoodsAdapter adapter;
    /**
     * This same instance is handed to the adapter and only changed in place, followed by
     * notifyDataSetChanged, so it should not be reassigned.
     */
    private List<EasyDamagePartBean> dataList = new ArrayList<>();          // 易损件列表

    /**
     * Assigned in onCreateOptionsMenu and null until then.
     */
    TextView cartBadge;
    /**
     * Set to zero at each onResume, then summed from the cart response, so counts do not pile up
     * across resumes.
     */
    int cartCount;
    
    @Override
    protected int getLayout() {
        return R.layout.activity_always_buy_goods;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "\u5e38\u8d2d\u5546\u54c1");
        // 设置选项卡
        mainTl.addTab(mainTl.newTab().setText("\u6309\u8d2d\u4e70\u6b21\u6570"));
        mainTl.addTab(mainTl.newTab().setText("\u6309\u8d2d\u4e70\u6570\u91cf"));
        // The sort order is chosen by comparing the tab's text, so these labels must stay equal to
        // the strings checked in onTabSelected.
        mainTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String text = tab.getText().toString();
                Log.e(TAG, "onTabSelected: " + text);
                if ("\u6309\u8d2d\u4e70\u6b21\u6570".equals(text)) {
                    sortType = SORT_BY_TIMES;
                    // Going back to page 1 makes the next response clear the rows of the old sort
                    // order instead of appending to them.
                    page = 1;
                    loadData();
                } else if ("\u6309\u8d2d\u4e70\u6570\u91cf".equals(text)) {
                    sortType = SORT_BY_QUANTITY;
                    page = 1;
                    loadData();
                }
            }

            // Unselecting does nothing; the tab that becomes selected triggers the reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page, which clears the list when the
                // response arrives.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so the response is appended as the next
                // page.
                page++;
                loadData();
            }
        });
        alwaysBuyGoodsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GoodsAdapter(getContext(), dataList);
        adapter.setItemClickListener(itemClickListener);
        adapter.setAddShoppingCartListener(addToCartListener);
        alwaysBuyGoodsRv.setAdapter(adapter);
        // The first request runs with the default sort by purchase count and page 1.
        alwaysBuyGoodsRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge is refreshed after returning from the cart or a
        // details screen.
        cartCount = 0;
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Observable<CartListRequestBean> cartListObservable = RetrofitHelper.getBaseApis()
                .cartList2(accessToken);
        // The request runs on the IO scheduler and the result is delivered on the main thread so
        // views can be touched. bindToLifecycle ends the subscription with the activity's
        // lifecycle.
        cartListObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(cartListObserver)
        ;
    }

    /**
     * A single observer field, reused by each onResume request.
     */
    Observer<CartListRequestBean> cartListObserver = new Observer<CartListRequestBean>() {
        @Override
        public void onSubscribe(Disposable d1) {

        }

        @Override
        public void onNext(CartListRequestBean cartListRequestBean) {
            // cartBadge exists only after onCreateOptionsMenu, and without it the count is skipped.
            if(cartListRequestBean != null && cartBadge != null) {
                // 1000 is the success code throughout this file.
                if(cartListRequestBean.getCode() == 1000) {
                    List<CartListRequestBean.ResultBean> resultList = cartListRequestBean.getResult();
                    // Counts every goods entry across all result groups. For example, groups
                    // holding 3 and 2 goods give a badge of "5".
                    if(!resultList.isEmpty() && resultList.size() > 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            cartCount += resultList.get(i).getGoods_list().size();
                        }
                        cartBadge.setVisibility(View.VISIBLE);
                        // Counts above 99 show "..." instead of a number, so 120 displays as
                        // "...".
                        if(cartCount > 99) {
                            cartBadge.setText("...");
                        } else {
                            cartBadge.setText(""+cartCount);
                        }
                    } else {
                        // An empty result or a non-1000 code hides the badge.
                        cartBadge.setVisibility(View.GONE);
                    }
                } else {
                    cartBadge.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            cartBadge.setVisibility(View.GONE);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Ends both the refresh and load-more animations and clears the no-more-data state, so loading
     * more stays possible.
     */
    private void hideRefresh() {
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows the loading indicator and requests the current sortType, page and pageSize.
     * wearListObserver handles the reply.
     */
    private void loadData() {
        startLoading();
        Observable<FrequentPurchaseWearListResponseBean> wearListObservable = RetrofitHelper.getBaseApis()
                .frequentPurchaseWearGoodsList(sortType, page, pageSize);
        wearListObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(wearListObserver)
        ;
    }


    // 获取常购商品列表
    Observer<FrequentPurchaseWearListResponseBean> wearListObserver = new Observer<FrequentPurchaseWearListResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(FrequentPurchaseWearListResponseBean responseBean) {
            // The indicators are stopped before any branch runs, so every outcome ends the
            // spinners.
            stopLoading();
            hideRefresh();
            if(responseBean == null) {
                // A null response goes to onError, which shows the generic retry toast.
                onError(new Throwable("responseBean = null"));
            } else {
                int code = responseBean.getCode();
                if(1000 == code) {
                    FrequentPurchaseWearListResponseBean.ResultBean result = responseBean.getResult();
                    List<EasyDamagePartBean> list = result.getList();
                    // Page 1 replaces the rows, and later pages add to them. For example, page 2
                    // with 10 items after 10 existing rows gives 20.
                    if(page == 1) {
                        dataList.clear();
                    }
                    if(list != null) {
                        dataList.addAll(list);
                    }
                    // The whole list is redrawn after each change.
                    adapter.notifyDataSetChanged();
                } else {
                    String message = responseBean.getMessage();
                    ToastUtil.showShort(getContext(), message);
                    // A non-1000 code first shows the server's message and then, through onError,
                    // the generic retry toast.
                    onError(new Throwable("code = " + code));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            stopLoading();
            hideRefresh();
            e.printStackTrace();
            ToastUtil.showShort(getContext(), "\u8bf7\u6c42\u5931\u8d25, \u8bf7\u91cd\u8bd5");
        }

        @Override
        public void onComplete() {

        }
    };
    
    /**
     * 条目的点击点击监听
     */
    GoodsAdapter.ItemClickListener itemClickListener = new GoodsAdapter.ItemClickListener() {
        // Opens the details screen for the tapped row's goods id in normal page mode. Nothing
        // happens while the list is empty.
        @Override
        public void onItemClick(int position) {
            if(dataList != null && dataList.size() > 0) {
                EasyDamagePartBean goodsBean = dataList.get(position);
                String goods_id = goodsBean.getGoods_id();
                Navigator.openGoodsDetails(getContext(), goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }

        }
    };
    /**
     * 添加购物车
     */
    private GoodsAdapter.AddShoppingCartListener addToCartListener = new GoodsAdapter.AddShoppingCartListener() {

        // Adds one unit (quantity "1") of the tapped row's goods to the cart, using the stored
        // access token. The last argument is null.
        @Override
        public void onAdd(int position) {
            if(dataList != null && dataList.size() > 0) {
                EasyDamagePartBean goodsBean = dataList.get(position);
                String goods_id = goodsBean.getGoods_id();
                String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                Observable<CarAddResponBean> addCarObservable = RetrofitHelper
                        .getBaseApis()
                        .cartAdd2(accessToken, goods_id, "1", null);
                addCarObservable
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CarAddResponBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CarAddResponBean carAddResponBean) {
                                if(carAddResponBean.getCode() == 1000) {
                                    ToastUtil.showShort(getContext(), "\u6dfb\u52a0\u5230\u8d2d\u7269\u8f66\u6210\u529f");
                                    CarAddResponBean.ResultBean result = carAddResponBean.getResult();
                                    // The badge takes the cart count returned by the server.
                                    // Unlike the resume path, there is no 99 cap here.
                                    int goodscnt = result.getGoodscnt();
                                    cartBadge.setVisibility(View.VISIBLE);
                                    cartBadge.setText(""+goodscnt);
                                } else {
                                    String message = carAddResponBean.getMessage();
                                    ToastUtil.showShort(getContext(), message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.showShort(getContext(), "\u8bf7\u6c42\u5931\u8d25, \u8bf7\u91cd\u8bd5");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    };
    
    /**
     * Inflates the menu and makes the cart action view open ShopCartsActivity when clicked. It
     * also grabs the badge view that the cart observers update.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_always_buy_goods_activity, menu);
        MenuItem menu_message = menu.findItem(R.id.menu_message);
        View actionView = menu_message.getActionView();
        View messageFl = actionView.findViewById(R.id.messageFl);
        messageFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                intent.putExtra("itemName", "\u8d2d\u7269\u8f66");
                startActivity(intent);
            }
        });
        // Until this runs, cartListObserver skips updating the count.
        cartBadge = actionView.findViewById(R.id.unReadCountTv);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
