/*
 * Shows one vehicle's details: initEventAndData sets the toolbar title, stores the boot type
 * (empty when absent) and the plate from the launching intent, and loads a car image with Glide
 * from the serialized CarInfoBean extra. CarDetailActivity_ViewBinding fills the view fields and
 * the purchase button's click handler; a click reads the same extras again and logs them.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;

/**
 * 车辆详情
 */
public class CarDetailActivity extends BaseActivityByGushi {
    private static final String TAG = CarDetailActivity.class.getSimpleName();

    public static final String EXTRA_BOOT_TYPE = "boot_type";
    public static final String EXTRA_IM = "im";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.btn_go_parts_purchase)
    Button btnGoPartsPurchase;
    /**
     * Never null after initEventAndData, because a missing extra is stored as an empty string.
     */
    private String bootType = "";
    private String plate;
    /**
     * Eighteen row labels for vehicle attributes, running from brand and series through to front
     * and rear tyre specs.
     */
    private String[] itemLabels = {
            "品牌",
            "车系",
            "出厂日期",
            "车辆配置",
            "底盘号",
            "排放标准",
            "厂家名称",
            "车厢形式",
            "发动机",
            "燃油标号",
            "变速箱",
            "驱动方式",
            "变速器类型",
            "新车价",
            "上市年月",
            "停产年份",
            "前轮规格",
            "后轮规格"
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_car_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "车辆详情");
        String tmpBootType = getIntent().getStringExtra(EXTRA_BOOT_TYPE);
        this.bootType = tmpBootType == null ? "" : tmpBootType;

        CarInfoBean carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("carInfoBean");
        String vinCode = getIntent().getStringExtra("vin_code");
        this.plate = getIntent().getStringExtra("plate");

        String path = carInfoBean.getBrand();
        String token = getString(getContext(), Constant.access_token, "");
        // The token is joined as one more query parameter; for example, path "img?id=7" and token
        // "t9" give "img?id=7&access_token=t9".
        String imgPath = path + "&access_token=" + token;
        // Tests path rather than imgPath, because imgPath always contains at least
        // "&access_token=" and so is never empty.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(imgPath).centerCrop().placeholder(R.drawable.default_ask).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCarImg);
        }
    }

    /**
     * Fills one label/value row: the row layout found by layoutId must contain TextViews with the
     * ids title_front and title_behind.
     */
    private void setRowText(int layoutId, String title, String context) {
        LinearLayout ll = findViewById(layoutId);
        TextView title_front = ll.findViewById(R.id.title_front);
        title_front.setText(title);
        TextView title_behind = ll.findViewById(R.id.title_behind);
        title_behind.setText(context);
    }

    @OnClick(R.id.btn_go_parts_purchase)
    public void onViewClicked() {

        CarInfoBean carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("carInfoBean");
        String vinCode = getIntent().getStringExtra("vin_code");
       Log.d(TAG, "onViewClicked vin_code= " + vinCode + " carInfoBean= " + carInfoBean.toString());
    }
}
