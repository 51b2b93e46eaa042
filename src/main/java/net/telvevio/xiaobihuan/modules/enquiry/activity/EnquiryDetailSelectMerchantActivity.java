/*
 * Reads a list of stores and an enquiry record from the launching intent and shows the stores in a
 * vertical list. A tapped row starts ServiceListActivity with that store under "bean" and the same
 * enquiry record under "InfoBean".
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.MineEnquiryMerchantAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryInfoBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryMerchantBean;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreListBean;

/**
 * Lists the stores passed in the "store" extra, with a divider between rows; a row opens the
 * store's customer services.
 */
public class EnquiryDetailSelectMerchantActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry)
    RecyclerView rcEnquiry;
    private List<EnquiryStoreListBean> storeList;
    List<EnquiryMerchantBean> merchantList = new ArrayList<>();
    private MineEnquiryMerchantAdapter adapter;
    private EnquiryInfoBean enquiryInfo;

    /**
     * The position indexes storeList, which is the same list handed to the adapter, so the tapped
     * row and the store passed on match while the list is unchanged.
     */
    private MineEnquiryMerchantAdapter.OnItemClickListener itemClickListener = new MineEnquiryMerchantAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getContext(), ServiceListActivity.class);
            intent.putExtra("bean", storeList.get(position));
            intent.putExtra("InfoBean", enquiryInfo);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_detail_select_merchant;
    }

    @Override
    protected void initEventAndData() {
        // Expects the "store" extra to hold a List of EnquiryStoreListBean.
        storeList =  (List<EnquiryStoreListBean>)getIntent().getSerializableExtra("store");
        // The title carries the count; for example, three stores give 供应商列表(3). With an empty
        // list, setToolBar is not called here.
        if (storeList.size() > 0){
            setToolBar(toolbar, "供应商列表(" + storeList.size() + ")");
        }
        // The enquiry record is not shown here; it is only passed on to the next screen when a row
        // is tapped.
        enquiryInfo = (EnquiryInfoBean) getIntent().getSerializableExtra("InfoBean");
        rcEnquiry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MineEnquiryMerchantAdapter(getContext(), storeList);
        rcEnquiry.setAdapter(adapter);
        // The divider is drawn between rows with the recycle_line drawable instead of the default
        // one.
        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycle_line));
        rcEnquiry.addItemDecoration(divider);
        adapter.setOnItemClickListener(itemClickListener);
    }
}
