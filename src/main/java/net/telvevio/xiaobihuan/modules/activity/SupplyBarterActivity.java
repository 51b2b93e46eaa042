/*
 * Collects a barter intent form and posts it to the server. initEventAndData builds two row lists:
 * company details prefilled from saved login data, and the brand, discount and amount rows. Each
 * list is shown by an EdittextAdapter that reports edits and arrow taps back through TextChange
 * and ClickArrowRight. The brand row's arrow fetches the brand list and opens
 * BarterBrandListActivity, and the chosen brand comes back in onActivityResult to supply the scale
 * used by the price hint and the submission. submitBarter checks the agreement checkbox and every
 * row before sending.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.EdittextAdapter;
import net.telvevio.xiaobihuan.common.bean.BarterBrandBean;
import net.telvevio.xiaobihuan.common.bean.InputModel;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericListEntity;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.CustomListview;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class SupplyBarterActivity extends BaseActivityByGushi implements View.OnClickListener, EdittextAdapter.InputItemDelegate {
    @BindView(R.id.info)
    CustomListview info;
    @BindView(R.id.message)
    CustomListview message;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.supply)
    TextView supply;
    @BindView(R.id.select_iv)
    ImageView selectIv;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rows 0 to 2 hold company name, phone and address; submitBarter reads them by these indexes.
     */
    private List<InputModel> infoItems = new ArrayList<>();
    /**
     * Rows 0 to 2 hold brand, discount and amount in 万; TextChange, ClickArrowRight,
     * updatePriceHint and submitBarter all rely on these indexes.
     */
    private List<InputModel> messageItems = new ArrayList<>();
    private EdittextAdapter infoAdapter;
    private EdittextAdapter messageAdapter;
    /**
     * Null until BarterBrandListActivity returns a brand; its scale string feeds both the price
     * hint and the submitted "scale".
     */
    private BarterBrandBean selectedBrand;
    /**
     * Range text built by updatePriceHint and sent as "sale_amount"; it stays null until a hint is
     * computed, and clearing the hint keeps the last range.
     */
    private String saleAmount;

    @Override
    protected int getLayout() {
        return R.layout.activity_supply_barter;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易货提交意向书");
        // The agreement checkbox starts in the selected state.
        selectIv.setSelected(true);
        // When logged in, the rows are prefilled from values stored through SpUtil, with the
        // stored address appended to the area text; otherwise they start empty so the placeholders
        // show.
        boolean isLogined = SpUtil.getBoolean(this, Constant.isLogined, false);
        String[] title1 = {"公司名称", "手机号", "地址"};
        String[] detail;
        if (isLogined) {
            detail = new String[]{
                    SpUtil.getString(this, "member_title", ""),
                    SpUtil.getString(this, "member_phone", ""),
                    SpUtil.getString(this, Constant.AREA_INFO, "") + SpUtil.getString(this, Constant.ADDRESS, "")
            };
        } else {
            detail = new String[]{"", "", ""};
        }
        // Each title becomes a row whose placeholder is "请输入" plus that title.
        for (int i = 0; i < title1.length; i++) {
            InputModel inputModel = new InputModel();
            inputModel.setTitle(title1[i]);
            inputModel.setDetail(detail[i]);
            inputModel.setPlaceholder("请输入" + title1[i]);
            infoItems.add(inputModel);
        }
        infoAdapter = new EdittextAdapter(this, infoItems);
        infoAdapter.setInputItemDelegate(this);
        info.setAdapter(infoAdapter);
        // 意向书
        String[] title2 = {"希望处理积压件品牌", "目前配件外采整体折扣", "积压件合计金额(万)"};
        String[] pl2 = {"请选择", "如7.5", "输入金额"};
        // All three rows start as labels with an arrow. Rows 1 and 2 then become type 1 inputs
        // with the unit words 折 and 万, which leaves only the brand row as a label filled through
        // its arrow.
        for (int i = 0; i < title2.length; i++) {
            InputModel inputModel = new InputModel();
            inputModel.setTitle(title2[i]);
            inputModel.setDetail("");
            inputModel.setPlaceholder(pl2[i]);
            inputModel.setShowArrow(true);
            inputModel.setAsLabel(true);
            if (i == 1) {
                inputModel.setArrowWords("折");
                inputModel.setType(1);
                inputModel.setAsLabel(false);
            }
            if (i == 2) {
                inputModel.setArrowWords("万");
                inputModel.setType(1);
                inputModel.setAsLabel(false);
            }
            messageItems.add(inputModel);
        }
        messageAdapter = new EdittextAdapter(this, messageItems);
        messageAdapter.setInputItemDelegate(this);
        message.setAdapter(messageAdapter);
        selectIv.setOnClickListener(this);
        supply.setOnClickListener(this);
        rule.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_iv:
                // Toggles the agreement checkbox and swaps its image to match the new state.
                selectIv.setSelected(!selectIv.isSelected());
                if (selectIv.isSelected()) {
                    selectIv.setImageResource(R.mipmap.square_selected);
                } else {
                    selectIv.setImageResource(R.mipmap.square_unselect);
                }
                break;
            case R.id.supply:
                submitBarter();
                break;
            case R.id.rule:
                // Opens AgreementActivity with the rules page address in the "url" extra.
                Intent intent = new Intent(SupplyBarterActivity.this, AgreementActivity.class);
                intent.putExtra("url", "http://note.youdao.com/s/LgiAojLQ");
                startActivity(intent);

                break;
        }
    }

    private void submitBarter() {
        // The agreement must be ticked before any field is checked.
        if (!selectIv.isSelected()) {
            ToastUtil.show(SupplyBarterActivity.this, "请选择同意《竞拍须知》");
            return;
        }
        String member_title = infoItems.get(0).getDetail();
        String mobile = infoItems.get(1).getDetail();
        String address = infoItems.get(2).getDetail();

        String brand_name = messageItems.get(0).getDetail();
        String discount = messageItems.get(1).getDetail();
        String barter_amount = messageItems.get(2).getDetail();

        // Fields are checked in screen order, and the first empty one shows a toast and stops the
        // submission.
        if (TextUtils.isEmpty(member_title)) {
            ToastUtil.show(SupplyBarterActivity.this, "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(SupplyBarterActivity.this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(SupplyBarterActivity.this, "请输入地址");
            return;
        }

        if (TextUtils.isEmpty(brand_name)) {
            ToastUtil.show(SupplyBarterActivity.this, "请输入选择品牌");
            return;
        }
        if (TextUtils.isEmpty(discount)) {
            ToastUtil.show(SupplyBarterActivity.this, "请输入折扣");
            return;
        }
        if (TextUtils.isEmpty(barter_amount)) {
            ToastUtil.show(SupplyBarterActivity.this, "请输入合计金额");
            return;
        }
        // The scale comes from the chosen brand's string and is sent as a float, while the amount
        // and discount go as raw row text.
        float scale = Float.parseFloat(selectedBrand.getScale());
        com.lzy.okgo.OkGo.post(UQiAPI.submittopurpose).params(ParamsAddSystemInfo.getToken(SupplyBarterActivity.this))
                .params("brand_name", brand_name)
                .params("scale", scale)
                .params("address", address)
                .params("mobile", mobile)
                .params("member_title", member_title)
                .params("barter_amount", barter_amount)
                .params("sale_amount", saleAmount)
                .params("discount", discount)
                .execute(new FFCallback<HashMap<String, Object>>() {
                    @Override
                    public void onSuccess(Response<HashMap<String, Object>> response) {
                        Map<String, Object> result = response.body();
                        // The response is read as a map. Code 1000 means success and opens a
                        // dialog whose button closes this screen; any other code shows the
                        // server's "message" as a toast.
                        Double code = (Double) result.get("code");
                        if (code == 1000) {
                            AlertDialog.Builder builder = DialogUtils.getAlertDialog(mContext, true);
                            builder.setTitle("意向书提交成功")
                                    .setMessage("请等待业务人员稍后会与您联系")
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int whitch) {
                                            finish();
                                        }
                                    })
                                    .create();
                            builder.show();
                        } else {
                            ToastUtil.show(SupplyBarterActivity.this, (String) result.get("message"));
                        }

                    }

                    @Override
                    public void onError(Response<HashMap<String, Object>> response) {
                    }
                });
    }

    private void requestBarterBrands() {
        com.lzy.okgo.OkGo.get(UQiAPI.barterbrandlist).params(ParamsAddSystemInfo.getToken(SupplyBarterActivity.this))
                .execute(new FFCallback<GenericListEntity<BarterBrandBean>>() {
                    @Override
                    public void onSuccess(Response<GenericListEntity<BarterBrandBean>> response) {
                        // Only code 1000 opens the brand list; any other code shows the server
                        // message.
                        if (response.body().getCode() == 1000) {
                            openBrandList(response.body().getResult());
                        } else {
                            ToastUtil.show(SupplyBarterActivity.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<GenericListEntity<BarterBrandBean>> response) {
                    }
                });
    }

    /**
     * The list is passed as a Serializable extra, so its runtime class must implement
     * Serializable; the result returns under request code 1000.
     */
    private void openBrandList(List<BarterBrandBean> result) {
        Intent intent = new Intent(SupplyBarterActivity.this, BarterBrandListActivity.class);
        intent.putExtra("data", (Serializable) result);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A brand counts as chosen only for request code 1000 with result code 1001; the
        // "brandName" extra holds the whole BarterBrandBean, not just a name.
        if (requestCode == 1000 && resultCode == 1001) {
            selectedBrand = (BarterBrandBean) data.getSerializableExtra("brandName");
            // Both the row model and the on-screen row are updated; the price hint is not
            // recomputed here, only when the amount text changes.
            messageItems.get(0).setDetail(selectedBrand.getBrand_name());
            refreshBrandItem(0, selectedBrand.getBrand_name());
        }
    }

    /**
     * Maps an adapter position to a list child by subtracting the first visible position: with
     * position 0 and first visible 0, child 0 is updated. A row scrolled above the top gives a
     * negative index and is skipped.
     */
    private void refreshBrandItem(int itemIndex, String title) {
        int visiblePosition = message.getFirstVisiblePosition();
        if (itemIndex - visiblePosition >= 0) {
            View view = message.getChildAt(itemIndex - visiblePosition);
            messageAdapter.updateView(view, itemIndex, title);
        }
    }


    /**
     * Shows a sale range of 90% to 110% of amount times brand scale, or clears the hint when no
     * brand is chosen or the amount is empty or not a number.
     */
    private void updatePriceHint() {
        if (selectedBrand == null) {
            priceTv.setText("");
            return;
        }
        if (TextUtils.isEmpty(messageItems.get(2).getDetail())) {
            priceTv.setText("");
            return;
        }
        float inputPrice;
        try {
            inputPrice = Float.parseFloat(messageItems.get(2).getDetail());
        } catch (NumberFormatException e) {
            // An amount not yet a number, such as a lone ".", shows no hint until it is one.
            priceTv.setText("");
            return;
        }

        float scale = Float.parseFloat(selectedBrand.getScale());

        // Example: amount 10 and scale 0.8 give 8.0, so 7.2 and 8.8 truncate to 7 and 8, and the
        // hint reads ¥7万 ~ ¥8万.
        float allP = inputPrice * scale;
        int startP = (int) (allP * 0.9);
        int endP = (int) (allP * 1.1);

        saleAmount = "¥" + startP + "万 ~ ¥" + endP + "万";

        priceTv.setText(saleAmount);
    }

    @Override
    public void ClickArrowRight(int position, ListAdapter adapter) {
        if (position == 0) {
            requestBarterBrands();
        }
    }

    @Override
    public void TextChange(int position, String title, ListAdapter adapter) {
        if (adapter == infoAdapter) {
            infoItems.get(position).setDetail(title);
        } else {
            messageItems.get(position).setDetail(title);
            if (position == 2) {
                updatePriceHint();
            }
        }
    }
}
