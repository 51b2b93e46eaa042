/*
 * Builds the home screen: a top image banner, a vertical exchange banner, a grid of module
 * shortcuts, a horizontal strip of quoted enquiries, a two-column grid of recommended goods and a
 * cart badge. initViews calls initListeners and then loadData. Those two methods attach adapters
 * to the field lists and then start the network requests. Each response handler refills its own
 * list in place (modelList is the one that is replaced) and notifies the matching adapter, while
 * the click listeners read the same lists by position to choose a screen. onResume recounts the
 * cart into cartCount, the add-to-cart callback raises that count by one per success, and
 * onStart/onStop start and stop the banner and cancel the pending cart request.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.BarterListAdapter;
import net.telvevio.xiaobihuan.common.adapter.HomeGuessGoodsAdapter;
import net.telvevio.xiaobihuan.common.adapter.InquirySheetQuotedAdapter;
import net.telvevio.xiaobihuan.common.adapter.RecommendAdapter;
import net.telvevio.xiaobihuan.common.bean.BarterBannerBean;
import net.telvevio.xiaobihuan.common.entity.BannerImagesBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.entity.EnquiryMiniBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericListEntity;
import net.telvevio.xiaobihuan.common.entity.GoodsGoodsGuessRequestBean;
import net.telvevio.xiaobihuan.common.entity.MainClassModelBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.MemberAlert;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.RegisterSuccessDialog;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.common.view.SpacesItemDecoration;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.BacklogListActivity;
import net.telvevio.xiaobihuan.modules.activity.BarterProductListActivity;
import net.telvevio.xiaobihuan.modules.activity.BindingGZHActivity;
import net.telvevio.xiaobihuan.modules.activity.LuckyDrawActivity;
import net.telvevio.xiaobihuan.modules.activity.MyCreditActivity;
import net.telvevio.xiaobihuan.modules.activity.MyHelpBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.SearchActivity;
import net.telvevio.xiaobihuan.modules.activity.ShareWebActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.activity.GroupBuyActivity;
import net.telvevio.xiaobihuan.modules.activity.ShopDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.TypeHotSalesDetailsActivity;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.activity.WebviewActivity;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.EasyDamagePartPurchaseActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.enquiry.bean.NewEnquiryListRequestBean;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.modules.home.activity.XunJiaTypeActivity;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.CodeXunjiaActivity;
import net.telvevio.xiaobihuan.modules.home.adapter.TitleAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;
import net.telvevio.xiaobihuan.modules.home.fragment.ClassifyFragment;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;

public class PageHomeFragment extends BaseFragmentByGushi implements View.OnClickListener {
    private static final String TAG = PageHomeFragment.class.getSimpleName();

    @BindView(R.id.ll_home_search)
    LinearLayout ll_home_search;
    @BindView(R.id.search_text)
    TextView search_text;
    @BindView(R.id.rv_inquiry_sheet_quoted)
    RecyclerView rvInquirySheetQuoted;
    @BindView(R.id.common_num_shop)
    ShopCircleView circletextviewShop;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    /**
     * Set up in loadData; it is handed enquiryList itself, so refilling that list and notifying is
     * how the strip changes.
     */
    InquirySheetQuotedAdapter enquiryAdapter;
    /**
     * Backing list for the quoted-enquiry strip. The enquiry callback clears and refills it in
     * place, and item clicks read an id from it by position, so it must stay the same object the
     * adapter holds.
     */
    List<EnquiryMiniBean> enquiryList = new ArrayList<>();
    TitleAdapter titleAdapter;
    /**
     * One TitleAdapterBean per module cell, rebuilt from modelList in loadMainClassModels in the
     * same order, so cell i and modelList entry i describe the same module.
     */
    List<TitleAdapterBean> titleBeans = new ArrayList<>();
    @BindView(R.id.guessGoodsListRv)
    RecyclerView guessGoodsListRv;
    HomeGuessGoodsAdapter guessGoodsAdapter;
    @BindView(R.id.rl_binding_gzh)
    RelativeLayout rl_binding_gzh;
    @BindView(R.id.binding)
    TextView binding;
    @BindView(R.id.hide_binding)
    ImageView hide_binding;
    /**
     * Kept as a field so onStop can cancel the request that onResume started; each onResume
     * overwrites it with a new call.
     */
    private Call<CartListRequestBean> cartListCall;
    /**
     * Replaced whole by the server's list in loadMainClassModels; titleItemClickListener looks up
     * the clicked module here by position to get its key.
     */
    List<MainClassModelBean.ModelListBean> modelList = new ArrayList<MainClassModelBean.ModelListBean>();
    /**
     * Backing list for the recommended-goods grid. goodsGuessCallback refills it in place, and
     * both the item click and the add-to-cart listener read goods_id from it by position.
     */
    List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> goodsList = new ArrayList<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean>();
    @BindView(R.id.banner_home)
    Banner bannerHome;
    /**
     * Number of goods lines in the cart across all stores, as counted in onResume and then raised
     * by one for each successful add from this screen.
     */
    private int cartCount = 0;
    /**
     * Handed to the home banner's adapter, so the banner callback changes slides by refilling this
     * list; the click listener reads the clicked bean from it by position.
     */
    private List<BannerImagesBean.ResultBean> bannerList = new ArrayList<>();
    @BindView(R.id.banner_barter)
    Banner bannerBarter;
    /**
     * Handed to BarterListAdapter; the exchange-list callback clears and refills it and then
     * notifies the banner's adapter.
     */
    private List<BarterBannerBean> barterBannerList = new ArrayList<>();

    /**
     * Shared callback for the recommended-goods request. On code 1000 the result list is copied
     * into the field and the grid is refreshed. A null body, any other code or a network failure
     * only shows a toast, and the grid keeps whatever it showed before.
     */
    Callback<GoodsGoodsGuessRequestBean> goodsGuessCallback = new Callback<GoodsGoodsGuessRequestBean>() {
        @Override
        public void onResponse(Call<GoodsGoodsGuessRequestBean> call, retrofit2.Response<GoodsGoodsGuessRequestBean>
                response) {
            GoodsGoodsGuessRequestBean body = response.body();
            if (body == null) {
                ToastUtil.showShort(getContext(), "请求失败请重试！");
                return;
            }
            int code = body.getCode();
            String message = body.getMessage();
            if (code == 1000) {
                GoodsGoodsGuessRequestBean.ResultBean result = body.getResult();
                // This local goodsList hides the field of the same name, which is why the next two
                // lines write through PageHomeFragment.this.
                List<GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean> goodsList = result.getGoodsList();
                // Cleared and refilled instead of reassigned because guessGoodsAdapter was built
                // with this exact list object.
                PageHomeFragment.this.goodsList.clear();
                PageHomeFragment.this.goodsList.addAll(goodsList);
                guessGoodsAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(getContext(), "请求失败, 请重试");
            }

        }

        @Override
        public void onFailure(Call<GoodsGoodsGuessRequestBean> call, Throwable t) {
            // Failure logs the stack trace and shows the same retry toast as a bad response code.
            t.printStackTrace();
            ToastUtil.showShort(getContext(), "请求失败, 请重试");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews() {

        // Order matters: initListeners attaches the banner adapters, and loadData's banner and
        // exchange callbacks call getAdapter().notifyDataSetChanged() on them.
        initListeners();
        loadData();

    }


    /**
     * Wires the search views and both banners, shows the public-account binding row when the
     * stored flag asks for it, and shows the registration dialog for a new member.
     */
    private void initListeners() {
        search_text.setOnClickListener(this);
        ll_home_search.setOnClickListener(this);
        // Each slide loads its pic_banner URL with Glide into the holder's image view and shows
        // the banner placeholder until the image arrives.
        bannerHome.setAdapter(new BannerImageAdapter<BannerImagesBean.ResultBean>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerImagesBean.ResultBean data, int position, int size) {
                Glide.with(getActivity()).load(data.getPic_banner())
                        .placeholder(R.mipmap.banner_placeholder)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()));
        // the banner hands the listener to its adapter, so it is set once the adapter is
        bannerHome.setOnBannerListener(bannerClickListener);
        // The exchange banner pages vertically and has swiping turned off, so the user cannot page
        // it by hand.
        bannerBarter.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        bannerBarter.setUserInputEnabled(false);
        bannerBarter.setAdapter(new BarterListAdapter(barterBannerList, getActivity()));

        //判断是否绑定了公众号
        int bingding = SpUtil.getInt(getActivity(), "is_binding", 1);
        // is_binding defaults to 1 when nothing is stored, so the binding row is made visible only
        // when the stored value is exactly 2; any other value leaves the layout's own visibility.
        if (bingding == 2) {
            rl_binding_gzh.setVisibility(View.VISIBLE);
        }

        // Closing the row hides it only for this view; the stored is_binding value is not changed,
        // so the row can appear again the next time these views are built.
        hide_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_binding_gzh.setVisibility(View.GONE);
            }
        });
        // Tapping the binding text opens BindingGZHActivity.
        binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BindingGZHActivity.class);
                startActivity(intent);
            }
        });

        //判断是否显示注册成功弹窗
        int isNewMember = SpUtil.getInt(getActivity(), "is_new_member", 2);
        // is_new_member defaults to 2, so the dialog appears only when 1 is stored. Nothing here
        // resets the value, so the dialog appears on each build of these views while it stays 1.
        if(isNewMember == 1) {
            RegisterSuccessDialog mRegisterSuccessDialog = new RegisterSuccessDialog(getActivity());
            mRegisterSuccessDialog.showRegisterSuceessDialog();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter is reset before the request. If the request fails or returns another code,
        // the badge keeps its old look while later adds count up again from 0.
        cartCount = 0;
        // An empty token is sent when none is stored.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        cartListCall = RetrofitHelper.getBaseApis().cartList(accessToken);
        cartListCall.enqueue(new Callback<CartListRequestBean>() {
            @Override
            public void onResponse(Call<CartListRequestBean> call, retrofit2.Response<CartListRequestBean> response) {
                CartListRequestBean body = response.body();
                if (body != null) {
                    int code = body.getCode();
                    // Besides the success code, the badge view must be non-null before anything is
                    // drawn.
                    if (code == 1000 && null != circletextviewShop) {
                        List<CartListRequestBean.ResultBean> resultList = body.getResult();
                        if (resultList != null) {
                            cartCount = 0;
                            // Counts goods lines, not quantities: each store entry adds the size
                            // of its goods_list. For example, stores with 3 and 2 goods give
                            // cartCount 5.
                            for (int index = 0; index < resultList.size(); index++) {
                                CartListRequestBean.ResultBean resultBean = resultList.get(index);
                                cartCount += resultBean.getGoods_list().size();
                            }
                            circletextviewShop.setBackgroundColor(Color.RED);
                            // Three cases: above 99 the badge shows "..." (120 shows "..."), 0
                            // hides it, and 1 to 99 shows the number through setNotifiText (7
                            // shows 7).
                            if (cartCount > 99) {
                                circletextviewShop.setVisibility(View.VISIBLE);
                                circletextviewShop.setText("...");
                            } else {
                                if (cartCount == 0) {
                                    circletextviewShop.setVisibility(View.GONE);
                                } else {
                                    circletextviewShop.setVisibility(View.VISIBLE);
                                    circletextviewShop.setNotifiText(cartCount);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CartListRequestBean> call, Throwable t) {
                // A failure, including the cancel from onStop, only logs; the badge stays as it
                // was.
                t.printStackTrace();
            }
        });


    }

    /**
     * Sets up the four-column module grid with an empty titleBeans list; the cells arrive later
     * from loadMainClassModels.
     */
    private void initTitleGrid() {


        //每行4列，参数依次为列数、间距、是否包含边缘间距
        final GridLayoutManager gridLayoutManagerTitle = new GridLayoutManager(getContext(), 4);
        rvTitle.setLayoutManager(gridLayoutManagerTitle);
        rvTitle.addItemDecoration(new GridSpacingItemDecoration(4, 30
                , true));
        rvTitle.setHasFixedSize(true);
        // Nested scrolling is turned off for this grid, as it is for the recommended-goods grid.
        rvTitle.setNestedScrollingEnabled(false);

        titleAdapter = new TitleAdapter(getContext(), titleBeans);
        // The click listener looks up modelList by the clicked position, not titleBeans.
        titleAdapter.setOnItemClickListener(titleItemClickListener);
        rvTitle.setAdapter(titleAdapter);


    }

    /**
     * Prepares the enquiry strip and the recommended-goods grid, then starts five requests
     * (enquiries, banner images, guessed goods, module list, exchange list) and the notice load.
     * The responses can arrive in any order, since each one touches only its own list and adapter.
     */
    private void loadData() {

        initTitleGrid();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInquirySheetQuoted.setLayoutManager(linearLayoutManager);
        // The adapter is created without data and is given enquiryList by reference just below.
        enquiryAdapter = new InquirySheetQuotedAdapter(getContext());


        //为adapter设置数据
        enquiryAdapter.setListBean(enquiryList);

        rvInquirySheetQuoted.setAdapter(enquiryAdapter);
        enquiryAdapter.setOnItemClickListener(new InquirySheetQuotedAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes enquiryList directly, so it has to be the same list the
                // adapter shows.
                Navigator.openMineEnquiryDetail(getContext(), enquiryList.get(position).getId());

            }
        });

        //为您推荐商品

        guessGoodsAdapter = new HomeGuessGoodsAdapter(getContext(), goodsList);
        guessGoodsAdapter.setOnItemClickListener(guessGoodsItemClickListener);
        guessGoodsAdapter.setAddShoppingCarListener(addShoppingCarListener);
        // Two columns for the recommended goods, with auto-measure on and 16 spacing added below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        guessGoodsListRv.setLayoutManager(gridLayoutManager);
        guessGoodsListRv.setAdapter(guessGoodsAdapter);
        guessGoodsListRv.setHasFixedSize(true);
        guessGoodsListRv.setNestedScrollingEnabled(false);
        guessGoodsListRv.addItemDecoration(new SpacesItemDecoration(16));


        // One token read here serves the three Retrofit requests below; an empty string is sent
        // when none is stored.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        //新询价单接口
        Call<NewEnquiryListRequestBean> enquiryListCall = RetrofitHelper.getBaseApis().newEnquiryList(accessToken, "2", 1, 10);
        // On code 1000 the strip is replaced with the server's list. A null response or body, any
        // other code, or a network failure keeps the old items and shows a toast.
        enquiryListCall.enqueue(new Callback<NewEnquiryListRequestBean>() {
            @Override
            public void onResponse(Call<NewEnquiryListRequestBean> call, retrofit2.Response<NewEnquiryListRequestBean> response) {
                if (response != null && (null != response.body()) && (response.body().getCode() == 1000)) {
                    enquiryList.clear();
                    enquiryList.addAll(response.body().getResult().getList());
                    enquiryAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(getContext(), "数据加载失败");
                }

            }

            @Override
            public void onFailure(Call<NewEnquiryListRequestBean> call, Throwable t) {
                ToastUtil.showShort(getContext(), "数据加载失败");
            }
        });


        //bannerimages
        Call<BannerImagesBean> bannerImagesCall = RetrofitHelper.getBaseApis().getBannerImages(accessToken,
                AppInfo.getAppVersionName(getContext(),
                        getContext().getPackageName()),
                SpUtil.getString(getContext(), Constant.CLIENTINFO
                        , ""),
                "android",
                SpUtil.getString(getContext(), Constant.CITYID,
                        CommDatas.CITYID));
        // The banner request carries the app version name, the stored client info, the platform
        // string "android" and the stored city id, falling back to CommDatas.CITYID. A null body
        // returns silently, and a code other than 1000 is ignored without a toast.
        bannerImagesCall.enqueue(new Callback<BannerImagesBean>() {
            @Override
            public void onResponse(Call<BannerImagesBean> call, retrofit2.Response<BannerImagesBean> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                int code = response.body().getCode();
                if (code == 1000) {
                    List<BannerImagesBean.ResultBean> beans = response.body().getResult();
                    bannerList.clear();
                    bannerList.addAll(beans);
                    List<String> images = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (BannerImagesBean.ResultBean bean : beans) {
                        images.add(bean.getPic_banner());
                        titles.add(bean.getTitle());
                    }
                    // The banner is refreshed only if its view is still bound, and start() is
                    // called again so the carousel runs over the new slides.
                    if (bannerHome != null) {
                        bannerHome.getAdapter().notifyDataSetChanged();
                        bannerHome.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImagesBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showShort(getContext(), "数据加载失败");
            }
        });

        // Sends the guessed-goods request with the token and answers through the shared
        // goodsGuessCallback.
        Call<GoodsGoodsGuessRequestBean> goodsGoodsGuessRequestBeanCall = RetrofitHelper.getBaseApis()
                .goodsGoodsGuess(accessToken);
        goodsGoodsGuessRequestBeanCall.enqueue(goodsGuessCallback);

        //使用新接口获取dock模块实现首页动态功能
        loadMainClassModels();
        // the notice pop-up of the second home (HomepageFragment), which nothing hosts
        HomepageFragment.loadNotice(getActivity());
        //置换数据更新
        OkGo.post(UQiAPI.bartershowlist).execute(new FFCallback<GenericListEntity<BarterBannerBean>>() {
            // This request goes through OkGo with FFCallback, not through Retrofit. On code 1000
            // the exchange list is refilled; any other code shows the server's message.
            @Override
            public void onSuccess(Response<GenericListEntity<BarterBannerBean>> response) {
                if (response.body().getCode() == 1000) {
                    barterBannerList.clear();
                    barterBannerList.addAll(response.body().getResult());
                    // The adapter is notified only while the banner view is still bound.
                    if (bannerBarter != null) {
                        bannerBarter.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(getActivity(), response.body().getMessage());
                }

            }

            @Override
            public void onError(Response<GenericListEntity<BarterBannerBean>> response) {
                // Transport errors show a generic network-failure toast, and the list keeps its
                // previous items.
                ToastUtil.show(getActivity(), "网络请求失败");
            }
        });

    }


    /**
     * Maps the clicked module's key to a screen. Keys are matched exactly as the server sends
     * them, with both the "modle_key_" and "moudle_key_" spellings. An unknown key shows the
     * "under development" toast. The upgrade check runs first on every click, even when a branch
     * returns early.
     */
    private TitleAdapter.OnTitleItemClickListener titleItemClickListener = new TitleAdapter.OnTitleItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            //判断版本更新
            Beta.checkUpgrade();

            // 根据当前position 获取moduel_key
            MainClassModelBean.ModelListBean modelBean = modelList.get(position);
            String modle_key = modelBean.getModle_key();
            switch (modle_key) {
                case "modle_key_provider":
                    // When loginStatusOnlyTip returns false the handler returns and nothing opens.
                    if (!MemberAlert.loginStatusOnlyTip(getActivity())) {
                        return;
                    }
                    Intent coinIntent = new Intent(getActivity(), MyCreditActivity.class);
                    startActivity(coinIntent);
                    break;
                case "modle_key_distribution":
                    // BacklogListActivity receives type "1" here and type "2" from the insurance
                    // key below.
                    Intent intent = new Intent(getActivity(), BacklogListActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case "modle_key_finance":
                    //判断会员状态
                    if (!MemberAlert.isMember(getActivity())) {
                        return;
                    }
                    //清除缓存
                    EpcSubPartCache.getInstance(getContext()).clear();
                    //跳入询价类型页
                    Intent intent1 = new Intent(getContext(), XunJiaTypeActivity.class);
                    startActivity(intent1);
                    break;

                case "modle_key_order":
                    // Opens the order list with 0 as its second argument.
                    Navigator.openOrderList(getContext(), 0);
                    break;


                case "moudle_key_promotion":
                    //跳转到幸运大转盘
                    Intent luckyDrawIntent = new Intent(getContext(), LuckyDrawActivity.class);
                    startActivity(luckyDrawIntent);
                    break;

                case "moudle_key_rapid":   //跳转二级分类
                    // Does not start an activity: it asks the application's current activity to
                    // switch to its classify tab.
                    UQiApplication
                            .getInstance().getCurrentActivity().switchTab(R.id.ll_classify);
                    break;

                case "moudle_key_wholecar":
                    //跳入整车页面
                    Intent intent111 = new Intent(getActivity(), BarterProductListActivity.class);
                    startActivity(intent111);
                    break;

                case "moudle_key_insurance":
                    // Unlike the provider key, this checks loginStatus and simply skips the launch
                    // when it is false.
                    if (MemberAlert.loginStatus(getActivity())) {
                        Intent intent11 = new Intent(getActivity(), BacklogListActivity.class);
                        intent11.putExtra("type", "2");
                        startActivity(intent11);
                    }

                    break;
                case "moudle_key_wear":
                    Navigator.openEasyDamagePartSelect(getActivity());
                    break;
                case "moudle_key_wear_purchase":
                    startActivity(new Intent(getActivity(), EasyDamagePartPurchaseActivity.class));
                    break;
                case "moudle_key_helpbuy":
                    Intent helpBuyIntent = new Intent(getActivity(), SelectCayStyleActivity1703.class);
                    // The car-style picker is told through EXTRA_DESTINATION to continue to the
                    // help-buy flow.
                    helpBuyIntent.putExtra(SelectCayStyleActivity1703.EXTRA_DESTINATION, SelectCayStyleActivity1703.DESTINATION_HELP_BUY);
                    startActivity(helpBuyIntent);
                    break;
                case "moudle_key_myhelpbuy":
                    startActivity(new Intent(getActivity(), MyHelpBuyActivity.class));
                    break;
                case "moudle_key_quick_order":
                    // Opens quick order with ClassifyFragment.FRAGMENT as its second argument.
                    Navigator.openQuickOrder(getActivity(), ClassifyFragment.FRAGMENT);
                    break;
                case "moudle_key_logistics":
                    Navigator.openLogistics(getActivity(), 0);
                    break;
                case "moudle_key_consult":
                    startActivity(new Intent(getActivity(), TyreListActivity.class));
                    break;
                case "moudle_key_buybyparts":
                    Navigator.openBuyByParts(getActivity());
                    break;
                case "moudle_key_brandservice":
                    Navigator.openCarBrandForService(getActivity());
                    break;
                case "moudle_key_codexunjia":
                    // 零件编码询价: parts by their codes, without a car
                    Intent codeIntent = new Intent(getActivity(), CodeXunjiaActivity.class);
                    codeIntent.putExtra("enquiryType", CodeXunjiaActivity.EnquiryType.NORMAL);
                    // A new CarInfoBean is passed as carModelInfo, together with the NORMAL
                    // enquiry type.
                    codeIntent.putExtra("carModelInfo", new CarInfoBean());
                    startActivity(codeIntent);
                    break;
                default:
                    // 其他模块给出提示
                    ToastUtil.show(getContext(), "模块正在开发，敬请期待");

            }
        }
    };

    /**
     * The bean is read from bannerList by position, not from the data argument. Link types: 1
     * topic, 2 goods, 3 product list, 4 web page, 8 group buys, 9 lucky draw, 10 shop, 11 share
     * page. Type 7 and any other value do nothing.
     */
    private OnBannerListener bannerClickListener = new OnBannerListener<BannerImagesBean.ResultBean>() {
        @Override
        public void OnBannerClick(BannerImagesBean.ResultBean data, int position) {
            BannerImagesBean.ResultBean bannerBean = bannerList.get(position);
            int type = bannerBean.getLink_url_type();
            // title falls back to "" when the banner has none; only the type 8 branch uses this
            // value, while type 4 passes getTitle() as is.
            String title = "";
            if (bannerBean.getTitle() != null) {
                title = bannerBean.getTitle();
            }
            if (type == 1) {
                // Types 1 and 8 take the banner's own id; every other type reads link_url_id.
                String special_id = bannerBean.getId();
                //跳转到专题
                Intent intent = new Intent(getContext(), TypeHotSalesDetailsActivity.class);
                intent.putExtra("special_id", special_id);
                // Types 1, 3 and 10 add NEW_TASK and EXCLUDE_FROM_RECENTS and launch through the
                // host activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", "专题");
                getActivity().startActivity(intent);
            } else if (type == 2) {
                String goodsId = bannerBean.getLink_url_id();
                Navigator.openGoodsDetails(getContext(), goodsId, GoodsDetialsActivity.PageType.NORMAL);
            } else if (type == 3) {
                String gcId = bannerBean.getLink_url_id();
                Intent intent = new Intent(getContext(), ProductListsActivity.class);
                // For type 3, link_url_id is sent as gc_id, keyword and itemName, and car_id,
                // brand and city_id are sent empty.
                intent.putExtra("gc_id", gcId);
                intent.putExtra("keyword", bannerBean.getLink_url_id());
                intent.putExtra("car_id", "");
                intent.putExtra("brand", "");
                intent.putExtra("city_id", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("itemName", bannerBean.getLink_url_id());
                getActivity().startActivity(intent);

            } else if (type == 4) {
                //跳转H5地址
                String url = bannerBean.getLink_url_id();
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("titleName", bannerBean.getTitle());
                getActivity().startActivity(intent);
            } else if (type == 7) {
                //不跳转
            } else if (type == 8) {
                //跳转到组合套装
                Intent intent = new Intent(getContext(), GroupBuyActivity.class);
                intent.putExtra("special_id", bannerBean.getId());
                intent.putExtra("title", title);
                getActivity().startActivity(intent);
            } else if (type == 9) {
                //跳转到幸运大转盘
                Intent luckyDrawIntent = new Intent(getContext(), LuckyDrawActivity.class);
                // Unlike the other branches, type 9 starts the lucky-draw screen through the
                // fragment's own startActivity.
                startActivity(luckyDrawIntent);
            } else if (type == 10) {
                //跳转到店铺详情
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
                intent.putExtra("storeid", bannerBean.getLink_url_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                        .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                getActivity().startActivity(intent);
            } else if (type == 11) {
                //跳转自定义分享
                Intent intent = new Intent(getActivity(), ShareWebActivity.class);
                getActivity().startActivity(intent);
            }
        }
    };

    /**
     * Checks connectivity first and shows a toast when offline. Position 0 requests the
     * type-special detail with type "groupbuy" and position 1 with type "brand"; any other
     * position does nothing.
     */
    private RecommendAdapter.MyItemClickListener recommendItemClickListener = new RecommendAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (!AppInfo.checkInternet(getContext())) {
                ToastUtil.show(getContext(), R.string.network_is_not_connected);
                return;
            }

            if (position == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "groupbuy");
                UQIOnLineDatabaseF.getInstance().getTypeSpecialDetail(getContext(), handler, map);
            } else if (position == 1) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "brand");
                UQIOnLineDatabaseF.getInstance().getTypeSpecialDetail(getContext(), handler, map);
            }
        }
    };

    /**
     * 为您推荐商品item点击
     */
    private HomeGuessGoodsAdapter.MyItemClickListener guessGoodsItemClickListener = new HomeGuessGoodsAdapter
            .MyItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Only runs while goodsList has items; the position comes from the adapter, which
            // shows the same list.
            if (goodsList != null && goodsList.size() > 0) {
                GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean goodsListBean = goodsList.get(position);
                String goods_id = goodsListBean.getGoods_id();
                Navigator.openGoodsDetails(getContext(), goods_id, GoodsDetialsActivity.PageType.NORMAL);
            }

        }
    };

    /**
     * 购物车
     */
    @OnClick(R.id.shop_car_rl)
    void shopCarRl() {
        //购物车
        Intent intent = new Intent(getContext(), ShopCartsActivity.class);
        // The cart screen gets "购物车" as its itemName.
        intent.putExtra("itemName", "购物车");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Both search views open SearchActivity; any other id that reaches this handler does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_home_search:
            case R.id.search_text:
                //跳转搜索页面
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;

        }
    }

    @OnClick(R.id.tv_inquiry_sheet_quoted_more)
    public void onViewClicked() {
        // Opens the user's enquiries with 2, the same value the enquiry-list request sends as its
        // type.
        Navigator.openMineEnquiry(getContext(), 2);
    }

    //获取dock数据
    private void loadMainClassModels() {
        // Subscribes on the io scheduler and delivers on the main thread, and the subscription is
        // composed with bindToLifecycle. Errors and codes other than 1000 are ignored, so the grid
        // keeps whatever cells it had, which is none on the first load.
        Observable<PhpHttpResponse<MainClassModelBean>> mainclassmodelObservable
                = RetrofitHelper.getBaseApis().applicationMainclassmodel();
        mainclassmodelObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhpHttpResponse<MainClassModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PhpHttpResponse<MainClassModelBean> homeResponse) {
                        int code = homeResponse.getCode();
                        if (1000 == code) {
                            MainClassModelBean result = homeResponse.getResult();
                            // modelList is replaced whole, and titleBeans is cleared and refilled. The grid
                            // shows titleBeans, and clicks index modelList, so grid cell i must
                            // describe the same module as modelList entry i. Both are filled in
                            // the same loop order for that reason.
                            modelList = result.getModelList();
                            titleBeans.clear();
                            for (int i = 0; i < modelList.size(); i++) {
                                MainClassModelBean.ModelListBean bean = modelList.get(i);
                                String icon = bean.getIcon();
                                // Each icon value is appended as the attachment id to a fixed
                                // download address to form the cell's image URL.
                                String imageUrl = "https://www.shop.example/uplus/fileController.do?method" +
                                        "=download&attachId=" + icon;
                                String name = bean.getName();

                                // Each cell shows the module's name over the icon at that URL.
                                TitleAdapterBean titleAdapterBean = new TitleAdapterBean(name, imageUrl);
                                titleBeans.add(titleAdapterBean);
                            }
                            // Refreshed after the loop so the grid redraws once with the full set
                            // of cells.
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

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        bannerHome.start();
    }

    @Override
    public void onStop() {
        // Stops the carousel while hidden and cancels the cart request from onResume. A cancelled
        // Retrofit call is reported to onFailure, which only logs.
        super.onStop();
        //停止轮播
        bannerHome.stop();
        if (null != cartListCall) {
            cartListCall.cancel();
        }
    }

    /**
     * Adds one unit of the clicked recommended goods to the cart and updates the badge without
     * refetching the cart.
     */
    private HomeGuessGoodsAdapter.AddShoppingCarListener addShoppingCarListener = new HomeGuessGoodsAdapter
            .AddShoppingCarListener() {
        @Override
        public void onAdd(int position) {
            if (goodsList != null && goodsList.size() > 0) {
                GoodsGoodsGuessRequestBean.ResultBean.GoodsListBean goodsListBean = goodsList.get(position);
                String goods_id = goodsListBean.getGoods_id();
                String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
                // cartAdd is sent with the token, the goods id, quantity "1" and null as its last
                // argument; only the code and message of the reply are read.
                Call<GoodsGoodsGuessRequestBean> goodsGoodsGuessRequestBeanCall = RetrofitHelper.getBaseApis()
                        .cartAdd(accessToken, goods_id, "1", null);
                goodsGoodsGuessRequestBeanCall.enqueue(new Callback<GoodsGoodsGuessRequestBean>() {
                    @Override
                    public void onResponse(Call<GoodsGoodsGuessRequestBean> call,
                                           retrofit2.Response<GoodsGoodsGuessRequestBean> response) {
                        GoodsGoodsGuessRequestBean body = response.body();
                        if (body == null) {
                            ToastUtil.showShort(getContext(), "请求失败, 请重试");
                            return;
                        }
                        if (body.getCode() == 1000) {
                            // The count goes up by one for each success, so the badge can differ
                            // from the server count until the next onResume recounts. For example,
                            // 99 plus one add gives 100, which shows "...".
                            cartCount++;
                            if (null != circletextviewShop) {
                                // Unlike onResume, the badge is made visible before the count is
                                // checked, since the count is at least 1 here.
                                circletextviewShop.setVisibility(View.VISIBLE);
                                //购物车底部item上面显示的角标
                                circletextviewShop.setBackgroundColor(Color.RED);
                                if (cartCount > 99) {
                                    circletextviewShop.setText("...");
                                } else {
                                    circletextviewShop.setNotifiText(cartCount);
                                }
                            }

                            ToastUtil.showShort(getContext(), "添加到购物车成功");
                        } else {
                            // A non-success code shows the server's own message as the toast.
                            String message = body.getMessage();
                            ToastUtil.showShort(getContext(), message);
                        }

                    }

                    @Override
                    public void onFailure(Call<GoodsGoodsGuessRequestBean> call, Throwable t) {
                        // Transport failure logs the trace and shows the retry toast; cartCount
                        // and the badge stay unchanged.
                        t.printStackTrace();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }
                });

            }
        }
    };


}
