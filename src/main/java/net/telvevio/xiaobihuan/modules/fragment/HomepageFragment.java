/*
 * Builds the home screen from several independent network requests: a four-column grid of module
 * shortcuts, a top image carousel, a vertical barter carousel, a three-column grid of guessed
 * goods, a cart badge and a notice popup. initViews wires the views and fires each request once.
 * Pull-to-refresh repeats only the guessed-goods and barter requests, onResume re-reads the cart
 * count, and onStop stops the top carousel and cancels the cart call. Each response fills a list
 * field that an adapter displays and a click handler indexes by position, so those lists must stay
 * in step with what is on screen. Taps are routed to other activities by a module key or a banner
 * type code.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.BarterBannerAdapter;
import net.telvevio.xiaobihuan.common.adapter.HomeGuessGoodsAdapter;
import net.telvevio.xiaobihuan.common.bean.BarterBannerBean;
import net.telvevio.xiaobihuan.common.bean.NoticeBean;
import net.telvevio.xiaobihuan.common.entity.BannerImagesBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.GenericListEntity;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.entity.MainClassModelBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.OnRecyclerItemClickListener;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.BacklogListActivity;
import net.telvevio.xiaobihuan.modules.activity.BarterProductListActivity;
import net.telvevio.xiaobihuan.modules.activity.BindingGZHActivity;
import net.telvevio.xiaobihuan.modules.activity.LuckyDrawActivity;
import net.telvevio.xiaobihuan.modules.activity.MarketingProductListActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareWebActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.SupplyBarterActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.activity.MineClassifyActivity;
import net.telvevio.xiaobihuan.modules.home.activity.XunJiaTypeActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.TitleAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The base class supplies the getLayoutId and initViews hooks and bindToLifecycle. onClick below
 * is shared by the search, barter and more-goods views that initListeners registers.
 */
public class HomepageFragment extends BaseFragmentByGushi implements View.OnClickListener {
    @BindView(R.id.moreGoods)
    TextView moreGoods;
    @BindView(R.id.goodgoodsRc)
    RecyclerView goodgoodsRc;
    @BindView(R.id.common_num_shop)
    ShopCircleView commonNumShop;
    @BindView(R.id.shopCarRl)
    RelativeLayout shopCarRl;
    @BindView(R.id.shopcar)
    ImageView shopcar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.barter_btn)
    TextView barterBtn;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.banner_barter)
    Banner bannerBarter;

    @BindView(R.id.top_ll)
    LinearLayout topLl;
    /**
     * Mirrors the top carousel's data. The banner click listener reads it by carousel position, so
     * it is cleared and refilled as a whole on each successful response.
     */
    private List<BannerImagesBean.ResultBean> bannerImages = new ArrayList<>();
    private List<BarterBannerBean> barterBanners = new ArrayList<>();
    /**
     * Display items (name and icon URL) for the shortcut grid. In this code it is only appended
     * to, in loadMainClassModels.
     */
    List<TitleAdapterBean> titleItems = new ArrayList<>();
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    @BindView(R.id.rl_binding_gzh)
    RelativeLayout rlBindingGzh;
    @BindView(R.id.hide_binding)
    ImageView hideBinding;
    @BindView(R.id.binding)
    TextView binding;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    TitleAdapter titleAdapter;
    @BindView(R.id.banner_home)
    Banner bannerHome;

    /**
     * Replaced by the server's full module list, which can be longer than titleItems. Shortcut
     * taps read it by grid position, so tile i maps to model i.
     */
    List<MainClassModelBean.ModelListBean> modelList = new ArrayList<>();
    /**
     * Backing list of goodsAdapter, holding at most three goods after each response. Item taps
     * index into it.
     */
    List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> guessGoods = new ArrayList<>();
    HomeGuessGoodsAdapter guessAdapter;


    /**
     * Every tap first asks Beta to check for an app upgrade, then chooses the screen from the
     * tapped model's modle_key.
     */
    private TitleAdapter.OnTitleItemClickListener titleClickListener = new TitleAdapter.OnTitleItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            Beta.checkUpgrade();
            MainClassModelBean.ModelListBean modelBean = modelList.get(position);
            String modle_key = modelBean.getModle_key();
            // Keys are matched exactly, including each spelling shown. For example
            // "modle_key_order" opens the order list at index 0, and any key not listed shows a
            // toast instead of navigating.
            switch (modle_key) {
                case "moudle_key_rapid":
                    Intent intent = new Intent(getContext(), MineClassifyActivity.class);
                    startActivity(intent);
                    break;
                case "modle_key_finance":
                    // Non-members return here, before the cache is cleared or the screen is
                    // opened.
                    if (!MemberAlert.isMember(getActivity())) return;
                    // The sub-part cache is emptied before XunJiaTypeActivity starts, so that
                    // screen begins without earlier cached entries.
                    EpcSubPartCache.getInstance(getContext()).clear();
                    Intent intent1 = new Intent(getContext(), XunJiaTypeActivity.class);
                    startActivity(intent1);
                    break;
                case "modle_key_order":
                    Navigator.openOrderList(getContext(), 0);
                    break;
                case "moudle_key_promotion":
                    Intent intent2 = new Intent(getContext(), LuckyDrawActivity.class);
                    startActivity(intent2);
                    break;
                case "modle_key_distribution":
                    Intent intent4 = new Intent(getActivity(), BacklogListActivity.class);
                    // The same activity is opened with type "1" here and "2" for the insurance
                    // key, so this extra is all that separates the two entries.
                    intent4.putExtra("type", "1");
                    startActivity(intent4);
                    break;
                case "moudle_key_insurance":
                    // The backlog screen opens only when loginStatus returns true. Otherwise the
                    // tap does nothing more here.
                    if (MemberAlert.loginStatus(getActivity())) {
                        Intent intent5 = new Intent(getActivity(), BacklogListActivity.class);
                        intent5.putExtra("type", "2");
                        startActivity(intent5);
                    }
                    break;
                case "modle_key_provider":
                    Intent intent5 = new Intent(getActivity(), MarketingProductListActivity.class);
                    // The model's display name is passed on as the title extra.
                    intent5.putExtra("title", modelBean.getName());
                    startActivity(intent5);
                    break;
                case "moudle_key_wholecar":
                    Intent intent3 = new Intent(getActivity(), BarterProductListActivity.class);
                    startActivity(intent3);
                    break;
                case "moudle_key_consult":
                    Intent intent6 = new Intent(getActivity(), TyreListActivity.class);
                    startActivity(intent6);
                    break;
                default:
                    ToastUtil.show(getContext(), "模块正在开发，敬请期待");
                    break;
            }
        }
    };
    /**
     * Holds the latest cart-count call so onStop can cancel it. Each onResume overwrites it with a
     * new call.
     */
    private Call<CartListRequestBean> cartCall;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        // Read once and captured by the refresh listener below, so later refreshes send this same
        // token even if the stored one changes.
        final String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

        initListeners();

        // The grid and its adapter must exist before loadMainClassModels, because its onNext
        // notifies titleAdapter. For the same reason setupGoodsGrid runs before the first
        // guessed-goods request.
        setupTitleGrid();


        loadBarterBanners();
        loadMainClassModels();

        setupGoodsGrid();

        // A refresh reloads only the guessed goods and the barter banners. The top carousel, the
        // shortcuts and the cart badge are left as they are.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                retrofit2.Call<GoodsGoodsGuessRequestBean> goodsGoodsGuessRequestBeanCall = RetrofitHelper.getBaseApis().goodsGoodsGuess(accessToken);
                goodsGoodsGuessRequestBeanCall.enqueue(goodsGoodsGuessCallback);
                loadBarterBanners();
                // Called right after the requests are enqueued, so the refresh indicator closes
                // before any response arrives.
                refreshlayout.finishRefresh();
            }
        });

        // Sends the token, the app version name, the stored client info, the platform string
        // "android" and the stored city id, which falls back to CommDatas.CITYID when none is
        // saved.
        Call<BannerImagesBean> bannerImagesCall = RetrofitHelper.getBaseApis().getBannerImages(accessToken,
                AppInfo.getAppVersionName(getContext(), getContext().getPackageName()), SpUtil.getString(getContext(), Constant.CLIENTINFO, ""), "android", SpUtil.getString(getContext(), Constant.CITYID, CommDatas.CITYID));
        bannerImagesCall.enqueue(new Callback<BannerImagesBean>() {
            @Override
            public void onResponse(Call<BannerImagesBean> call, retrofit2.Response<BannerImagesBean> response) {
                // Only a body with code 1000 updates the carousel. A missing body or any other
                // code leaves the previous content without a message.
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 1000) {
                        List<BannerImagesBean.ResultBean> beans = response.body().getResult();
                        bannerImages.clear();
                        bannerImages.addAll(beans);
                        List images = new ArrayList<>();
                        List titles = new ArrayList<>();
                        for (BannerImagesBean.ResultBean bean : beans) {
                            images.add(bean.getPic_banner());
                            titles.add(bean.getTitle());
                        }

                        // A new adapter is set over bannerImages on each success. Every page loads
                        // pic_banner with Glide and shows a placeholder until the image arrives.
                        bannerHome.setAdapter(new BannerImageAdapter<BannerImagesBean.ResultBean>(bannerImages) {
                            @Override
                            public void onBindView(BannerImageHolder holder, BannerImagesBean.ResultBean data, int position, int size) {
                                Glide.with(getActivity()).load(data.getPic_banner())
                                        .placeholder(R.mipmap.banner_placeholder)
                                        .into(holder.imageView);
                            }
                        }).addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(getActivity())).setBannerRound2(20f);

                        // The listener reads bannerImages, which was refilled just above.
                        bannerHome.setOnBannerListener(bannerListener);
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImagesBean> call, Throwable t) {
                // Network failures print the stack trace and show a short toast.
                t.printStackTrace();
                ToastUtil.showShort(getContext(), "数据加载失败");
            }
        });

        // The first guessed-goods load shares goodsGoodsGuessCallback with pull-to-refresh.
        retrofit2.Call<GoodsGoodsGuessRequestBean> goodsGoodsGuessRequestBeanCall = RetrofitHelper.getBaseApis().goodsGoodsGuess(accessToken);
        goodsGoodsGuessRequestBeanCall.enqueue(goodsGoodsGuessCallback);


        // The notice popup is requested once per initViews, using the hosting activity.
        loadNotice(getActivity());

    }


    @Override
    public void onResume() {
        super.onResume();

        // The badge is re-read each time the fragment comes back to the foreground.
        loadCartCount();
    }


    private void initListeners() {
        searchText.setOnClickListener(this);
        llHomeSearch.setOnClickListener(this);
        barterBtn.setOnClickListener(this);
        moreGoods.setOnClickListener(this);

        // A missing value reads as 1, so the bind-account row is made visible only when the stored
        // value is 2.
        if (SpUtil.getInt(getActivity(), "is_binding", 1) == 2) {
            rlBindingGzh.setVisibility(View.VISIBLE);
        }

        hideBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding affects only this view instance. Nothing is stored, so the row can appear
                // again the next time initListeners runs.
                rlBindingGzh.setVisibility(View.GONE);
            }
        });
        binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BindingGZHActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupTitleGrid() {
        // Four columns, matching the cap of four shortcuts applied in loadMainClassModels.
        GridLayoutManager gridLayoutManagerTitle = new GridLayoutManager(getContext(), 4);
        rvTitle.setLayoutManager(gridLayoutManagerTitle);
        rvTitle.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
        rvTitle.setHasFixedSize(true);
        // Nested scrolling is off so the grid scrolls along with the outer page rather than on its
        // own.
        rvTitle.setNestedScrollingEnabled(false);
        titleAdapter = new TitleAdapter(getContext(), titleItems);
        titleAdapter.setOnItemClickListener(titleClickListener);
        rvTitle.setAdapter(titleAdapter);

    }

    @Override
    public void onClick(View v) {
        // Both search views share one case and open the same search screen.
        switch (v.getId()) {
            case R.id.search_text:
            case R.id.ll_home_search:
                Intent intent5 = new Intent(getContext(), SearchActivity.class);
                startActivity(intent5);
                break;
            case R.id.barter_btn:
                Intent intent = new Intent(getActivity(), SupplyBarterActivity.class);
                startActivity(intent);
                break;
            case R.id.moreGoods:
                Intent intent3 = new Intent(getActivity(), MineClassifyActivity.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Routes a banner tap by link_url_type. Values 1, 2, 3, 4, 9, 10 and 11 open screens; 7, 8 and
     * any other value do nothing.
     */
    private OnBannerListener bannerListener = new OnBannerListener<BannerImagesBean.ResultBean>() {
        @Override
        public void OnBannerClick(BannerImagesBean.ResultBean data, int position) {
            // The banner is read from bannerImages at the tapped position rather than from the
            // data argument.
            BannerImagesBean.ResultBean bannerBean = bannerImages.get(position);
            int type = bannerBean.getLink_url_type();
            String name = bannerBean.getTitle() == null ? "" : bannerBean.getTitle();

            // Type 1 opens a topic page keyed by the banner's own id, not by link_url_id.
            if (type == 1) {

                String special_id = bannerBean.getId();

                Intent intent = new Intent(getContext(), TypeHotSalesDetailsActivity.class);
                intent.putExtra("special_id", special_id);
                // These flags start the activity in a new task and keep it out of the recents
                // list; types 3 and 10 use the same pair.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "专题");
                getActivity().startActivity(intent);
            } else if (type == 2) {

                String goodsId = bannerBean.getLink_url_id();
                // For type 2, link_url_id holds a goods id and opens the normal goods-details
                // page.
                Navigator.openGoodsDetails(getContext(), goodsId, GoodsDetialsActivity.PageType.NORMAL);

            } else if (type == 3) {

                String gcId = bannerBean.getLink_url_id();
                Intent intent = new Intent(getContext(), ProductListsActivity.class);
                intent.putExtra("gc_id", gcId);
                // For type 3 the same link_url_id is sent as gc_id, keyword and itemName, while
                // car_id, brand and city_id are sent empty.
                intent.putExtra("keyword", bannerBean.getLink_url_id());
                intent.putExtra("car_id", "");
                intent.putExtra("brand", "");
                intent.putExtra("city_id", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", bannerBean.getLink_url_id());
                getActivity().startActivity(intent);
            } else if (type == 4) {

                // For type 4, link_url_id is used directly as the page URL, and the banner title
                // becomes the page title.
                String url = bannerBean.getLink_url_id();
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("titleName", bannerBean.getTitle());
                getActivity().startActivity(intent);
            } else if (type == 7) {

            } else if (type == 8) {

            } else if (type == 9) {
                Intent intent2 = new Intent(getContext(), LuckyDrawActivity.class);
                startActivity(intent2);
            } else if (type == 10) {
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                // For type 10, link_url_id is passed as the store id.
                intent.putExtra("storeid", bannerBean.getLink_url_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getActivity().startActivity(intent);
            } else if (type == 11) {
                Intent intent = new Intent(getActivity(), ShareWebActivity.class);
                // Type 11 opens the share page without any extras.
                getActivity().startActivity(intent);
            }
        }
    };

    private void loadMainClassModels() {
        Observable<PhpHttpResponse<MainClassModelBean>> mainclassmodelObservable = RetrofitHelper.getBaseApis().applicationMainclassmodel();
        // The request runs on the io scheduler, bindToLifecycle ends the stream along with the
        // fragment's lifecycle, and onNext runs on the main thread so it can update the adapter.
        mainclassmodelObservable.subscribeOn(Schedulers.io())
                .compose(this.<PhpHttpResponse<MainClassModelBean>>bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhpHttpResponse<MainClassModelBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(PhpHttpResponse<MainClassModelBean> response) {
                        int code = response.getCode();
                        // Only code 1000 is applied. Other codes are ignored, and because onError
                        // is empty a failed request leaves the grid empty with no message.
                        if (1000 == code) {
                            MainClassModelBean result = response.getResult();
                            modelList = result.getModelList();
                            for (int i = 0; i < modelList.size(); i++) {
                                // Caps the grid at four tiles. For example, six models give tiles
                                // for indexes 0 to 3, while modelList still holds all six.
                                if (i == 4) break;
                                MainClassModelBean.ModelListBean bean = modelList.get(i);
                                String icon = bean.getIcon();
                                // The icon value is appended as the attachId query parameter to
                                // form each tile's image URL.
                                String imageUrl = "https://www.store.example/uplus/fileController.do?method=download&attachId=" + icon;
                                String name = bean.getName();
                                TitleAdapterBean titleAdapterBean = new TitleAdapterBean(name, imageUrl);
                                // Tiles are appended to titleItems without clearing it first, so
                                // each successful run adds to what is already there.
                                titleItems.add(titleAdapterBean);
                            }

                            titleAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by the first load and by pull-to-refresh. Each success replaces guessGoods with at
     * most three goods.
     */
    Callback<GoodsGoodsGuessRequestBean> goodsGoodsGuessCallback = new Callback<GoodsGoodsGuessRequestBean>() {
        @Override
        public void onResponse(Call<GoodsGoodsGuessRequestBean> call, retrofit2.Response<GoodsGoodsGuessRequestBean> response) {
            GoodsGoodsGuessRequestBean body = response.body();
            // A response without a body shows a toast and changes nothing.
            if (body == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试！");
                return;
            }

            int code = body.getCode();
            String message = body.getMessage();
            if (code == 1000) {
                GoodsGoodsGuessRequestBean.ResultBean result = body.getResult();
                List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> goodsList = result.getGoodsList();

                // The list is cleared and then refilled with the first three goods. For example,
                // ten goods keep indexes 0 to 2, and two goods keep both.
                guessGoods.clear();
                for (int i = 0; i < goodsList.size(); i++) {
                    if (i == 3) {
                        break;
                    }
                    guessGoods.add(goodsList.get(i));
                }

                // goodsAdapter is assigned in setupGoodsGrid, which initViews calls before any
                // guessed-goods request is enqueued.
                goodsAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(getContext(), "请求失败, 请重试");
            }
        }

        @Override
        public void onFailure(Call<GoodsGoodsGuessRequestBean> call, Throwable t) {
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }
    };

    private com.zhy.adapter.recyclerview.CommonAdapter<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> goodsAdapter;

    /**
     * ButterKnife binds this method to taps on the cart area.
     */
    @OnClick(R.id.shopCarRl)
    void shopCarRl() {
        Intent intent = new Intent(getContext(), ShopCartsActivity.class);
        intent.putExtra("itemName", "购物车");
        startActivity(intent);
    }

    void setupGoodsGrid() {
        // Three columns, matching the cap of three guessed goods.
        GridLayoutManager gridLayoutManagerTitle = new GridLayoutManager(getContext(), 3);
        goodgoodsRc.setLayoutManager(gridLayoutManagerTitle);
        goodgoodsRc.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
        goodgoodsRc.setHasFixedSize(true);
        goodgoodsRc.setNestedScrollingEnabled(false);
        // The adapter holds guessGoods itself, so clearing and refilling that list followed by
        // notifyDataSetChanged is enough to redraw the grid.
        goodsAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean>(getActivity(), R.layout.item_goods_homepage, guessGoods) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean goodsListBean, int position) {
                holder.setText(R.id.name, goodsListBean.getGoods_name());
                holder.setText(R.id.price, goodsListBean.getGoods_price());
                // Loads the goods image as a bitmap with a small default placeholder.
                Glide.with(getActivity()).load(goodsListBean.getGoods_image()).asBitmap().placeholder(R.drawable.icon_default_small).into(holder.<ImageView>getView(R.id.icon));
            }
        };
        goodgoodsRc.setAdapter(goodsAdapter);

        //点击事件
        goodgoodsRc.addOnItemTouchListener(new OnRecyclerItemClickListener(goodgoodsRc) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The tapped position indexes guessGoods, which is the same list the adapter
                // displays.
                GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean goodsListBean = guessGoods.get(position);
                String goods_id = goodsListBean.getGoods_id();
                Navigator.openGoodsDetails(getContext(), goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    private void loadBarterBanners() {
        // Posts to the barter list endpoint with no parameters. The result is parsed into a list
        // entity through FFCallback.
        com.lzy.okgo.OkGo.post(UQiAPI.bartershowlist).execute(new FFCallback<GenericListEntity<BarterBannerBean>>() {
            @Override
            public void onSuccess(Response<GenericListEntity<BarterBannerBean>> response) {
                if (response.body().getCode() == 1000) {
                    // drop the previous items so a pull-to-refresh does not duplicate them
                    barterBanners.clear();
                    barterBanners.addAll(response.body().getResult());

                    // The carousel scrolls vertically, and user input is disabled so only
                    // automatic paging moves it. A new adapter is set on each success.
                    bannerBarter.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                    bannerBarter.setUserInputEnabled(false);
                    bannerBarter.setAdapter(new BarterBannerAdapter(barterBanners, getActivity()));
                } else {
                    // Any code other than 1000 shows the server's message as a toast.
                    ToastUtil.show(getActivity(), response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<GenericListEntity<BarterBannerBean>> response) {
                // Request errors show a generic network toast.
                ToastUtil.show(getActivity(), "网络请求失败");
            }
        });
    }

    private void loadCartCount() {
        // Unlike initViews, the token is read fresh on every call.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        cartCall = RetrofitHelper.getBaseApis().cartList(accessToken);
        cartCall.enqueue(new Callback<CartListRequestBean>() {
            @Override
            public void onResponse(Call<CartListRequestBean> call, retrofit2.Response<CartListRequestBean> response) {
                CartListRequestBean body = response.body();
                if (body != null) {
                    if (body.getCode() == 1000) {
                        // Returns early when the badge view reference is null, so a late response
                        // does nothing in that case.
                        if (commonNumShop == null) {
                            return;
                        }
                        List<CartListRequestBean.ResultBean> resultList = body.getResult();
                        if (resultList != null) {
                            int fragmentShopNum = 0;
                            //像("购物车")提供数字
                            for (int i = 0; i < resultList.size(); i++) {
                                // Counts goods entries across all result groups. For example, two
                                // groups holding 3 and 2 goods give a count of 5.
                                fragmentShopNum += resultList.get(i).getGoods_list().size();
                            }

                            //数字状态改变
                            commonNumShop.setBackgroundColor(Color.RED);
                            // More than 99 shows "...", 0 hides the badge, and any other value is
                            // shown as the number. For example, 120 shows "..." and 5 shows 5.
                            if (fragmentShopNum > 99) {
                                commonNumShop.setVisibility(View.VISIBLE);
                                commonNumShop.setText("...");
                            } else {
                                if (fragmentShopNum == 0) {
                                    commonNumShop.setVisibility(View.GONE);
                                } else {
                                    commonNumShop.setVisibility(View.VISIBLE);
                                    commonNumShop.setNotifiText(fragmentShopNum);
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CartListRequestBean> call, Throwable t) {
                // Failures are only logged, and the badge keeps its last state.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the top carousel's paging while the fragment is not visible.
        bannerHome.stop();
        // Cancels the pending cart call so its callback does not run after the fragment stops. A
        // new call is made on the next onResume.
        if (cartCall != null) {
            cartCall.cancel();
        }
    }

    /**
     * Loads the notice with the user's token and shows it in a popup, but only when the notice has
     * a title. The home tab (PageHomeFragment) shows it too.
     */
    static void loadNotice(android.app.Activity activity) {
        // Static, so it depends only on the activity passed in. The request parameters come from
        // ParamsAddSystemInfo.getToken.
        com.lzy.okgo.request.PostRequest post = com.lzy.okgo.OkGo.post(UQiAPI.getnotice).params(ParamsAddSystemInfo.getToken(activity));
        post.execute(new FFCallback<GenericEntity<NoticeBean>>() {
            @Override
            public void onSuccess(Response<GenericEntity<NoticeBean>> response) {
                // Only code 1000 is handled. Other codes and bodies without a notice title show
                // nothing.
                if (response.body().getCode() == 1000) {
                    NoticeBean.NoticeDetailBean bean = response.body().getResult().getNotice();
                    if (bean.getTitle() != null) {
                        // The view is inflated without a parent, and PopupLayout shows it centred
                        // on the given activity.
                        View home = View.inflate(activity, R.layout.view_notice, null);
                        com.codingending.popuplayout.PopupLayout popupLayout = com.codingending.popuplayout.PopupLayout.init(activity, home);
                        popupLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_CENTER);

                        // The child views are looked up in the inflated tree, which exists before
                        // and after show, so filling them after show works.
                        TextView title = home.findViewById(R.id.title);
                        title.setText(bean.getTitle());
                        WebView content = home.findViewById(R.id.webview);
                        // Lets the page content load http resources even though its base URL is
                        // https.
                        content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        // The notice body is loaded as UTF-8 HTML, and the base URL is used to
                        // resolve any relative links in it.
                        content.loadDataWithBaseURL("https://www.store.example", bean.getContent(), "text/html", "UTF-8", "");
                        TextView confirm = home.findViewById(R.id.confirm);
                        ImageView dismiss = home.findViewById(R.id.dismiss);

                        // The confirm and dismiss buttons both simply hide the popup.
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupLayout.hide();
                            }
                        });
                        dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupLayout.hide();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response<GenericEntity<NoticeBean>> response) {

            }
        });
    }
}
