package net.telvevio.xiaobihuan.modules.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;


import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.TypeHotSaleDetailsAdapter;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

/**
 * 专题详情：按 extra "special_id" 取专题的商品列表，标题为 extra "itemName"。
 */
public class TypeHotSalesDetailsActivity extends BaseActivityByGushi {
    private final List<SalesEntity> goodsList = new ArrayList<>();
    private TypeHotSaleDetailsAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_type_hot_sales_details;
    }

    @Override
    protected void initEventAndData() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("itemName");
        setToolBar(toolbar, title == null ? "" : title);

        ListView listView = findViewById(R.id.lv_goods);
        adapter = new TypeHotSaleDetailsAdapter(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // the cart's reply: 1020 added, 1021 the refusal's text
                ToastUtil.show(getContext(), msg.what == 1020 ? "添加到购物车成功" : (String) msg.obj);
            }
        }, goodsList);
        listView.setAdapter(adapter);
        loadSpecialGoods();
    }

    private void loadSpecialGoods() {
        ((PostRequest) OkGo.post(UQiAPI.BASE_SERVER_URL + UQiAPI.getTypeTopicDetails)
                .params(ParamsAddSystemInfo.getToken(this))
                .params("special_id", getIntent().getStringExtra("special_id")))
                .execute(new FFCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        JsonObject json = response.body();
                        if (json.get("code").getAsInt() != 1000) {
                            ToastUtil.show(getContext(), json.get("message").getAsString());
                            return;
                        }
                        JsonObject result = json.has("result") && json.get("result").isJsonObject() ? json.getAsJsonObject("result") : null;
                        if (result == null || !result.has("list")) {
                            ToastUtil.show(getContext(), "亲,没有查到数据哦");
                            return;
                        }
                        List<SalesEntity> goods = new Gson().fromJson(result.get("list"), new TypeToken<List<SalesEntity>>() {
                        }.getType());
                        goodsList.clear();
                        goodsList.addAll(goods);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<JsonObject> response) {
                        ToastUtil.show(getContext(), "网络异常，请检查您的网络哦");
                    }
                });
    }
}
