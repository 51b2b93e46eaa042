/*
 * Shows an enquiry or a quotation passed in from a chat message, without making any network
 * request. The intent supplies a report type, which picks the title, and a serializable entity.
 * That entity's part items, picture URLs, car info and VIN fill the screen. Part items go to a
 * list adapter and picture URLs to a grid adapter, each backed by a list this class appends to.
 * Tapping a picture opens a photo viewer over all the URLs at the tapped position. Tapping the
 * toggle text shows or hides the picture grid.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.PictureShowFromMessageAdapter;
import net.telvevio.xiaobihuan.common.adapter.ReportPriceAdapter;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.GoodItemlEntity;
import net.telvevio.xiaobihuan.common.entity.ReportPriceEntity;
import net.telvevio.xiaobihuan.common.entity.ShowReportForMessageEntity;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.common.view.MyListView;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * @fileName 报价单
 */
public class ReportPriceFromMessageActivity extends BaseActivity {
    private static final String TAG = ReportPriceFromMessageActivity.class.getSimpleName();

    /**
     * Values expected in the "reportType" extra; each one selects a toolbar title.
     */
    public static final String ENQUIRY_TYPE = "enquiry";
    public static final String QUOTATION_TYPE = "quotation";

    Toolbar toolbar;
    private Activity activity;
    private MyListView listView;
    private MyGridView gridView;
    private TextView toolbarTitle;
    private ReportPriceEntity reportPriceEntity;

    private List<GoodItemlEntity> goodItems;
    private ReportPriceAdapter adapter;
    private PictureShowFromMessageAdapter pictureAdapter;


    @BindView(R.id.tv_carmoudle)
    TextView tvCarmoudle;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.touch_tv)
    TextView touchTv;
    private String reportType = ENQUIRY_TYPE;
    /**
     * Backing list shared by the picture adapter and the photo-viewer click handler.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.peport_price_frommessage_activity);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Views and adapters are set up before the data arrives because showReportData appends to
        // their lists.
        initViews();

        // The extra replaces the default type. A value matching neither constant leaves the title
        // unchanged.
        reportType = getIntent().getStringExtra("reportType");
        ShowReportForMessageEntity showReportForMessageEntity =
                (ShowReportForMessageEntity) getIntent().getSerializableExtra("showReportForMessageEntity");
        switch (reportType) {
            case ENQUIRY_TYPE:
                toolbarTitle.setText("询价单详情");
                break;
            case QUOTATION_TYPE:
                toolbarTitle.setText("报价单详情");
                break;
        }
        showReportData(showReportForMessageEntity);
    }

    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        listView = (MyListView) findViewById(R.id.mylistview);
        goodItems = new ArrayList<>();
        adapter = new ReportPriceAdapter(this, goodItems);
        listView.setAdapter(adapter);

        gridView = (MyGridView) findViewById(R.id.gridview);
        pictureAdapter = new PictureShowFromMessageAdapter(this, pictureUrls);
        gridView.setAdapter(pictureAdapter);
        //点击图片浏览
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every URL is wrapped, so the viewer can page through all the pictures starting
                // from the tapped position.
                List<BeanChatImage> photoList = new ArrayList<>();
                BeanChatImage beanChatImage;
                for (int i = 0; i < pictureUrls.size(); i++) {
                    beanChatImage = new BeanChatImage();
                    beanChatImage.setNetImageUrl(pictureUrls.get(i));
                    photoList.add(beanChatImage);
                }

                Navigator.openSharePhoto(ReportPriceFromMessageActivity.this, photoList, position);
            }
        });

    }

    private void showReportData(ShowReportForMessageEntity showReportForMessageEntity) {
        // A missing entity shows a toast and leaves the screen empty.
        if (showReportForMessageEntity == null) {
            ToastUtil.show(this, "数据传递异常，请联系技术");
            return;
        }
        List<GoodItemlEntity> goodItemTempList = showReportForMessageEntity.getGoodItemTempList();
        goodItems.addAll(goodItemTempList);
        adapter.notifyDataSetChanged();
        List<String> pictureItemTempList = showReportForMessageEntity.getPictures();
        pictureUrls.addAll(pictureItemTempList);
        touchTv.setText("隐藏（折叠）");
        // The label depends only on whether any picture URL arrived, and this overwrites the text
        // set just above. For example, zero URLs gives the expand label.
        if (pictureUrls.size() == 0) {
            touchTv.setText("显示（展开）");
        } else {
            touchTv.setText("隐藏（折叠）");
        }
        pictureAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(showReportForMessageEntity.getCarInfo())) {
            tvCarmoudle.setText(showReportForMessageEntity.getCarInfo());
        } else {
            tvCarmoudle.setText("");
        }

        if (!TextUtils.isEmpty(showReportForMessageEntity.getVinCode())) {
            tvVin.setText(showReportForMessageEntity.getVinCode());
        } else {
            tvVin.setText("");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.touch_tv})
    public void onClick() {
        // Switches the grid between VISIBLE and GONE and swaps the label. A grid that is INVISIBLE
        // matches neither case and is left as it is.
        switch (gridView.getVisibility()) {
            case View.VISIBLE:
                touchTv.setText("隐藏（折叠）");
                gridView.setVisibility(View.GONE);
                break;
            case View.GONE:
                touchTv.setText("显示（展开）");
                gridView.setVisibility(View.VISIBLE);
                break;
        }

    }
}
