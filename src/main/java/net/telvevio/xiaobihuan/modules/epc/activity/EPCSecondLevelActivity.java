/*
 * Shows the second-level parts groups under one first-level EPC entry, and lets the user open a
 * group or go on to purchasing. initEventAndData reads the chosen entry and the car from the
 * launching intent and sets up the list. It then calls loadParts, whose POST response replaces the
 * contents of beanList, the same list the adapter was built on. The part cache reached through
 * EpcSubPartCache.getInstance is shared with other screens. refreshSelectedCount reads that cache
 * on every resume and after a clear, so the footer shows the total quantity picked so far.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.adapter.EpcSecondLevelAdapter;
import net.telvevio.xiaobihuan.modules.epc.bean.EPCBean;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.InfoCarBean;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class EPCSecondLevelActivity extends BaseActivityByGushi {

    /**
     * Entry picked on the previous screen. Its tid becomes the sid of the request here and the
     * Mjsid of the purchase hand-off.
     */
    private EPCBean.ListBean selectedBean;
    String tid;
    InfoCarBean carInfo;
    public static final String subListBeanKey = "subListBean";
    public static final String infoCarBeanKey = "infoCarBean";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainRv)
    RecyclerView mainRv;
    @BindView(R.id.aread_selected_part)
    TextView areadSelectedPart;

    private EpcSecondLevelAdapter adapter;
    /**
     * The adapter holds this same instance, so loadParts changes it in place instead of replacing
     * it; otherwise the adapter would keep showing stale rows.
     */
    List<EPCBean.ListBean> beanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_epc_second_level;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // Both extras must be present: selectedBean is dereferenced on the next line, and carInfo
        // is dereferenced without a check in loadParts.
        selectedBean = (EPCBean.ListBean) intent.getSerializableExtra(subListBeanKey);
        tid = selectedBean.getTid();
        carInfo = (InfoCarBean) intent.getSerializableExtra("carInfo");

        String title = selectedBean.getSecondLevelName();
        setToolBar(toolbar, title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mainRv.setLayoutManager(layoutManager);
        mainRv.setItemAnimator(new DefaultItemAnimator());
        adapter = new EpcSecondLevelAdapter(this, beanList);
        mainRv.setAdapter(adapter);
        mainRv.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        adapter.setOnItemClickListener(itemClickListener);


        // Runs once per creation. The list stays empty until the asynchronous response arrives.
        loadParts(selectedBean);

    }

    /**
     * Asks the assembly endpoint for one first-level and second-level pair of this car. A null vin
     * and an empty prefix are sent as empty strings. The factory name falls back from the Mj
     * sub-brand to the plain sub-brand when the former is empty: Mj sub-brand "" with sub-brand
     * "X" sends "X".
     */
    private void loadParts(EPCBean.ListBean listBean) {
        startLoading();
        String access_token = SpUtil.getString(getContext(), Constant.access_token, "");
        String vin = selectedBean.getVin();
        vin = vin == null ? "" : vin;
        String prefix = carInfo.getPrefix();
        prefix = TextUtils.isEmpty(prefix) ? "" : prefix;
        String sub_brandName = carInfo.getMj_sub_brand();
        sub_brandName = TextUtils.isEmpty(sub_brandName) ? carInfo.getSub_brand() : sub_brandName;

        com.lzy.okgo.OkGo.post(UQiAPI.timeandfactoryassembly)
                .params("access_token", access_token)
                .params("sid", tid)
                .params("levelId", listBean.getFirstLevelId())
                .params("secondLevelId", listBean.getSecondLevelId())
                .params("factory_name", sub_brandName)
                .params("brand_name", carInfo.getC_oem_brand())
                .params("vin", vin)
                .params("prefix", prefix)
                .params(ParamsAddSystemInfo.getToken(EPCSecondLevelActivity.this))
                .execute(new FFCallback<GenericEntity<EPCBean>>() {
                    @Override
                    public void onSuccess(Response<GenericEntity<EPCBean>> response) {
                        stopLoading();
                        // A body code of 1000 marks success. Any other code shows the server's
                        // message and leaves the current rows unchanged.
                        if (1000 == response.body().getCode()) {
                            List<EPCBean.ListBean> list = response.body().getResult().getList();
                            // A null list keeps the previous rows, while an empty list clears
                            // them.
                            if (list != null) {
                                beanList.clear();
                                beanList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(EPCSecondLevelActivity.this, response.body().getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<GenericEntity<EPCBean>> response) {
                        // A failure only ends the loading indicator. No message is shown and the
                        // list is left untouched.
                        stopLoading();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on every resume, so parts added to the shared cache on later screens appear in
        // the footer when the user comes back.
        refreshSelectedCount();
    }

    EpcSecondLevelAdapter.OnItemClickListener itemClickListener = new EpcSecondLevelAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // Guards clicks that arrive while there are no rows.
            if (beanList == null || beanList.size() <= 0) return;
            EPCBean.ListBean bean = beanList.get(position);
            if(carInfo==null){
                ToastUtil.showShort(getContext(), "数据异常");
                return;
            }
            // Passes the car's own tid here, not the tid field taken from selectedBean.
            String tid = carInfo.getTid();
            Navigator.openSubAssemblyDetails(getContext(), tid, bean, carInfo);
        }
    };

    @OnClick({R.id.tv_clean, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                // Empties the shared cache, so other screens reading it see no parts either.
                EpcSubPartCache.getInstance(getContext()).clear();
                ToastUtil.showShort(getContext(), "已清空");
                refreshSelectedCount();
                break;
            case R.id.tv_confirm:
                if (carInfo != null) {
                    String modepath = carInfo.getModepath();
                    String c_oem_brand = carInfo.getC_oem_brand();
                    String c_model_year = carInfo.getC_model_year();
                    // Only the series is defaulted to empty. The vehicle system label joins series
                    // and year with no separator, so "S" and "2019" give "S2019".
                    String c_series = TextUtils.isEmpty(carInfo.getC_series()) ? "" : carInfo.getC_series();

                    CarInfoBean carInfoBean = new CarInfoBean();
                    carInfoBean.setBrand(c_oem_brand);
                    carInfoBean.setVehicle_sys(c_series + c_model_year);
                    carInfoBean.setImagePath(modepath);
                    carInfoBean.setMjsid(tid);

                    Navigator.openPartsPurchasing(getContext(), carInfoBean, null);
                }

                break;
        }
    }

    /**
     * Sums part_num over every cached entry. Each value must parse as an integer, or
     * Integer.valueOf throws NumberFormatException.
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
            // The prefix literal is three characters long, so the span from 3 to 3 plus the digit
            // count covers exactly the number. A total of 12 gives a six-character text with
            // positions 3 and 4 in red.
            builder.setSpan(redSpan, 3, 3 + countStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            areadSelectedPart.setText(builder);
        } else {
            areadSelectedPart.setText("未添加配件");
        }
    }
}
