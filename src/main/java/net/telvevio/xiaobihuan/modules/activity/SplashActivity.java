/*
 * Runs the launch screen: it fades in a start image, and when that animation ends it either
 * fetches guide pages (until the user has tapped through them once, recorded as
 * Constant.isPalySplash) or asks the server for a time-limited ad image. Both routes end in
 * navigateToMain, which picks the main flow, the login screen or a product page from the saved
 * login flag and from a product/detail link read off the launch intent. Guide data comes back
 * through the handler as message 1006 or 1007, and the pager of guide images is driven by
 * CarouselHandler and the shared atLastPage flag.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.ALog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseA;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.ViewPageExAdapter;
import net.telvevio.xiaobihuan.common.bean.SplashPageBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.SplashEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.ViewPagerEx;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;

public class SplashActivity extends BaseActivity {


    private static final String TAG = SplashActivity.class.getSimpleName();
    private ViewPagerEx bannerPager; //展示广告图片的容器
    private ImageView splashImage;  // 用户展示的图片
    /**
     * Set right after the fade-in starts; message 1006 measures its three-second minimum from
     * here.
     */
    private long startTime;
    /**
     * Stays -1 unless initContent recognises a product/detail link, which sets
     * LAUNCH_TYPE_PRODUCT; navigateToMain then passes it and goodsId on as extras.
     */
    private int launchType = -1;
    String goodsId = "";
    public static final int LAUNCH_TYPE_PRODUCT = 1000;
    /**
     * Holds the activity only through a weak reference, so queued carousel messages do not keep it
     * reachable and are dropped once it is gone.
     */
    private CarouselHandler carouselHandler = new CarouselHandler(new WeakReference<SplashActivity>(this));
    private List<String> imageUrls = new ArrayList<>();  // 图片的地址的列表
    private List<ImageView> cachedPageViews = new ArrayList<>(); // 缓存的要轮滚的数据，没用过
    /**
     * Passed to the pager's adapter in initBannerPager while still empty; buildBannerViews fills
     * it later, and its size drives the page arithmetic in onPageSelected and CarouselHandler.
     */
    private List<ImageView> pageViews = new ArrayList<>(); // 存放的图片的集合
    /**
     * Becomes true once the last guide page is selected and is not reset in this class; from then
     * on any drag on the pager leaves for navigateToMain.
     */
    protected boolean atLastPage = false; // 是否在最后一页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Runs after the base class has handled the message; 100 stores the clean time, 1006
        // delivers guide pages and 1007 continues without them.
        switch (msg.what) {
            case 100:
                SpUtil.putLong(this, "lastCleanTime", System.currentTimeMillis());

                break;
            case 1006:
                // 获取到引导页数据
                findViewById(R.id.i_banner).setVisibility(View.INVISIBLE);
                SplashEntity entity = (SplashEntity) msg.obj; // 返回数据的实体类
                // Guide image URLs replace any earlier delivery's, in server order. getStart_list
                // must not be null here.
                imageUrls.clear();
                for (int i = 0; i < entity.getStart_list().size(); i++) {
                    imageUrls.add(entity.getStart_list().get(i).getPic());// 把图片的地址存放到集合中
                }
                buildBannerViews(); // 构建一个view集合，为ViewPage
                // 启动未满3秒则等满3秒再显示Banner页面
                long cur = System.currentTimeMillis();
                // Example: data arriving 1200 ms after startTime waits a further 1800 ms before
                // the start image is hidden and the pager shown; at 3000 ms or later the swap is
                // immediate.
                if (cur - startTime < 3000) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.imageView1).setVisibility(View.GONE);
                            findViewById(R.id.i_banner).setVisibility(View.VISIBLE);
                        }
                    }, 3000 - (cur - startTime));
                } else {
                    // 隐藏启动页面，显Banner页面
                    findViewById(R.id.imageView1).setVisibility(View.GONE);
                    findViewById(R.id.i_banner).setVisibility(View.VISIBLE);// 把ViewPage显示出来
                }
                break;
            case 1007:
                // 继续启动后的流程: no guide pages or a failed request goes on to the main flow or to
                // login, as offline does
                navigateToMain();
                break;
        }
    }

    /**
     * 等待启动IMG的加载, 默认播放完所有动画后开始动作
     */
    private void playFadeInAnimation(View view) {
        // Fades from 20% to full opacity over 500 ms; with no repeat count set, the reverse mode
        // has no effect and onAnimationEnd fires once.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Nothing after the launch image starts until this callback, so the deep-link
                // fields read later in initContent are already set when navigateToMain can run.
                proceedAfterSplash();
            }
        });

        view.startAnimation(alphaAnimation);
    }

    /**
     * 动画结束后判断进入引导页，还是主页面
     * */
    private void proceedAfterSplash() {
        // Defaults to false, so guide pages are shown until the last one has been tapped, and only
        // then do launches check for an ad.
        if (SpUtil.getBoolean(getContext(), Constant.isPalySplash, false)) {
            ALog.iTag(TAG, "onAnimationEnd执行跳转到主页的流程 ");
            // 去接口才拿数据检查数据是否过期了，要不要去显示广告
            fetchSplashPage();
        }else {
            // 加载闪屏
            ALog.iTag(TAG, "onAnimationEnd加载引导页");
          loadSplashData();
        }
    }

    public  void loadSplashData() {
        // Offline, this shows a toast and moves on to the main flow or to login.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            navigateToMain();
            return;
        }
        // 发出获取闪屏广告请求
        UQIOnLineDatabaseA.getInstance().startSplashing(this, handler);
    }

    private void navigateToMain() {
        // Three outcomes: logged in with a product link opens PageActivity with appLaunchType and
        // goodsId and finishes; logged in otherwise hands over to LoginUtils.getDataforNet without
        // finishing here; not logged in opens LoginActivity2, or LoginActivity for a product link,
        // and finishes.
        boolean isLogined = SpUtil.getBoolean(getContext(), Constant.isLogined, false);
        if (isLogined) {
            if (LAUNCH_TYPE_PRODUCT == launchType) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PageActivity.class);
                intent.putExtra("appLaunchType", launchType);
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
                finish();
            } else {
                LoginUtils.getDataforNet(this);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity2.class);
            // The class set just above is replaced only for a product link.
            if (LAUNCH_TYPE_PRODUCT == launchType) {
                // LoginActivity hands the product link on to PageActivity after logging in
                intent.setClass(getContext(), LoginActivity.class);
                intent.putExtra("appLaunchType", launchType);
                intent.putExtra("goodsId", goodsId);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        String MSG = "initView()";
        // Client info is computed from the package name and stored under Constant.CLIENTINFO on
        // every launch.
        String clientInfo = DataUtils.geCommInfos(this, getPackageName());// 获取客户端信息
        SpUtil.putString(this, Constant.CLIENTINFO, clientInfo);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, since it looks up the pager in the inflated layout.
        initBannerPager();// 初始化广告栏
        String result = SpUtil.getString(this, Constant.ACCESSTOKEN, "");
        // With a non-empty saved access token: offline, the user goes to LoginActivity2 without
        // the animation and this activity is not finished; online, HXHelper is logged out before
        // the launch flow continues.
        if (!TextUtils.isEmpty(result)) {
            if (!AppInfo.checkInternet(this)) {
                ToastUtil.show(this, R.string.network_is_not_connected);
                gotoLogin();
                return;
            }
            HXHelper.getInstance().logout(true, null);
        }
        splashImage = (ImageView) findViewById(R.id.imageView1);
        Logger.i(TAG, "分辨率=" + getResources().getDisplayMetrics().widthPixels + "x" + getResources().getDisplayMetrics().heightPixels);
        Logger.i(TAG, "App max memory = " + Runtime.getRuntime().maxMemory() + " now = " + Runtime.getRuntime().totalMemory());
        playFadeInAnimation(splashImage);
        startTime = System.currentTimeMillis();
        Logger.i(TAG, "animation start time:" + startTime);
        Intent intent = getIntent();
        String action = intent.getAction();
        // Deep links: the path segments are joined with a trailing slash, so a URI with path
        // /product/detail and query goods_id=42 gives "product/detail/" and goodsId "42"; a path
        // with any extra segment does not match.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                Log.w(TAG, MSG + " schemeSpecificPart = " + schemeSpecificPart);
                String lastPathSegment = uri.getLastPathSegment();
                Log.w(TAG, MSG + " lastPathSegment = " + lastPathSegment);
                List<String> pathSegments = uri.getPathSegments();
                Log.w(TAG, MSG + " pathSegments = " + pathSegments);
                StringBuilder sb = new StringBuilder();
                if (pathSegments != null && pathSegments.size() > 0) {
                    for (String string : pathSegments) {
                        sb.append(string).append("/");
                    }
                }
                String pathSegmentStr = sb.toString();
                Log.w(TAG, MSG + " pathSegmentStr = " + pathSegmentStr);
                if ("product/detail/".equals(pathSegmentStr)) {
                    launchType = LAUNCH_TYPE_PRODUCT;
                    goodsId = uri.getQueryParameter("goods_id");
                    Log.w(TAG, MSG + " goodsId = " + goodsId);
                }
            }
        }

    }

    /**
     * 启动页面需要去请求接口判断是不是要再显示广告
     */
    private void fetchSplashPage() {
        // Non-1000 codes, a missing start time and request errors go straight to navigateToMain.
        com.lzy.okgo.OkGo.post(UQiAPI.getSplashPageInfo)
                .execute(new FFCallback<GenericEntity<SplashPageBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<SplashPageBean>> response) {
                        // Any code other than 1000 goes straight to the main flow.
                        if (response.body().getCode() == 1000) {// 如果接口返回的数据是正确的
                            SplashPageBean splashPageBean = response.body().getResult();
                            // 没有广告内容
                            if (splashPageBean.getStart_time() == null) {
                                navigateToMain(); // 直接跳转到主页面
                                return;
                            }
                            // 获取到的广告的开始时间和结束时间
                            long start_time = Long.parseLong(splashPageBean.getStart_time());
                            long end_time = Long.parseLong(splashPageBean.getEnd_time());
                            // The server times are compared as seconds, hence the division; the
                            // window is open at both ends, so with start 100 and end 200 a current
                            // time of 150 shows the banner but 100 or 200 does not.
                            long current_time = System.currentTimeMillis() / 1000;
                            if (start_time < current_time && current_time < end_time) {
                                // 在一定时间内显示这个页面 展示网络上的图片
                                showBannerImage(splashPageBean.getPic_banner());
                            } else {
                                navigateToMain(); // 直接进入主页面
                            }
                        } else {
                            navigateToMain();
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<SplashPageBean>> response) {
                        navigateToMain();
                    }
                });
    }

    /**
     * 展示网络上面的单个广告图片
     */
    private void showBannerImage(String picUrl) {
        // Drops any query string, e.g. "a.jpg?w=1" loads "a.jpg"; a string that is only "?" splits
        // into nothing and the method returns before loading or scheduling anything.
        String[] split = picUrl.split("\\?");
        if (split.length == 0) {
            return;
        }
        String url = split[0]; //  截取出来的显示图片的地址
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(splashImage); // 加载图片

        // 延迟3秒钟后进入主页面
        Handler handler = new Handler();
        // Navigation is scheduled independently of the image load, so it happens after 3000 ms
        // whether or not the image has appeared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToMain();
            }
        }, 3000);

    }

    /**
     * 构建好了滚动的显示图片的view集合
     */
    private void buildBannerViews() {
        // 如果没有图片，就不执行了呢
        if (imageUrls == null) {
            return;
        }
        // Builds one full-size ImageView per non-empty URL into pageViews, clearing earlier views
        // first so a repeated 1006 does not add duplicates.
        if (pageViews.size() > 0) {
            pageViews.clear();
            cachedPageViews.clear();
        }
        int mLstAdSize = imageUrls.size();
        int[] iconLen = {R.drawable.splash_page_1, R.drawable.splash_page_2, R.drawable.splash_page_3};
        ImageView imageView;
        for (int i = 0; i < mLstAdSize; i++) {
            String imgUrl = imageUrls.get(i);
            if ((imgUrl != null) && (!TextUtils.isEmpty(imgUrl))) {
                imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Only the view for the last URL index gets the click that records isPalySplash
                // and leaves; if that last URL is empty no view gets it, since the index counts
                // URLs, not views.
                if(i == imageUrls.size()-1){
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SpUtil.putBoolean(getContext(),Constant.isPalySplash,true);
                            navigateToMain();
                        }
                    });
                }
                pageViews.add(imageView);
                // Each view gets its own BitmapUtils and config to load its URL into.
                BitmapDisplayConfig config = new BitmapDisplayConfig();
                config.setShowOriginal(false);
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.display(imageView, imageUrls.get(i), config);
            }
        }
        bannerPager.setCurrentItem(0);
    }

    /**
     * 初始化内容显示布局
     */
    private void initBannerPager() {
        bannerPager = (ViewPagerEx) findViewById(R.id.banner_viewPager);
        ViewPageExAdapter pageExAdapter = new ViewPageExAdapter(this, pageViews);
        bannerPager.setAdapter(pageExAdapter);
        bannerPager.setCurrentItem(0);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (pageViews.size() > 0) {
                    // Reduces the pager position to a page index; with 3 pages, position 7 is page
                    // 1.
                    int nSel = i % pageViews.size();
                    // Selections are forwarded only until the last page is reached; the flag is
                    // set after this check, so the last page's own selection is still forwarded.
                    if (!atLastPage) {
                        Message msg = Message.obtain(carouselHandler, CarouselHandler.MSG_SELECT_PAGE, i, 0);
                        carouselHandler.sendMessage(msg);
                    }
                    if (nSel == (pageViews.size() - 1)) {
                        atLastPage = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // At the start of a drag: once the last page has been reached any drag leaves for
                // navigateToMain, otherwise the handler gets MSG_PAGE_DRAGGED, which it ignores.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (atLastPage) {
                        navigateToMain();
                    } else {
                        carouselHandler.sendEmptyMessage(CarouselHandler.MSG_PAGE_DRAGGED);
                    }
                }
            }
        });

        bannerPager.setCurrentItem(1073741823);
    }




    /**
     * Keeps the carousel position: MSG_SELECT_PAGE stores the selected pager position in
     * currentIndex and MSG_NEXT_PAGE moves the pager one step past it; the dragged and settled
     * messages do nothing.
     */
    private static class CarouselHandler extends Handler {
        protected static final int MSG_NEXT_PAGE = 1;
        protected static final int MSG_PAGE_DRAGGED = 2;
        protected static final int MSG_PAGE_SETTLED = 3;
        protected static final int MSG_SELECT_PAGE = 4;
        protected static final long AUTO_SCROLL_DELAY = 500;

        private int currentIndex = 0;
        private WeakReference<SplashActivity> activityRef;

        protected CarouselHandler(WeakReference<SplashActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity host = activityRef.get();
            // Drops the message once the activity has been collected.
            if (host == null) {
                return;
            }
            switch (msg.what) {
                case MSG_NEXT_PAGE:
                    // No guide views yet, so there is nothing to advance.
                    if (host.pageViews.size() == 0) {
                        return;
                    }
                    currentIndex++;
                    host.bannerPager.setCurrentItem(currentIndex);
                    break;

                case MSG_PAGE_DRAGGED:
                    break;

                case MSG_PAGE_SETTLED:
                    break;
                case MSG_SELECT_PAGE:
                    // The position is stored before the empty check, so it is kept even when there
                    // are no pages.
                    currentIndex = msg.arg1;
                    if (host.pageViews.size() == 0) {
                        return;
                    }
                    int pos = currentIndex % host.pageViews.size();
                    host.cachedPageViews.size();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Unlike the login branch of navigateToMain, this does not finish the launch screen.
     */
    private void gotoLogin() {
        Intent intent = new Intent(getContext(), LoginActivity2.class);
        startActivity(intent);
    }
}
