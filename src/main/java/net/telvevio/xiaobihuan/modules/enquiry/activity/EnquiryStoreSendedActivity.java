/*
 * Sets the toolbar, parses the intent extra into a typed list with Gson, and hands that list to a
 * vertical RecyclerView; nothing is fetched or changed afterwards.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.EnquiryStoreSendedAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreSendedAdapterBean;

/**
 * 已发送：列出询价已发给的店铺。店铺列表由询价详情以 JSON 字符串放在 "intent_key_stores_sended" 里传来。
 */
public class EnquiryStoreSendedActivity extends BaseActivityByGushi {

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_store_sended;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolBar(toolbar, "已发送");
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // EnquiryStoreSendedAdapterBean objects rather than maps. A missing extra gives a null
        // string, for which Gson returns null.
        List<EnquiryStoreSendedAdapterBean> stores = new Gson().fromJson(
                getIntent().getStringExtra("intent_key_stores_sended"),
                new TypeToken<List<EnquiryStoreSendedAdapterBean>>() { }.getType());
        RecyclerView rcStore = findViewById(R.id.rc_store);
        rcStore.setLayoutManager(new LinearLayoutManager(getContext()));
        // Falls back to an empty list so the adapter never receives null, e.g. when the extra was
        // absent.
        rcStore.setAdapter(new EnquiryStoreSendedAdapter(getContext(),
                stores == null ? new ArrayList<EnquiryStoreSendedAdapterBean>() : stores));
    }
}
