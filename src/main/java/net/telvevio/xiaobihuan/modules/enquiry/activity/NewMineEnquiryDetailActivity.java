/*
 * Reads an IMReportBean from the intent, shows its brand and model text, copies its part list into
 * a local list and shows that list in a RecyclerView. Tapping a part's photo entry splits its
 * comma-separated image URLs into BeanChatImage objects and passes them to
 * Navigator.openSharePhoto, starting at index 0.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.NewMineEnquiryDetailAdapter;
import net.telvevio.xiaobihuan.modules.parts_purchasing.bean.IMReportBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 我的报价：显示聊天里收到的报价单（extra "imReportBean"）——品牌、车型和每个配件的各品质报价；
 * 点配件的图片数看图，确认按钮关闭页面。
 */
public class NewMineEnquiryDetailActivity extends BaseActivityByGushi {

    Toolbar toolbar;
    TextView tvEnquiryId;
    TextView tvBrandName;
    TextView tvModelInfo;
    TextView tv_vin_code;
    RecyclerView rcEnquiry;
    ImageView iv_car_icon;

    /**
     * The same list the adapter receives and the click handler indexes, so adapter positions map
     * straight into it.
     */
    private final List<IMReportBean.AutopartsBean> parts = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_new_mine_enquiry_detail;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "我的报价");
        // A missing extra gives null; the screen then shows an empty list and leaves the text
        // views as inflated.
        IMReportBean report = (IMReportBean) getIntent().getSerializableExtra("imReportBean");
        if (report != null) {
            // Null or empty names are shown as an empty string.
            tvBrandName.setText(TextUtils.isEmpty(report.getBrand_name()) ? "" : report.getBrand_name());
            tvModelInfo.setText(TextUtils.isEmpty(report.getModel_info()) ? "" : report.getModel_info());
            if (report.getAutoparts() != null) {
                parts.addAll(report.getAutoparts());
            }
        }
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext()));
        NewMineEnquiryDetailAdapter adapter = new NewMineEnquiryDetailAdapter(getContext(), parts);
        adapter.setOnShowPhotoClickListener(new NewMineEnquiryDetailAdapter.OnShowPhotoClickListener() {
            @Override
            public void onShowPhotoClick(int position) {
                // Indexes parts by adapter position, so parts must not change without the adapter
                // being told.
                String partImg = parts.get(position).getPart_img();
                if (TextUtils.isEmpty(partImg)) {
                    return;
                }
                List<BeanChatImage> images = new ArrayList<>();
                // For example, "a.jpg,b.jpg" gives two images, and a trailing comma adds none
                // because split drops trailing empty strings.
                for (String url : partImg.split(",")) {
                    BeanChatImage image = new BeanChatImage();
                    image.setNetImageUrl(url);
                    images.add(image);
                }
                Navigator.openSharePhoto(getContext(), images, 0);
            }
        });
        rcEnquiry.setAdapter(adapter);
    }

    public void btn_conforim() {
        finish();
    }
}
