/*
 * Shows one parts diagram from an EPC catalog entry with the list of parts on it, and lets the
 * user add parts and change quantities in the shared EpcSubPartCache. initEventAndData reads the
 * catalog entry, car info and tid from the starting intent, sets up the picture pager and the part
 * list, then sends two POST requests: one fills the list, the other fetches the diagram shown in
 * img_main. Every add, quantity change, clear, or return from the part detail screen writes to the
 * cache, and updateSelectedCount then recounts every quantity stored there into the label. The
 * total therefore covers everything in the cache, not only parts listed on this screen.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.TabFragmentPagerAdapter;
import net.telvevio.xiaobihuan.modules.epc.adapter.SubAssemblyPartAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;
import net.telvevio.xiaobihuan.modules.epc.fragment.PartPictureFragment;
import net.telvevio.xiaobihuan.modules.epc.convert.PartBeanConverter;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class SubAssemblyDetialsActivity extends BaseActivityByGushi {

    /**
     * Request code for the part detail screen; onActivityResult acts only on results carrying this
     * code.
     */
    private static int partRequestCode=1000;
    @BindView(R.id.img_main)
    ImageView img_main;
    @BindView(R.id.photoViewPager)
    ViewPager photoViewPager;
    @BindView(R.id.pic_name)
    TextView picName;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    List<PartBean.ListBean> partList = new ArrayList<>();
    private SubAssemblyPartAdapter partAdapter;
    /**
     * Shared with partAdapter by reference, so it is changed in place with clear and addAll and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<PartBean.ListBean> partItems = new ArrayList<>();
    private EPCBean.ListBean epcBean;
    /**
     * Starts as the catalog entry's URL and is replaced when loadPartImage succeeds; the big-image
     * click and the detail screen's pic_path use whatever value it holds at that moment.
     */
    private String imgUrl;
    private InfoCarBean infoCarBean;
    private String tid;
    private String picNum;

    @Override
    protected int getLayout() {
        return R.layout.sub_assembly_activity;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "");
        toolbar.setNavigationIcon(R.drawable.left_arrow__black);
        epcBean = (EPCBean.ListBean) getIntent().getSerializableExtra("epcBean");
        infoCarBean= (InfoCarBean) getIntent().getSerializableExtra("infoCarBean");
        tid=getIntent().getStringExtra("tid");
        // The single diagram is always reported to the detail screen as picture number 1.
        picNum="1";
        // Without a catalog entry nothing is set up and no request is sent, so the list stays
        // empty.
        if(epcBean==null)
        {
            ToastUtil.show(this,"暂无数据，请稍后再试");
            return;
        }

        picName.setText(epcBean.getImageName());
        imgUrl = epcBean.getImgUrl();
        // the picture's page in the photo pager
        PartPictureFragment picture = new PartPictureFragment();
        Bundle pictureArgs = new Bundle();
        pictureArgs.putString("imagePath", imgUrl);
        picture.setArguments(pictureArgs);
        // The pager gets exactly one page, titled with the image name.
        photoViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(),
                Collections.singletonList(picture), Collections.singletonList(epcBean.getImageName())));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before loadCarParts runs, because its success callback calls
        // notifyDataSetChanged on it.
        partAdapter = new SubAssemblyPartAdapter(getContext(), partItems);
        mRecycleView.setAdapter(partAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        partAdapter.setOnItemClickListener(new SubAssemblyPartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped part with the catalog entry, car info and
                // current imgUrl; the part number is also sent as oe.
                PartBean.ListBean epcPartBean = partItems.get(position);
                if(epcPartBean!=null)
                {
                    String kps_code = epcPartBean.getPartNumber();
                    Intent intent=new Intent(getContext(), EPCPartDetialsActivity.class);
                    intent.putExtra("epcBean", epcBean);
                    intent.putExtra("EpcPartBean", epcPartBean);
                    intent.putExtra("pic_path", imgUrl);
                    intent.putExtra("pic_num", picNum);
                    intent.putExtra("infoCarBean", infoCarBean);
                    intent.putExtra("tid", tid);
                    intent.putExtra("oe", kps_code);
                    startActivityForResult(intent,partRequestCode);
                }

            }
        });
        partAdapter.setOnAddClickListener(new SubAssemblyPartAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view, int position) {

                PartBean.ListBean epcPartBean = partItems.get(position);
                // Adding always inserts a converted copy, even if the part is already cached; the
                // label is then recomputed from the cache.
                EpcSubPartBean epcSubPartBean = PartBeanConverter.convert(epcPartBean);

                EpcSubPartCache.getInstance(getContext()).insert(epcSubPartBean);
                ToastUtil.show(getContext(), "添加成功");
                updateSelectedCount();
            }
        });
        partAdapter.setOnNumberChangeListener(new SubAssemblyPartAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberIncreased(int position) {
                PartBean.ListBean epcPartBean = partItems.get(position);
                String kps_code = epcPartBean.getPartNumber();
                // A part already in the cache gets the row's current count written back as a
                // string; a new part is inserted from the row.
                boolean existPart = EpcSubPartCache.getInstance(getContext()).hasPart(kps_code);
                if (existPart) {
                    int part_num = epcPartBean.getPart_number();
                    EpcSubPartCache.getInstance(getContext()).updatePartNumByOriginal(kps_code, part_num + "");
                }
                else {
                    EpcSubPartBean epcSubPartBean = PartBeanConverter.convert(epcPartBean);
                    EpcSubPartCache.getInstance(getContext()).insert(epcSubPartBean);
                    ToastUtil.show(getContext(), "添加成功");
                }
                updateSelectedCount();
            }

            @Override
            public void onNumberDecreased(int position) {
                PartBean.ListBean epcPartBean = partItems.get(position);
                String kps_code = epcPartBean.getPartNumber();
                boolean existPart = EpcSubPartCache.getInstance(getContext()).hasPart(kps_code);
                // A count above zero is written back; zero or less deletes the part from the cache
                // and pins the row at 0. Decreasing a part that is not cached only shows a notice.
                if (existPart) {

                    int part_num = epcPartBean.getPart_number();
                    if (part_num > 0) {

                        epcPartBean.setPart_number(part_num);
                        EpcSubPartCache.getInstance(getContext()).updatePartNumByOriginal(kps_code, String.valueOf(part_num));
                    }
                    else {
                        epcPartBean.setPart_number(0);
                        EpcSubPartCache.getInstance(getContext()).deleteByOriginal(kps_code);
                    }
                }
                else {
                    ToastUtil.showShort(getContext(), "该配件未添加");
                }
                updateSelectedCount();
            }
        });
        loadCarParts(epcBean);
        loadPartImage();

    }

    private void loadCarParts(EPCBean.ListBean bean) {

        // startLoading is paired with stopLoading in both callbacks, so the spinner ends on
        // success and on error.
        startLoading();
        String accessToken = getString(this, Constant.access_token, "");
        String sid = infoCarBean == null ? "" : infoCarBean.getTid();
        String vin = infoCarBean == null ? "" : infoCarBean.getVin();
        // Only one vehicle key is filled: with a VIN, sid is blanked; without one, vin goes empty
        // and sid carries the car's tid. With no car info at all, both are sent empty.
        if (TextUtils.isEmpty(vin)) {
            vin = "";
        }
        else {
            sid = "";
        }
        ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.carpartbyepc)
                .params("imageName", bean.getImage())
                .params("sid", sid)
                .params("access_token", accessToken)
                .params("vin", vin)
                .params(ParamsAddSystemInfo.getToken(this)))
                .execute(new FFCallback<GenericEntity<PartBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<PartBean>> response) {
                        stopLoading();
                        if (response != null) {

                            // Only result code 1000 replaces the list; any other code shows the
                            // server's message and leaves the current rows untouched.
                            if (response.body().getCode() == 1000) {

                                List<PartBean.ListBean> listBeans = response.body().getResult().getList();
                                // Each row takes the diagram's image name and prefix from epcBean,
                                // so it carries the identity of the diagram it was listed on.
                                for (PartBean.ListBean bean1 : listBeans) {

                                    bean1.setImage(epcBean.getImage());
                                    bean1.setPrefix(epcBean.getPrefix());
                                }
                                // The list is emptied and refilled in place rather than replaced,
                                // which keeps the adapter's reference valid.
                                partItems.clear();
                                partItems.addAll(listBeans);
                                partAdapter.notifyDataSetChanged();
                            }
                            else {

                                String message = response.body().getMessage();
                                ToastUtil.show(getContext(), message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<PartBean>> response) {
                        // On failure only the spinner stops; the list keeps its previous rows and
                        // no message is shown.
                        stopLoading();
                    }
                });
    }

    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            // Empties the whole shared cache, not just this diagram's parts, then zeroes every row
            // count and refreshes the list and the label.
            case R.id.tv_clean:
                EpcSubPartCache.getInstance(getContext()).clear();
                for (PartBean.ListBean bean : partItems) {

                    bean.setPart_number(0);
                }
                if (partAdapter != null) {
                    partAdapter.notifyDataSetChanged();
                }
                ToastUtil.showShort(getContext(), "已清空");
                updateSelectedCount();
                break;
            case R.id.tv_confirm:
                // Confirm opens the purchasing screen only when car info was passed in; otherwise
                // the click does nothing.
                if(infoCarBean!=null)
                {
                    Navigator.openPartsPurchasing(getContext(), null,null);
                }
                break;
        }
    }
    private void updateSelectedCount() {

        List<EpcSubPartBean> epcSubPartBeens = EpcSubPartCache.getInstance(getContext()).loadAll();

        // An empty cache shows the not-added text instead of a count of zero.
        if (epcSubPartBeens.size() > 0) {

            int totalCount=0;
            // Totals quantities, not entries: two cached parts with counts "2" and "3" give 5.
            // Each stored count must parse as an integer.
            for (EpcSubPartBean epcSubPartBean : epcSubPartBeens) {
                String part_num = epcSubPartBean.getPart_num();
                totalCount=totalCount+Integer.valueOf(part_num);
            }
            String size = String.valueOf(totalCount);

            SpannableStringBuilder builder = new SpannableStringBuilder("已添加" + size + "件");

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

            // Colours only the digits red: for size "12" the text is 已添加12件, whose first three
            // characters are the prefix, so the span covers indexes 3 up to 5.
            builder.setSpan(redSpan, 3, size.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(builder);
        }
        else {

            areadSelectedPart.setText("未添加配件");
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Recomputes the label each time the screen returns to the foreground, which picks up
        // cache changes made while another screen was on top.
        updateSelectedCount();
    }


    /**
     * Bound to the big-image view; it is separate from the View overload, which handles only the
     * clean and confirm buttons.
     */
    @OnClick(R.id.show_big_img)
    public void onViewClicked() {

        // Covers both a catalog entry without an image URL and a fetch that returned an empty one.
        if (TextUtils.isEmpty(imgUrl)) {

            ToastUtil.showShort(getContext(), "暂无图片");
            return;
        }
        // After a successful loadPartImage this opens the fetched URL rather than the catalog
        // entry's own one.
        Navigator.openDrawViewFromContext(getContext(), "", imgUrl);
    }

    /**
     * 请求配件示意图
     */
    private void loadPartImage() {

        ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.carpartbyepcimage)
                .params("prefix", epcBean.getPrefix())
                .params("imageName", epcBean.getImage())
                .params(ParamsAddSystemInfo.getToken(this)))
                .execute(new FFCallback<GenericEntity<Map<String, String>>>() {
                    // Map.getOrDefault needs API level 24; a missing imgUrl key yields an empty
                    // string rather than null.
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(Response<GenericEntity<Map<String, String>>> response) {

                        if(response.body().getCode()==1000)
                        {
                            // Overwrites the field, so later big-image clicks and detail screens
                            // use this URL.
                            imgUrl = response.body().getResult().getOrDefault("imgUrl", "");
                            Glide.with(SubAssemblyDetialsActivity.this).load(imgUrl).asBitmap().into(img_main);
                        }
                        else {
                            // A code other than 1000, like a request error, falls back to the
                            // catalog entry's own image URL.
                            Glide.with(SubAssemblyDetialsActivity.this).load(epcBean.getImgUrl()).asBitmap().into(img_main);
                        }
                    }

                    @Override
                    public void onError(Response<GenericEntity<Map<String, String>>> response) {
                        Glide.with(SubAssemblyDetialsActivity.this).load(epcBean.getImgUrl()).asBitmap().into(img_main);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result from the detail screen that came back with data.
        if (requestCode ==partRequestCode && resultCode == Activity.RESULT_OK&&data!=null) {
            String kps_code = data.getStringExtra("kps_code");
            boolean existPart = EpcSubPartCache.getInstance(getContext()).hasPart(kps_code);
            // If the returned part is not in the cache, the row counts stay as they were.
            if(existPart)
            {
                EpcSubPartBean epcSubPartBean = EpcSubPartCache.getInstance(getContext()).findByOriginal(kps_code);
                String part_num1 = epcSubPartBean.getPart_num();
                int part_num = Integer.valueOf(part_num1);
                // The loop does not stop at the first match, so every row with the same part
                // number gets the cached count.
                for(int i=0;i<partItems.size();i++)
                {
                    PartBean.ListBean epcPartBean = partItems.get(i);
                    String kps_code1 = epcPartBean.getPartNumber();
                    if(kps_code.equals(kps_code1))
                    {
                        epcPartBean.setPart_number(part_num);
                    }
                }
                partAdapter.notifyDataSetChanged();
            }


        }

    }
}
