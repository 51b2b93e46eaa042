/*
 * Builds the wear-parts selection screen. On start it sets up a four-icon title grid and four
 * lists, then sends network requests that fill the hot-category, hot-brand and everyone-buys
 * lists. Each RecyclerView gets its adapter once, over a field list. Later responses change that
 * same list in place and notify the adapter, so the adapters must exist before any response is
 * handled. Requests show the shared loading indicator, and each callback hides it; response code
 * 1000 counts as success, and any other code shows the server message. The title icons and the
 * header rows call the same navigation methods, and adding a goods item to the cart posts it and
 * then opens the cart screen.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotBrandGlideAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.HotClaissfyAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClalissfiyResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RecommendWearGoodsListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.TitleAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 大家都在用里面有4部分：
 * 热销分类：         点击后去分类列表
 * 热销品牌：         点击后去品牌列表
 * 热销车型
 * 大家都在买列表：     点击后去商品详情
 */
public class EasyDamagePartSelectActivity extends BaseActivityByGushi {

    /**
     * Besides serving as the action bar, this view is the anchor for the snackbars shown by the
     * category and brand callbacks.
     */
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.titleRv)
    RecyclerView titleRv;

    private static final String TAG = EasyDamagePartSelectActivity.class.getSimpleName();
    /**
     * Backing list shared with goodsAdapter. The everyone-buys response appends to it, and the
     * item-click and add-to-cart listeners index into it by adapter position.
     */
    private List<EasyDamagePartBean> goodsList = new ArrayList<>();

    /**
     * 热销分类
     */
    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;
    /**
     * Created once in setupClassifyRecycler; classifyCallback calls notifyDataSetChanged on it
     * after refilling classifyList.
     */
    private HotClaissfyAdapter classifyAdapter;
    /**
     * Backing list handed to classifyAdapter. classifyCallback refills it in place, and the
     * category click listener reads it by position.
     */
    ArrayList<ClassfiyBean> classifyList = new ArrayList<>();

    /**
     * 热销品牌
     */
    @BindView(R.id.recycle_view_brand)
    RecyclerView mBrandRecycleView;
    /**
     * Created once in setupBrandRecycler over brandList; brandObserver notifies it after each
     * refill.
     */
    private HotBrandGlideAdapter brandAdapter;
    /**
     * Backing list handed to brandAdapter. brandObserver refills it in place, and the brand click
     * listener reads it by position.
     */
    List<BandListBean> brandList = new ArrayList<>();

    /**
     * 热销车型
     */
    private HotBrandGlideAdapter carBrandAdapter;
    /**
     * Backing list handed to carBrandAdapter and read by position in its click listener.
     */
    List<BandListBean> carBrandList = new ArrayList<>();
    @BindView(R.id.carBrandRv)
    RecyclerView carBrandRv;

    //大家都在买Rv
    @BindView(R.id.alwaysBuyGoodsLl)
    LinearLayout alwaysBuyGoodsLl;
    @BindView(R.id.alwaysBuyGoodsRv)
    RecyclerView alwaysBuyGoodsRv;
    /**
     * Created in setupAlwaysBuyRecycler over goodsList, with the item-click and add-to-cart
     * listeners attached before the RecyclerView gets it.
     */
    private GoodsAdapter goodsAdapter;

    @Override
    protected int getLayout() {
        // Layout handed to the base activity. It must contain every view id bound in this class,
        // because each is looked up as a required view.
        return R.layout.easydamagepart_activity_selected;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易损件");
        setupTitleRecycler();//标题列表
        setupClassifyRecycler();    //热门分类的列表
        setupBrandRecycler();       //热门品牌的列表
        setupCarBrandRecycler();    //热门车型的列表
        setupAlwaysBuyRecycler();   //大家都在买的列表
        requestClassify();          //请求热销分类数据
        requestBrand();             //请求热销品牌的数据
        loadAccessToken();
        // Reads its own access token from preferences, so it does not depend on loadAccessToken.
        requestWearGoods();         //请求大家都在买的商品数据
    }

    /**
     * 标题的Recycler
     */
    private void setupTitleRecycler() {
        // The order of these four entries fixes positions 0 to 3, which titleItemClickListener
        // switches on. Reordering them means changing that switch as well.
        List<TitleAdapterBean> titleAdapterBeans = new ArrayList<>();
        titleAdapterBeans.add(new TitleAdapterBean("分类", R.mipmap.icon_classify));
        titleAdapterBeans.add(new TitleAdapterBean("品牌", R.mipmap.icon_brand));
        titleAdapterBeans.add(new TitleAdapterBean("车型", R.mipmap.icon_car));
        titleAdapterBeans.add(new TitleAdapterBean("常购", R.mipmap.icon_always_buy));

        // Four columns, so the four title entries fill exactly one row.
        GridLayoutManager gridLayoutManagerTitle
                = new GridLayoutManager(getContext(), 4);   //grid内容设置
        titleRv.setLayoutManager(gridLayoutManagerTitle);

        int spanCount = 4;
        int spacing = 30;
        boolean includeEdge = true;
        // Given the same span count of 4 as the layout manager, with spacing 30 and includeEdge
        // true, so the decoration divides space across the same four columns.
        titleRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        titleRv.setHasFixedSize(true);              //设置recycle固定大小
        titleRv.setNestedScrollingEnabled(false);   //设置recycle不可滑动
        TitleAdapter titleAdapter = new TitleAdapter(getContext(), titleAdapterBeans);
        titleAdapter.setOnItemClickListener(titleItemClickListener);
        titleRv.setAdapter(titleAdapter);
    }

    /**
     * 标题recycle点击监听 0 分类 1 品牌 2 车型 3 常购
     */
    private TitleAdapter.OnTitleItemClickListener titleItemClickListener = new TitleAdapter.OnTitleItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Positions follow the entry order built in setupTitleRecycler, so each icon does the
            // same as tapping the matching header row. Any other position shows a toast instead of
            // navigating.
            switch (position) {
                case 0:
                    ll_hot_classifiy();
                    break;
                case 1:
                    ll_hot_brand();
                    break;
                case 2:
                    ll_hot_catstyle();
                    break;
                case 3:
                    alwaysBuyGoodsLl();
                    break;
                default:
                    ToastUtil.show(getContext(), "无此标题类型");
                    break;
            }
        }
    };

    /*================================分类列表相关===================================*/

    /**
     * 设置配件的分类列表
     */
    private void setupClassifyRecycler() {
        // Four columns for hot categories, while the brand and car-model grids use five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);   //grid内容设置
        mClassifiRecycleView.setLayoutManager(gridLayoutManager);
        mClassifiRecycleView.setHasFixedSize(true);
        mClassifiRecycleView.setNestedScrollingEnabled(false);
        // The adapter keeps classifyList itself, so later in-place refills show up after
        // notifyDataSetChanged without setting a new adapter.
        classifyAdapter = new HotClaissfyAdapter(mContext, classifyList);
        mClassifiRecycleView.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new HotClaissfyAdapter.ClassfyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter over classifyList, so it indexes the same
                // list the callback refilled.
                ClassfiyBean classfyBean = classifyList.get(position);
                Navigator.openEasyDamagePartSearchByClass(getContext(), classfyBean);
            }
        });
    }

    /*================================品牌列表相关===================================*/

    /**
     * 设置配件的品牌列表
     */
    private void setupBrandRecycler() {
        // Five columns for hot brands.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);   //grid内容设置
        mBrandRecycleView.setLayoutManager(gridLayoutManager);
        mBrandRecycleView.setHasFixedSize(true);
        mBrandRecycleView.setNestedScrollingEnabled(false);
        brandAdapter = new HotBrandGlideAdapter(mContext, brandList);
        mBrandRecycleView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new HotBrandGlideAdapter.BrandItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads brandList, the list the adapter was built over, so position and item stay
                // in step after refills.
                BandListBean bandListBean = brandList.get(position);
                Navigator.openEasyDamagePartSearchByBand(getContext(), bandListBean);
            }
        });
    }

    /*================================车型列表相关===================================*/

    /**
     * 设置热销车型的列表
     */
    private void setupCarBrandRecycler() {
        // Five columns, like the hot-brand grid, and the same adapter type over its own list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);   //grid内容设置
        carBrandRv.setLayoutManager(gridLayoutManager);
        carBrandRv.setHasFixedSize(true);
        carBrandRv.setNestedScrollingEnabled(false);
        carBrandAdapter = new HotBrandGlideAdapter(mContext, carBrandList);
        carBrandRv.setAdapter(carBrandAdapter);

        carBrandAdapter.setOnItemClickListener(new HotBrandGlideAdapter.BrandItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BandListBean bandListBean = carBrandList.get(position);
                String brand_name = bandListBean.getBrand_name();
            }
        });
    }

    /**
     * 请求热销分类数据
     */
    private void requestClassify() {
        startLoading();
        // Sent as a Retrofit Call with a callback, unlike the brand and goods requests, which use
        // RxJava. Retrofit on Android delivers the callback on the main thread, so
        // classifyCallback can touch views directly. The argument "1" is passed as is.
        Call<ClalissfiyResponseBean> partBeanCall = RetrofitHelper.getBaseApis().getEasyDamagePartClassify("1");
        partBeanCall.enqueue(classifyCallback);
    }

    /**
     * 请求热销品牌的数据
     */
    private void requestBrand() {
        startLoading();
        Observable<HotBrandResponseBean> hotBrandBeanObservable = RetrofitHelper.getBaseApis().getEasyDamagePartBrand("1");
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets brandObserver update views. bindToLifecycle ends the subscription with the
        // activity's lifecycle, so results stop arriving after the screen goes away.
        hotBrandBeanObservable
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brandObserver);
    }

    /**
     * 数据回调,请求结果
     */
    Callback<ClalissfiyResponseBean> classifyCallback = new Callback<ClalissfiyResponseBean>() {
        @Override
        public void onResponse(Call<ClalissfiyResponseBean> call, Response<ClalissfiyResponseBean> response) {
            // Loading is stopped first, so every branch, including the early return below, hides
            // the indicator.
            stopLoading();
            // Retrofit returns a null body when the HTTP status is not successful; that case is
            // shown as a request exception.
            ClalissfiyResponseBean responseBean = response.body();
            if (responseBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            int code = responseBean.getCode();
            // Only code 1000 counts as success. A success with a null result or null list leaves
            // the items already shown.
            if (code == 1000) {
                //请求获得数据成功
                ClalissfiyResponseBean.ResultBean result = responseBean.getResult();
                if (result != null) {
                    List<ClassfiyBean> templist = result.getList();
                    if (templist != null) {
                        // Cleared and refilled in place rather than replaced, because
                        // classifyAdapter holds a reference to this very list. For example, a
                        // response with 8 categories leaves exactly 8 items.
                        classifyList.clear();
                        classifyList.addAll(templist);
                        classifyAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                //请求结果有问题
                SnackbarUtil.ShortSnackbar(toolbar, responseBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<ClalissfiyResponseBean> call, Throwable t) {
            // Reached on network errors or when the body cannot be converted. The snackbar is
            // anchored on the decor view.
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(getWindow().getDecorView(), "请求失败");
        }
    };

    /**
     * 请求品牌的数据结果
     */
    Observer<HotBrandResponseBean> brandObserver = new Observer<HotBrandResponseBean>() {
        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(HotBrandResponseBean hotBrandBean) {
            // Stops loading before the null check, so a null emission also hides the indicator.
            stopLoading();
            if (hotBrandBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            int code = hotBrandBean.getCode();
            // Same success rule as the category callback: code 1000 with a non-null result and
            // band_list.
            if (code == 1000) {
                HotBrandResponseBean.ResultBean result = hotBrandBean.getResult();
                if (result != null) {
                    List<BandListBean> tempBandList = result.getBand_list();
                    if (tempBandList != null) {
                        // Refilled in place, because brandAdapter keeps this list object;
                        // assigning a new list would leave the grid showing the old one.
                        brandList.clear();
                        brandList.addAll(tempBandList);
                        brandAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                //请求结果有问题
                SnackbarUtil.ShortSnackbar(toolbar, hotBrandBean.getMessage());
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // onNext never ran on this path, so loading has to be stopped here.
            stopLoading();
            Log.e(TAG, "onError" + throwable.getMessage());
            ToastUtil.showShort(getContext(), "请求失败请重试!");
        }

        @Override
        public void onComplete() {
            // Also stops loading, so the indicator is hidden even if the stream completes without
            // emitting.
            stopLoading();
            Log.e(TAG, "onCompleted");
        }
    };

    /*================================大家都在买列表相关===================================*/

    /**
     * 设置配件的大家都在买列表
     */
    private void setupAlwaysBuyRecycler() {
        // Vertical list with a divider between rows, unlike the grid sections above.
        alwaysBuyGoodsRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        alwaysBuyGoodsRv.setHasFixedSize(true);
        alwaysBuyGoodsRv.setNestedScrollingEnabled(false);
        goodsAdapter = new GoodsAdapter(getContext(), goodsList);
        // Both listeners are attached before setAdapter, so the first rows already have them.
        goodsAdapter.setItemClickListener(goodsItemClickListener);
        goodsAdapter.setAddShoppingCartListener(goodsAddListener);
        alwaysBuyGoodsRv.setAdapter(goodsAdapter);
        alwaysBuyGoodsRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * 商品条目的点击监听器
     */
    GoodsAdapter.ItemClickListener goodsItemClickListener = new GoodsAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Returns early while no goods have loaded, so get(position) is never called on an
            // empty list.
            if (goodsList == null || goodsList.size() <= 0) {
                return;
            }
            EasyDamagePartBean goodsBean = goodsList.get(position);
            String goods_id = goodsBean.getGoods_id();
            // Opens goods details by goods_id in the NORMAL page type.
            Navigator.openGoodsDetails(getContext(),goods_id, GoodsDetialsActivity.PageType.NORMAL);

        }
    };

    /**
     * 添加到购物车的
     */
    private GoodsAdapter.AddShoppingCartListener goodsAddListener = new GoodsAdapter.AddShoppingCartListener() {
        @Override
        public void onAdd(int position) {
            if (goodsList == null || goodsList.size() <= 0) {
                return;
            }
            // Looks up the goods by the clicked row's position in the same list the adapter shows.
            EasyDamagePartBean goodsBean = goodsList.get(position);
            String goods_id = goodsBean.getGoods_id();
            // The token is read from shared preferences on every tap; the default is an empty
            // string when none is stored.
            String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
            Observable<CarAddResponBean> addCarObservable = RetrofitHelper.getBaseApis().cartAdd2(accessToken, goods_id, "1", null);
            // Same threading and lifecycle binding as the brand request, so the toast and
            // navigation run on the main thread.
            addCarObservable
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CarAddResponBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CarAddResponBean carAddResponBean) {
                            int code = carAddResponBean.getCode();
                            // Code 1000 shows a confirmation and opens the cart screen with an
                            // itemName extra; any other code toasts the server message.
                            if (code == 1000) {
                                ToastUtil.showShort(getContext(), "添加到购物车成功");
                                carAddResponBean.getResult();
                                //当前跳转界面
                                Intent intent = new Intent(getContext(), ShopCartsActivity.class);
                                intent.putExtra("itemName", "购物车");
                                startActivity(intent);
                            } else {
                                String message = carAddResponBean.getMessage();
                                ToastUtil.showShort(getContext(), message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.showShort(getContext(), "请求失败, 请重试");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    };

    /**
     * 加载本地的accessToken
     */
    private void loadAccessToken() {
        getString(this, Constant.access_token, "");
    }

    /**
     * 请求大家都在买的商品数据
     */
    private void requestWearGoods() {
        startLoading();
        Observable<RecommendWearGoodsListResponseBean> wearListObservable
                = RetrofitHelper.getBaseApis().recommendWearGoodsList(SpUtil.getString(UQiApplication.getAppContext(),Constant.ACCESSTOKEN,"1234567890"));
        wearListObservable
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wearGoodsObserver);
    }

    /**
     * 获取大家都在用的商品数据
     */
    Observer<RecommendWearGoodsListResponseBean> wearGoodsObserver = new Observer<RecommendWearGoodsListResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(RecommendWearGoodsListResponseBean responseBean) {
            stopLoading();
            // A null body and a non-1000 code both go to onError, so they end with the same
            // failure toast as a network error. A non-1000 code first also toasts the server
            // message.
            if (responseBean == null) {
                onError(new Throwable("responseBean = null"));
            } else {
                int code = responseBean.getCode();
                if (1000 == code) {
                    RecommendWearGoodsListResponseBean.ResultBean result = responseBean.getResult();
                    // A null result is treated like a null list, so nothing is added.
                    List<EasyDamagePartBean> list = result == null ? null : result.getList();
                    if (list != null) {
                        // Appends rather than replaces: items from this response go after any
                        // already in goodsList.
                        goodsList.addAll(list);
                        goodsAdapter.notifyDataSetChanged();
                    }
                } else {
                    String message = responseBean.getMessage();
                    ToastUtil.showShort(getContext(), message);
                    Throwable e = new Throwable("code = " + code);
                    onError(e);
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            // Hides loading and shows one generic retry toast, whether called by RxJava or from
            // onNext above.
            stopLoading();
            e.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }

        @Override
        public void onComplete() {
        }
    };


    /**
     * 热销分类
     */
    @OnClick(R.id.ll_hot_classifiy)
    public void ll_hot_classifiy() {
        // Runs for a tap on the hot-category header row and for title position 0.
        Navigator.openHotClassify(getContext());
    }

    /**
     * 热销品牌
     */
    @OnClick(R.id.ll_hot_brand)
    public void ll_hot_brand() {
        // Explicit intent to HotPartBrandActivity, used for the header row tap and for title
        // position 1.
        Intent intent1 = new Intent(getContext(), HotPartBrandActivity.class);
        startActivity(intent1);
    }

    /**
     * 热销车型
     */
    @OnClick(R.id.ll_hot_catstyle)
    public void ll_hot_catstyle() {
        Intent intent3 = new Intent();
        // Implicit intent resolved only by this custom action string, so the target activity must
        // declare the action in its intent filter.
        intent3.setAction("android.intent.action.EasyDamagePartSelectCayStyleActivity");
        // Started for a result under REQUEST_CODE_CAT_STYLE; runs for the header row tap and for
        // title position 2.
        startActivityForResult(intent3, REQUEST_CODE_CAT_STYLE);
    }

    /**
     * 大家都在买
     */
    @OnClick(R.id.alwaysBuyGoodsLl)
    public void alwaysBuyGoodsLl() {
        // Runs for a tap on the alwaysBuyGoodsLl row and for title position 3.
        Navigator.openAlwaysBuyGoods(getContext());
    }

    /**
     * Request code 2000 tags the result from the car-model screen started in ll_hot_catstyle.
     */
    public static final int REQUEST_CODE_CAT_STYLE = 2000;

}
