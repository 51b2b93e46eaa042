/*
 * Shows a remark text and its images, both taken from the launching intent, with the images in a
 * three-column grid. Tapping an image opens the shared photo viewer on the whole image list,
 * starting at the tapped position.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.EnquiryRemarkAdapter;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class EnquiryRemarkActivity extends BaseActivityByGushi {

    /**
     * Intent extra keys that callers use to pass the remark text and the ArrayList of image paths.
     */
    public static final String EXTRA_REMARK = "remark";
    public static final String EXTRA_IMGS = "imgs";
    private static final String TAG = EnquiryRemarkActivity.class.getSimpleName();
    private List<String> imagePaths = new ArrayList<>();

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rc_remark_imgs)
    RecyclerView rcRemarkImgs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_remark;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "备注");
        String remark = getIntent().getStringExtra(EXTRA_REMARK);
        // Clearing first keeps the images from doubling if this setup runs again; the imgs extra
        // is expected to be present.
        imagePaths.clear();
        imagePaths.addAll(getIntent().getStringArrayListExtra(EXTRA_IMGS));
        tvRemark.setText(remark);
        rcRemarkImgs.setLayoutManager(new GridLayoutManager(this, 3));
        EnquiryRemarkAdapter adapter = new EnquiryRemarkAdapter(EnquiryRemarkActivity.this, imagePaths);
        adapter.setItemClickListener(new EnquiryRemarkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A fresh list is built on each tap, wrapping every path as a network image URL in
                // imagePaths order, so position still picks the tapped image; for example, the
                // third cell opens the viewer at index 2.
                List<BeanChatImage> list = new ArrayList<>();
                for (String bean : imagePaths) {
                    BeanChatImage beanChatImage = new BeanChatImage();
                    beanChatImage.setNetImageUrl(bean);
                    list.add(beanChatImage);
                }
               Navigator.openSharePhoto(getContext(),list,position);
            }
        });
        rcRemarkImgs.setAdapter(adapter);
    }
}
