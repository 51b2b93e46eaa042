/*
 * Shows the EPC structure of one car, with a header image and text, one tab per first-level parts
 * group, and a footer that sums the parts picked. initEventAndData copies the incoming CarInfoBean
 * into an InfoCarBean, which every page and the purchase hand-off use. loadParts then asks the
 * assembly endpoint for groups and adds one EpcFragment per group to the shared fragments and
 * titles lists. Picking another car through img_replace returns in onActivityResult, which drops
 * the old pages and reloads with the new tid. The shared part cache is cleared at start, on a new
 * intent and after each car change, so the count restarts for each car.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentPagerAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcTipsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.fragment.EpcFragment;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import valvaria.library.selectcarstyle.model.bean.CarBean;

public class EPCStructureChatActivity extends BaseActivityByGushi {

    private static final String TAG = EPCStructureChatActivity.class.getSimpleName();

    @BindView(R.id.tv_series_year)
    TextView yearSeriesTv;
    @BindView(R.id.brand_name_tv)
    TextView brandNameTv;

    @BindView(R.id.img_replace)
    ImageView imgReplace;
    @BindView(R.id.main_img)
    ImageView mainImg;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.non_part)
    LinearLayout non_part;

    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;
    TabFragmentPagerAdapter pagerAdapter;
    /**
     * fragments and titles are parallel lists indexed by tab position. loadParts appends to them
     * instead of replacing them.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * tid of the car now shown. It is the sid sent by loadParts and the Mjsid passed to
     * purchasing.
     */
    private String currentTid;

    @Override
    protected int getLayout() {
        return R.layout.epc_structure_chat_activity;
    }

    /**
     * carBean supplies the tid and vin for requests. carInfo supplies the header text and the
     * names sent with them.
     */
    private CarBean carBean;
    private CarInfoBean carInfo;

    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "EPC结构图");
        Intent intent = getIntent();
        // Both extras must be present, because carInfo and carBean are dereferenced without
        // checks.
        carBean = (CarBean) intent.getSerializableExtra("carBean");
        carInfo = (CarInfoBean) intent.getSerializableExtra("infoCarBean");
        boolean isReInquiry = intent.getBooleanExtra("isReInquiry", false);
        // infoCar is the InfoCarBean form of carInfo. It is handed to every page and read again on
        // confirm.
        infoCar = new InfoCarBean();
        infoCar.setTid(carInfo.getMjsid());

        infoCar.setC_oem_brand(carInfo.getBrand());
        infoCar.setC_model_year(carInfo.getModel_year());
        infoCar.setModepath(carInfo.getImagePath());
        infoCar.setSub_brand(carInfo.getSub_brand());
        infoCar.setPrefix(carInfo.getPrefix());
        infoCar.setVin(carInfo.getVin());
        infoCar.setMj_sub_brand(carInfo.getMj_sub_brand());
        String modepath = infoCar.getModepath();
        String token = getString(EPCStructureChatActivity.this, Constant.access_token, "");
        // The token is joined with "&", so modepath is expected to carry a query string already.
        String addokenUrl = modepath + "&access_token=" + token;
        Glide.with(mContext)
                .load(addokenUrl).centerCrop().placeholder(R.mipmap.defult_img)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(mainImg);


        // A re-inquiry shows brand and sub-brand over the stored model info. Otherwise the header
        // joins brand, sub-brand and vehicle system, over year, sales name and emission standard.
        if (isReInquiry) {
            brandNameTv.setText(carInfo.getBrand() + " " + carInfo.getSub_brand());
            yearSeriesTv.setText(carInfo.getModel_info());
        } else {
            brandNameTv.setText(carInfo.getBrand() + " " + carInfo.getSub_brand() + " " + carInfo.getVehicle_sys());
            yearSeriesTv.setText(carInfo.getModel_year() + " " + carInfo.getSales_name() + " " + carInfo.getEmission_std());
        }


        currentTid = carBean.getTid();

        // The request is asynchronous, so the cache clear and recount below finish before any tabs
        // exist.
        loadParts(currentTid);

        EpcSubPartCache.getInstance(getContext()).clear();
        refreshSelectedCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the running activity only resets the picked parts. The car, header and
        // tabs stay as they were.
        EpcSubPartCache.getInstance(getContext()).clear();
        refreshSelectedCount();
    }

    /**
     * Unlike the request in the second-level list, this one sends no level ids, and each returned
     * entry is read for its first-level name and id. With no network it stops early with a toast
     * and leaves the current view as it is.
     */
    private void loadParts(String tid) {
        if (!AppInfo.checkInternet(getContext())) {
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        String access_token = getString(EPCStructureChatActivity.this, Constant.access_token, "");
        String vin = carBean.getVin();
        // Vin is taken from carBean, not carInfo. TextUtils.isEmpty covers both null and "".
        vin = TextUtils.isEmpty(vin) ? "" : vin;
        String prefix = carInfo.getPrefix();
        prefix = TextUtils.isEmpty(prefix) ? "" : prefix;
        String sub_brandName = carInfo.getMj_sub_brand();
        sub_brandName = TextUtils.isEmpty(sub_brandName) ? carInfo.getSub_brand() : sub_brandName;
        // The callback below needs an effectively final copy, because vin is reassigned above and
        // cannot be captured by the anonymous class.
        String finalVin  = vin   ;
        com.lzy.okgo.OkGo.post(UQiAPI.timeandfactoryassembly).params("access_token", access_token)
                .params("sid", tid)
                .params("factory_name", sub_brandName)
                .params("brand_name", infoCar.getC_oem_brand())
                .params("vin", vin)
                .params("prefix", prefix)
                .params(ParamsAddSystemInfo.getToken(EPCStructureChatActivity.this))
                .execute(new FFCallback<GenericEntity<EPCBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<EPCBean>> response) {
                        stopLoading();
                        // Tabs are built only for code 1000 with a non-empty list. An empty list,
                        // another code or a request error all end in the empty state.
                        if (1000 == response.body().getCode()) {
                            List<EPCBean.ListBean> listBean = response.body().getResult().getList();
                            if (listBean != null && listBean.size() > 0) {
                                for (int i = 0; i < listBean.size(); i++) {
                                    EPCBean.ListBean assemblyAndTimerBean = listBean.get(i);
                                    String type = assemblyAndTimerBean.getFirstLevelName();
                                    EpcFragment epcFragment = new EpcFragment();
                                    Bundle bundle = new Bundle();
                                    // Each page gets the car tid, the vin, its own first-level id
                                    // and the shared infoCar. Only the page at index 0 gets first
                                    // set to true.
                                    bundle.putString("tid", tid);
                                    bundle.putString("vin", finalVin);
                                    bundle.putString("levelId", assemblyAndTimerBean.getFirstLevelId());
                                    bundle.putSerializable("carInfo", infoCar);
                                    if (i == 0) {
                                        bundle.putBoolean("first", true);
                                    }
                                    epcFragment.setArguments(bundle);
                                    fragments.add(epcFragment);
                                    titles.add(type);
                                }

                                //初始化适配器
                                pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
                                // A new adapter is built on each successful load, over the same
                                // two lists.
                                mainVp.setAdapter(pagerAdapter);
                                mainVp.setCurrentItem(0);
                                // The offscreen limit equals the page count, so every page is
                                // created and kept alive: 5 groups keep all 5 fragments loaded.
                                mainVp.setOffscreenPageLimit(listBean.size());
                                mTablayout.setupWithViewPager(mainVp);
                                mainVp.setVisibility(View.VISIBLE);
                                non_part.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShort(getContext(), "暂无数据!");
                                showEmptyState();
                            }

                        } else {
                            ToastUtil.showShort(getContext(), response.body().getMessage());
                            showEmptyState();
                        }

                    }

                    @Override
                    public void onError(Response<GenericEntity<EPCBean>> response) {
                        stopLoading();
                        showEmptyState();
                    }
                });

    }

    /**
     * Shows the no-parts panel in place of the pager. Pages from an earlier load stay in the
     * lists.
     */
    void showEmptyState() {
        non_part.setVisibility(View.VISIBLE);
        mainVp.setVisibility(View.GONE);
    }

    /**
     * Request code matched in onActivityResult for the car picker.
     */
    public static final int REQUEST_SELECT_CAR = 1000;

    @OnClick(R.id.img_replace)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The picker is started through an implicit action string and is flagged with isForResult.
        intent.setAction("android.intent.action.SelectCayStyleActivity");
        intent.putExtra("isForResult", true);
        startActivityForResult(intent, REQUEST_SELECT_CAR);
    }

    /**
     * Assigned in initEventAndData before loadParts reads it.
     */
    private InfoCarBean infoCar;

    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                EpcSubPartCache.getInstance(getContext()).clear();
                ToastUtil.showShort(getContext(), "已清空");
                refreshSelectedCount();
                break;
            case R.id.tv_confirm:
                if (infoCar != null) {
                    String modepath = infoCar.getModepath();
                    String c_oem_brand = infoCar.getC_oem_brand();
                    String c_model_year = infoCar.getC_model_year();
                    // The series comes from carInfo's vehicle system, defaulting to empty, and is
                    // joined to the year with no separator.
                    String c_series = TextUtils.isEmpty(carInfo.getVehicle_sys()) ? "" : carInfo.getVehicle_sys();

                    CarInfoBean carInfoBean = new CarInfoBean();
                    carInfoBean.setBrand(c_oem_brand);
                    carInfoBean.setVehicle_sys(c_series + c_model_year);
                    carInfoBean.setImagePath(modepath);
                    // currentTid follows the car changes made in onActivityResult, while infoCar
                    // is set only in initEventAndData.
                    carInfoBean.setMjsid(currentTid);
                    carInfoBean.setSub_brand(infoCar.getSub_brand());

                    Navigator.openPartsPurchasing(getContext(), carInfoBean, null);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on every resume, so parts added on the page screens show up when the user
        // returns.
        refreshSelectedCount();
    }

    /**
     * Sums part_num over every cached entry, and each value must parse as an integer. Because the
     * prefix literal has three characters, a total of 7 gives a five-character text with only
     * position 3 in red.
     */
    private void refreshSelectedCount() {
        List<EpcSubPartBean> epcSubPartBeens = EpcSubPartCache.getInstance(getContext()).loadAll();
        if (epcSubPartBeens.size() > 0) {
            int countTv = 0;
            for (EpcSubPartBean epcSubPartBean : epcSubPartBeens) {
                String part_num = epcSubPartBean.getPart_num();
                countTv += Integer.valueOf(part_num);
            }
            String countStr = String.valueOf(countTv);
            String str = "已添加" + countStr + "件";

            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, 3, 3 + countStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(builder);
        } else {
            areadSelectedPart.setText("未添加配件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three conditions must hold. A cancelled picker or missing data leaves the current
        // car and tabs in place.
        if ((REQUEST_SELECT_CAR == requestCode)&&(resultCode == RESULT_OK)&&(data != null)) {
            // The result must carry a carBean extra, because bean is dereferenced directly.
            CarBean bean = (CarBean) data.getSerializableExtra("carBean");

            currentTid = bean.getTid();

            // The old tabs are dropped and the adapter notified before reloading, because
            // loadParts appends to these same lists. The old pages leave the fragment manager too,
            // or the next adapter would find them again under their page tags.
            if (fragments != null) {
                androidx.fragment.app.FragmentTransaction drop = getSupportFragmentManager().beginTransaction();
                for (Fragment page : fragments) {
                    drop.remove(page);
                }
                drop.commitNow();
                fragments.clear();
            }
            if (titles != null) {
                titles.clear();
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }

            // Only the sid changes on reload. carInfo, infoCar and the vin from the first carBean
            // are still the ones sent.
            loadParts(currentTid);
            EpcSubPartCache.getInstance(getContext()).clear();
            refreshSelectedCount();

        }

    }

    private long lastRequestTime;
    private List<EpcTipsBean.ResultBean> tips = new ArrayList<>();
}
