/*
 * Shows one EPC part chosen on a previous screen (name, price, part number, image reference) and
 * lets the user change how many of it are selected, with the counts stored in EpcSubPartCache.
 * initEventAndData reads the intent extras, syncs the stepper with the cached count, wires the
 * stepper to the cache, sets up the replacement-info pager and starts the network request. The
 * request's callback hands the replacement list to primaryFragment. Every count change, and the
 * clear button, ends in refreshSelectedCount, which sums all cached counts into the summary line.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentStatePagerAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.FactoryReplaceBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;
import net.telvevio.xiaobihuan.modules.epc.convert.PartBeanConverter;
import net.telvevio.xiaobihuan.modules.epc.fragment.BrandReplaceMsgFragment;
import net.telvevio.xiaobihuan.modules.epc.fragment.CarStylyReplaceMsgFragment;
import net.telvevio.xiaobihuan.modules.epc.fragment.PrimaryFactoryReplaceMsgFragment;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ClassName:EPCPartDetialsActivity
 * Description:EPC配件详情界面
 */
public class EPCPartDetialsActivity extends BaseActivityByGushi {
    private static final String logTag = EPCPartDetialsActivity.class.getSimpleName();
    @BindView(R.id.img_main)
    ImageView imgMain;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pic_name)
    TextView picName;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.tv_4s_price)
    TextView tv4sPrice;
    @BindView(R.id.tv_oem)
    TextView tvOem;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.part_num)
    SnappingStepper partNum;

    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    private PrimaryFactoryReplaceMsgFragment primaryFragment;
    private BrandReplaceMsgFragment brandFragment;
    private CarStylyReplaceMsgFragment carStyleFragment;
    List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    List<FactoryReplaceBean> factoryReplaces = new ArrayList<>();
    TabFragmentStatePagerAdapter pagerAdapter;
    private InfoCarBean carInfo;
    /**
     * oe and tid are read from the intent and used only as the two query keys of the part-details
     * request.
     */
    private String oe;
    private String tid;
    /**
     * partNumber is filled from selectedPart, reset in the stepper listener, and sent back as
     * "kps_code" when the toolbar's back arrow is pressed.
     */
    private String partNumber;
    /**
     * selectedPart is the part passed in as "EpcPartBean"; its part_number is the count that the
     * decrement path and the confirm button read.
     */
    private PartBean.ListBean selectedPart;
    /**
     * The image path from "pic_path" is used for the thumbnail and again for the full-size view in
     * onBigImgClick.
     */
    private String picPath;
    private String picNum;

    @Override
    protected int getLayout() {
        return R.layout.epc_part_detials_activity;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"");
        toolbar.setNavigationIcon(R.drawable.left_arrow__black);
        // The back arrow returns RESULT_OK with the part number under "kps_code" so the caller can
        // tell which part was viewed, then closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EPCPartDetialsActivity.this.getContext(),SubAssemblyDetialsActivity.class);
                intent.putExtra("kps_code",partNumber);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        Intent intent = getIntent();
        carInfo = (InfoCarBean) getIntent().getSerializableExtra("infoCarBean");
        // selectedPart is dereferenced a few lines below with no null check, so the caller must
        // always supply "EpcPartBean".
        selectedPart = (PartBean.ListBean) intent.getSerializableExtra("EpcPartBean");
        String enable = getIntent().getStringExtra("enable");
        // Only "1" shows the stepper and "0" hides it; any other value or a missing extra leaves
        // the visibility set by the layout.
        if("1".equals(enable)){
            partNum.setVisibility(View.VISIBLE);
        }else if("0".equals(enable)){
            partNum.setVisibility(View.GONE);
        }
        tid = getIntent().getStringExtra("tid");
        oe = getIntent().getStringExtra("oe");
        picPath = getIntent().getStringExtra("pic_path");
        picNum = getIntent().getStringExtra("pic_num");
        partNum.setIsSupportMove(false);
        // The title prefers the standard part name and falls back to the source name when the
        // standard one is null or empty.
        picName.setText(TextUtils.isEmpty(selectedPart.getStdPartName()) ? selectedPart.getSrcPartName() : selectedPart.getStdPartName());
        Glide.with(this)
                .load(picPath)
                .asBitmap()
                .into(imgMain);
        String kps_name = selectedPart.getStdPartName();
        String price_4s = selectedPart.getPartPrice();
        partNumber = selectedPart.getPartNumber();
        String pic_sequence = selectedPart.getPartRefOnImage();
        tvPartName.setText(TextUtils.isEmpty(kps_name) ? "" : kps_name);
        tv4sPrice.setText(TextUtils.isEmpty(price_4s) ? "" : price_4s);
        tvOem.setText(TextUtils.isEmpty(partNumber) ? "" : partNumber);
        tvCode.setText(TextUtils.isEmpty(pic_sequence) ? "" : pic_sequence);
        // Seeds the stepper from the cache: a matching entry sets its count and stops the loop,
        // and any non-matching entry sets 0. With an empty cache the loop never runs and the
        // stepper keeps its initial value. Each stored part_num must be a decimal integer string,
        // otherwise Integer.valueOf throws.
        List<EpcSubPartBean> epcSubPartBeens = EpcSubPartCache.getInstance(getContext()).loadAll();
        for (EpcSubPartBean epcSubPartBean : epcSubPartBeens) {
            String parts_original = epcSubPartBean.getParts_original();
            String part_num = epcSubPartBean.getPart_num();
            if (parts_original.equals(partNumber)) {
                partNum.setValue(Integer.valueOf(part_num));
                partNum.setText(part_num);
                break;
            } else {
                partNum.setValue(0);
                partNum.setText("0");
            }
        }
        partNum.setOnClickTypeListener(new com.bigkoo.snappingstepper.listener.OnClickTypeListener() {
            @Override
            public void onClickType(int value) {
                // A positive value is taken as an increase and a negative one as a decrease; zero
                // does nothing.
                if (value > 0) {
                    partNumber = EPCPartDetialsActivity.this.selectedPart.getPartNumber();
                    boolean existPart = EpcSubPartCache.getInstance(EPCPartDetialsActivity.this.getContext()).hasPart(partNumber);
                    if (existPart) {
                        // For a part already in the cache, the stored count is increased by one
                        // and written to both selectedPart and the cache. For example, a stored
                        // "2" becomes 3.
                        EpcSubPartBean epcSubPartBean = EpcSubPartCache.getInstance(EPCPartDetialsActivity.this.getContext()).findByOriginal(partNumber);
                        String part_num = epcSubPartBean.getPart_num();
                        int data = Integer.valueOf(part_num);
                        data += 1;
                        EPCPartDetialsActivity.this.selectedPart.setPart_number(data);
                        EpcSubPartCache.getInstance(EPCPartDetialsActivity.this.getContext()).updatePartNumByOriginal(partNumber, data + "");
                        Log.e(logTag, "existPart part_num==" + data);
                    }else{
                        // A part not yet in the cache starts at 1 and is inserted as a new entry,
                        // which is the only case that shows the "added" toast.
                        EPCPartDetialsActivity.this.selectedPart.setPart_number(1);
                        EpcSubPartBean epcSubPartBean = PartBeanConverter.convert(EPCPartDetialsActivity.this.selectedPart);
                        EpcSubPartCache.getInstance(EPCPartDetialsActivity.this.getContext()).insert(epcSubPartBean);
                        ToastUtil.show(EPCPartDetialsActivity.this.getContext(),"添加成功");
                        Log.e(logTag, "no existPart ");
                    }
                    refreshSelectedCount();

                } else if (value < 0) {
                    String kps_code = EPCPartDetialsActivity.this.selectedPart.getPartNumber();
                    boolean existPart = EpcSubPartCache.getInstance(EPCPartDetialsActivity.this.getContext()).hasPart(kps_code);
                    if(existPart){
                        // The decrease path takes the current count from selectedPart through
                        // PartBeanConverter, not from the cache entry. It lowers the count by one,
                        // stopping at 0, then writes the result to the cache. For example, 3
                        // becomes 2, and 0 stays 0.
                        EpcSubPartBean epcSubPartBean = PartBeanConverter.convert(EPCPartDetialsActivity.this.selectedPart);
                        String part_num = epcSubPartBean.getPart_num();
                        int data = Integer.valueOf(part_num);
                        Log.e(logTag, "part_num==" + data);
                        if (data > 0) {
                            data-=1;
                            epcSubPartBean.setPart_num(data + "");
                            EPCPartDetialsActivity.this.selectedPart.setPart_number(data);
                        }else{
                            epcSubPartBean.setPart_num("0" + "");
                            EPCPartDetialsActivity.this.selectedPart.setPart_number(0);
                        }
                        String part_num_after = epcSubPartBean.getPart_num();
                        EpcSubPartCache.getInstance(EPCPartDetialsActivity.this.getContext()).updatePartNumByOriginal(kps_code, part_num_after + "");
                    }else{
                        // A part with no cache entry is treated as already at its minimum, so
                        // nothing is stored.
                        ToastUtil.showShort(EPCPartDetialsActivity.this.getContext(),"该配件数量已达到最小值！");
                    }

                    refreshSelectedCount();

                }
            }
        });

        primaryFragment = new PrimaryFactoryReplaceMsgFragment();
        brandFragment = new BrandReplaceMsgFragment();
        carStyleFragment = new CarStylyReplaceMsgFragment();
        // The adapter receives only primaryFragment. Its content arrives later, when
        // loadPartDetails' callback calls onPartReplacesLoaded.
        fragments.add(primaryFragment);
        tabTitles.add("原厂替换信息");
        pagerAdapter = new TabFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mainVp.setAdapter(pagerAdapter);
        mainVp.setCurrentItem(0);
        //预加载数量
        mainVp.setOffscreenPageLimit(3);
        mainTl.setupWithViewPager(mainVp);
        // The request is sent asynchronously, so refreshSelectedCount below runs before any
        // response arrives.
        loadPartDetails();


        refreshSelectedCount();
    }

    private void loadPartDetails() {
        this.startLoading();
        // The access token defaults to an empty string when none is stored, and the request is
        // still sent.
        String token = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Call<EPCPartsInforDetialsBean> partBeanCall = RetrofitHelper.getBaseApis().getPartsInfoBytidAndoe(tid,oe,token);
        partBeanCall.enqueue(detailsCallback);
    }

    Callback<EPCPartsInforDetialsBean> detailsCallback = new Callback<EPCPartsInforDetialsBean>() {
        @Override
        public void onResponse(Call<EPCPartsInforDetialsBean> call, Response<EPCPartsInforDetialsBean> response) {
            stopLoading();
            EPCPartsInforDetialsBean detailsBean = response.body();
            // A null body, for example from a non-2xx response, ends the callback silently after
            // the spinner is hidden.
            if(detailsBean==null){
                return;
            }
            // Only code 1000 counts as success; any other code shows the server's message in a
            // snackbar.
            if (detailsBean.getCode() == 1000) {
                EPCPartsInforDetialsBean.ResultBean result = detailsBean.getResult();
                if (result != null) {
                    List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> factory_replace = result.getList();
                    // The result's list is passed to primaryFragment as-is, including when it is
                    // null or empty.
                    primaryFragment.onPartReplacesLoaded(factory_replace);
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, detailsBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<EPCPartsInforDetialsBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            // The check skips the snackbar when the view fields have already been cleared, for
            // example after the bindings are released.
            if(toolbar!=null){
                SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and the @OnClick handlers from this activity, and
        // every later use of those fields depends on it having run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                partNum.setText("0");
                partNum.setValue(0);
                ToastUtil.showShort(getContext(),"已清空");
                selectedPart.setPart_number(0);
                EpcSubPartCache.getInstance(getContext()).updatePartNumByOriginal(partNumber, "0");
                // The clear button first writes 0 for this part and then empties the whole cache,
                // so parts added on other screens are dropped too, and the summary switches to
                // "未添加配件".
                EpcSubPartCache.getInstance(getContext()).clear();
                refreshSelectedCount();
                break;
            case R.id.tv_confirm:
                // Confirm checks the count held in selectedPart. At 0 it asks the user to add
                // parts; otherwise it opens purchasing only when car info was passed in, and with
                // no car info it does nothing.
                EpcSubPartBean epcSubPartBean = PartBeanConverter.convert(selectedPart);
                String part_num = epcSubPartBean.getPart_num();
                int data = Integer.valueOf(part_num);
                if (data == 0) {
                    ToastUtil.show(this,"请增加配件数量");
                } else if (carInfo != null) {
                    Navigator.openPartsPurchasing(getContext(), null, null);
                }
                break;
        }
    }
    @OnClick(R.id.show_big_img)
    public void onBigImgClick() {
        // The first argument passed is an empty string and the second is the same picPath that was
        // loaded into the thumbnail.
        Navigator.openDrawViewFromContext(getContext(),"",picPath);
    }

    /**
     * Sums part_num over every cached entry, so the total covers all selected parts, not just this
     * one.
     */
    private void refreshSelectedCount() {
        List<EpcSubPartBean> epcSubPartBeens = EpcSubPartCache.getInstance(getContext()).loadAll();
        // A non-empty cache always produces the counted text, even when every entry is 0, which
        // gives "已添加0件".
        if (epcSubPartBeens.size() > 0) {
            int count=0;
            for (EpcSubPartBean epcSubPartBean : epcSubPartBeens) {
                String part_num = epcSubPartBean.getPart_num();
                count+=Integer.valueOf(part_num);
            }
            String part_num = String.valueOf(count);
            // The digits start after the three-character prefix "已添加" and are coloured opaque red.
            // For example, a total of 12 gives "已添加12件", with the span covering indices 3 to 5,
            // which is "12".
            SpannableStringBuilder ss = new SpannableStringBuilder("已添加" + part_num + "件");
            ForegroundColorSpan textSpan = new ForegroundColorSpan(0xffff0000);
            ss.setSpan(textSpan, 3, part_num.length() + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(ss);
        } else {
            areadSelectedPart.setText("未添加配件");
        }
    }

}
