/*
 * Shows one product: initEventAndData reads goodsId and pageType from the intent and wires the
 * banner, tabs, car-model list and store link, then loadGoodsInfo fetches the details and
 * showGoods fills the views. The goods field holds the loaded result and is shared by the store
 * click, car-model expansion and contact-shop handlers; it stays null until the first successful
 * load. The quantity in number is shared by the stepper, the edit dialog, add-to-cart and buy-now,
 * which send it together with goodsId. The three tabs scroll the page to the goods, detail and
 * car-model sections.
 */
package net.telvevio.xiaobihuan.modules.goods.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.belrevo.view.TableView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseD;
import net.telvevio.xiaobihuan.common.bean.StoreLittleBean;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CustomerServiceEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.common.view.MyScrollView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ConfirmOrderActivity;
import net.telvevio.xiaobihuan.modules.carmodel.adapter.CarTypeAdapter2;
import net.telvevio.xiaobihuan.modules.carmodel.util.CarModelListBuilder;
import net.telvevio.xiaobihuan.modules.goods.bean.CarModeBean;
import net.telvevio.xiaobihuan.modules.goods.bean.GoodDetialsResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImServiceResponseBean;
import net.telvevio.xiaobihuan.modules.goods.bean.WearGoodsCarModelListBean;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

/**
 * 商品详情。Navigator.openGoodsDetails 传入 "goodsId" 和 "pageType"（PageType，Serializable）；
 * GONE_BOTTOM_LAYOUT 隐藏底部的数量、加入购物车和立即购买栏。
 */
public class GoodsDetialsActivity extends BaseActivityByGushi {

    /**
     * NORMAL leaves the bottom bar as laid out; only GONE_BOTTOM_LAYOUT changes it.
     */
    public enum PageType {
        NORMAL, GONE_BOTTOM_LAYOUT
    }

    RelativeLayout llBottonLayout;
    TextView contactshop;
    Toolbar toolbar;
    TabLayout mTablayout;
    LinearLayout mLLOne;
    LinearLayout mLLTwo;
    LinearLayout mLLThree;
    MyScrollView mScrollView;
    Banner bannerHome;
    TextView buy;
    TextView dispatchDescription1Tv;
    WebView webView;
    TextView goodNameTv;
    TextView goodPriceTv;
    TextView detailTv;
    TextView prefix_price;
    TextView tvPromtionPrice;
    TableView tableView;
    MyListView applyCarTypeListView;
    TextView tvNumber;

    private String goodsId;
    /**
     * Null until showGoods runs; the store click and contact-shop handlers return early while it
     * is null.
     */
    private GoodDetialsResponseBean.ResultBean goods;
    /**
     * Purchase quantity, starting at 1; the minus button and the edit dialog never set it below 1.
     */
    private int number = 1;
    /**
     * Final because the banner adapter keeps this same list; showGoods refills it in place and
     * notifies the adapter.
     */
    private final List<String> imageList = new ArrayList<>();
    /**
     * Rows currently shown in the car-model list, the same list passed to carTypeAdapter, so it is
     * only cleared and refilled, never replaced.
     */
    private final List<CarModeBean> carModels = new ArrayList<>();
    private CarTypeAdapter2 carTypeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detials;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "商品详情");
        goodsId = getIntent().getStringExtra("goodsId");
        // getSerializableExtra gives null when no pageType was passed; null is not
        // GONE_BOTTOM_LAYOUT, so the bottom bar stays visible.
        PageType pageType = (PageType) getIntent().getSerializableExtra("pageType");
        if (pageType == PageType.GONE_BOTTOM_LAYOUT) {
            llBottonLayout.setVisibility(View.GONE);
        }
        // Shows the starting quantity of 1 before anything is loaded.
        tvNumber.setText(String.valueOf(number));

        // The adapter is built over imageList while it is still empty; images appear only when
        // showGoods fills it and calls notifyDataSetChanged.
        bannerHome.setAdapter(new BannerImageAdapter<String>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each slide loads its URL with Glide, showing icon_default_small until the image
                // arrives.
                Glide.with(GoodsDetialsActivity.this).load(data)
                        .placeholder(R.drawable.icon_default_small)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));

        // 三个标签分别滚动到商品、详情、适用车型三段
        mTablayout.addTab(mTablayout.newTab().setText("商品"));
        mTablayout.addTab(mTablayout.newTab().setText("详情"));
        mTablayout.addTab(mTablayout.newTab().setText("适用车型"));
        // Selecting a tab and reselecting it both scroll, so tapping the current tab after
        // scrolling by hand brings its section back into view.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }
        });

        // carModels is empty here, so no row can be clicked until showGoods fills it;
        // onCarModelClick therefore always finds goods set.
        carTypeAdapter = new CarTypeAdapter2(this, carModels);
        applyCarTypeListView.setAdapter(carTypeAdapter);
        applyCarTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCarModelClick(position);
            }
        });

        // 店铺名称：进入店铺详情
        detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods != null) {
                    Navigator.openShopDetails(GoodsDetialsActivity.this, goods.getStore_id());
                }
            }
        });
        // Runs last so the adapters and listeners that showGoods relies on already exist.
        loadGoodsInfo();
    }

    private void scrollToTab(int position) {
        // Position 0 picks the goods section, 1 the detail section, and any other value the
        // car-model section.
        LinearLayout target = position == 0 ? mLLOne : position == 1 ? mLLTwo : mLLThree;
        // getTop is the section's offset inside its parent, used here as the target scroll y.
        mScrollView.smoothScrollTo(0, target.getTop());
    }

    /**
     * Read from SpUtil on every request; an empty string is passed when no token is stored.
     */
    private String accessToken() {
        return SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
    }

    private void loadGoodsInfo() {
        // stopLoading is called in onNext, onError and onComplete, so on a stream that emits and
        // then completes it runs twice.
        startLoading();
        // The request runs on the io scheduler, is bound to the activity lifecycle, and delivers
        // on the main thread so the callbacks can touch views.
        RetrofitHelper.getBaseApis().getGoodsInfor(accessToken(), goodsId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodDetialsResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodDetialsResponseBean bean) {
                        stopLoading();
                        // Success needs both code 1000 and a non-null result; any other reply
                        // shows the server message instead.
                        if (bean.getCode() == 1000 && bean.getResult() != null) {
                            showGoods(bean.getResult());
                        } else {
                            ToastUtil.showShort(getContext(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopLoading();
                        ToastUtil.showShort(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {
                        stopLoading();
                    }
                });
    }

    private void showGoods(GoodDetialsResponseBean.ResultBean result) {
        // Stored first so the handlers that read goods see this result.
        goods = result;
        // 记入浏览历史
        UQIOnLineDatabaseD.getInstance().getAddBrowsing(this, Collections.singletonMap("goods_id", goodsId));
        goodNameTv.setText(result.getGoods_name());
        // 促销价存在时显示促销价，原价作为划线价
        if (!TextUtils.isEmpty(result.getGoods_promotion_price())) {
            String type = result.getGoods_promotion_type();
            // Type "1" gives the 抢购 label, "2" gives 限量打折, and any other value, including null, an
            // empty label.
            prefix_price.setText("1".equals(type) ? "抢购" : "2".equals(type) ? "限量打折" : "");
            goodPriceTv.setText("￥" + result.getGoods_promotion_price());
            tvPromtionPrice.setText("￥" + result.getGoods_price());
            // Strike-through is set on the view's paint, so it stays on for later texts of this
            // view.
            tvPromtionPrice.getPaint().setStrikeThruText(true);
            tvPromtionPrice.setVisibility(View.VISIBLE);
        } else {
            goodPriceTv.setText("￥" + result.getGoods_price());
            tvPromtionPrice.setVisibility(View.GONE);
        }
        buy.setText("库存：" + result.getGoods_storage());
        dispatchDescription1Tv.setText(result.getDispatch_description());
        detailTv.setText(result.getStore_name());
        // A null body is replaced with an empty page, and the HTML string is loaded directly with
        // no base URL.
        webView.loadDataWithBaseURL(null, result.getGoods_body() == null ? "" : result.getGoods_body(),
                "text/html", "UTF-8", null);

        // Cleared first so a repeated load does not append to old images; a null image list leaves
        // the banner empty.
        imageList.clear();
        if (result.getGoods_image_list() != null) {
            imageList.addAll(result.getGoods_image_list());
        }
        bannerHome.getAdapter().notifyDataSetChanged();

        carModels.clear();
        // Starts the car-model list at the first level of the tree from this result.
        carModels.addAll(CarModelListBuilder.buildBrandList(result.getWear_goods_car_model_list()));
        carTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 适用车型按 品牌 → 车系 → 年款 → 车型 逐级展开；点已展开的行收起到上一级。
     */
    private void onCarModelClick(int position) {
        // typeCode 1, 2 and 3 are the three expandable levels; any other code returns with the
        // list unchanged.
        CarModeBean row = carModels.get(position);
        // The tree is read from goods on every click, and each case rebuilds the whole visible
        // list from it.
        List<WearGoodsCarModelListBean> tree = goods.getWear_goods_car_model_list();
        List<CarModeBean> rows;
        switch (row.getTypeCode()) {
            case 1:
                // An expanded row rebuilds its own level, collapsing it; a collapsed row builds
                // the next level for its indices. E.g. a collapsed typeCode 2 row with firstIndex
                // 0 and secondIndex 2 calls buildYearList(0, 2, tree).
                rows = row.isExpand() ? CarModelListBuilder.buildBrandList(tree)
                        : CarModelListBuilder.buildSeriesList(row.getFirstIndex(), tree);
                break;
            case 2:
                rows = row.isExpand() ? CarModelListBuilder.buildSeriesList(row.getFirstIndex(), tree)
                        : CarModelListBuilder.buildYearList(row.getFirstIndex(), row.getSecondIndex(), tree);
                break;
            case 3:
                rows = row.isExpand() ? CarModelListBuilder.buildYearList(row.getFirstIndex(), row.getSecondIndex(), tree)
                        : CarModelListBuilder.buildModelList(row.getFirstIndex(), row.getSecondIndex(), row.getThreeIndex(), tree);
                break;
            default:
                return;
        }
        // The shared adapter list is refilled in place, then the adapter is told to redraw.
        carModels.clear();
        carModels.addAll(rows);
        carTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 点击数量，弹出输入框修改购买数量。
     */
    void editNumer() {
        // TYPE_CLASS_NUMBER without the signed flag keeps a minus sign out of the input, and the
        // field starts with the current quantity.
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText(String.valueOf(number));
        new AlertDialog.Builder(this)
                .setTitle("购买数量")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString().trim();
                        int value;
                        try {
                            // Empty input becomes 0 and is rejected below; digits beyond the int
                            // range make parseInt throw, which is reported as too large.
                            value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            ToastUtil.show(getContext(), "购买数量过大");
                            return;
                        }
                        // Only values of 1 or more reach setNumber; e.g. "0" is rejected and "3"
                        // sets the quantity to 3.
                        if (value <= 0) {
                            ToastUtil.show(getContext(), "亲，商品数量不能为0");
                            return;
                        }
                        setNumber(value);
                    }
                })
                .show();
    }

    /**
     * Single point that changes number, keeping tvNumber in step with it.
     */
    private void setNumber(int value) {
        number = value;
        tvNumber.setText(String.valueOf(number));
    }

    void onViewClickedll_subtraction() {
        // The quantity stops at 1; pressing minus at 1 does nothing.
        if (number > 1) {
            setNumber(number - 1);
        }
    }

    void onViewClickedll_addtion() {
        // Adds one to the quantity; no bound is applied in this method.
        setNumber(number + 1);
    }

    void onViewClickedlll_add_shop_carts() {
        // Sends goodsId from the intent and the current quantity as a string, so it can run before
        // the details have loaded; code 1000 counts as success.
        RetrofitHelper.getBaseApis().cartAdd2(accessToken(), goodsId, String.valueOf(number), null)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarAddResponBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CarAddResponBean carAddResponBean) {
                        if (carAddResponBean.getCode() == 1000) {
                            ToastUtil.showShort(getContext(), "添加到购物车成功");
                        } else {
                            ToastUtil.showShort(getContext(), carAddResponBean.getMessage());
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

    void onViewClickedllll_buy_now() {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // ConfirmOrderActivity receives type "2" and goods_info as goodsId and quantity joined by
        // a bar, e.g. "123|2" for two of goods 123.
        intent.putExtra("type", "2");
        intent.putExtra("goods_info", goodsId + "|" + number);
        intent.putExtra("itemName", "确认订单");
        startActivity(intent);
    }

    /**
     * 联系店铺：取店铺的第一个客服，打开聊天。
     */
    void onViewClickedll_contactshop() {
        // The store id comes from the loaded goods, so nothing happens before the details arrive.
        if (goods == null) {
            return;
        }
        RetrofitHelper.getBaseApis().getImServiceList(accessToken(), "1", goods.getStore_id())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImServiceResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImServiceResponseBean bean) {
                        List<CustomerServiceEntity> services = bean.getResult();
                        // A non-1000 code, a null list and an empty list all show the same
                        // no-service message.
                        if (bean.getCode() != 1000 || services == null || services.isEmpty()) {
                            ToastUtil.showShort(getContext(), "暂无客服");
                            return;
                        }
                        // The chat screen gets the store id and name from goods plus the first
                        // service's IM username as userId.
                        StoreLittleBean store = new StoreLittleBean();
                        store.setStore_id(goods.getStore_id());
                        store.setStore_name(goods.getStore_name());
                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        intent.putExtra("userId", services.get(0).getIm_username());
                        intent.putExtra("StoreLittleBean", store);
                        startActivity(intent);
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
}
