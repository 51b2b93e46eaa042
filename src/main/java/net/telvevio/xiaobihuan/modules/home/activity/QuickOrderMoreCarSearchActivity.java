/*
 * Lets the user filter the car models of one goods item by a typed or spoken keyword.
 * initEventAndData starts the speech utility, reads the "model" extra, and sets up the list and
 * the search box. It then runs searchGoods once with the current, empty query. searchGoods sends
 * the trimmed query to goodsmodelcarlist, and the shared callback refills goodsList and switches
 * between the list and the empty-state image and title. The mic opens a speech dialog whose
 * results are joined in resultMap and written into the search box; the last result submits the
 * query.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.adapter.MoreCarAdaper;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean2;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 描    述：更多车型搜索

 */

public class QuickOrderMoreCarSearchActivity extends BaseActivityByGushi {

    @BindView(R.id.img_page_back)
    ImageView imgPageBack;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.no_car_title)
    TextView no_car_title;

    @BindView(R.id.no_car_image)
    ImageView no_car_image;


    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    QuickOrderAdapterBean model;
    private MoreCarAdaper adapter;
    // 用HashMap存储听写结果
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    private List<GoodSearchListBean2.ResultBean.GoodsListBean> goodsList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_quick_order_more_car_search;
    }

    @Override
    protected void initEventAndData() {


        // The speech utility is set up before any RecognizerDialog is created in onMicClicked, and
        // it is released in onDestroy.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

        model = (QuickOrderAdapterBean) getIntent().getSerializableExtra("model");
        if (model != null) {
            goodsNameTv.setText(model.getGoodName());
        } else {
            goodsNameTv.setText("");
        }


        initRecyclerView();
        initSearchView();

        // This runs before any typing, so the first request uses an empty keyword and lists every
        // model of the goods item.
        searchGoods();


    }


    Callback<GoodSearchListBean2> callback = new Callback<GoodSearchListBean2>() {
        @Override
        public void onResponse(Call<GoodSearchListBean2> call, Response<GoodSearchListBean2> response) {
            stopLoading();

            GoodSearchListBean2 goodSearchListBean2 = response.body();
            if (goodSearchListBean2 != null && goodSearchListBean2.getCode() == 1000) {


                goodsList.clear();
                if (goodSearchListBean2.getResult().getList().size() > 0) {
                    goodsList.addAll(goodSearchListBean2.getResult().getList());
                }
                // With no results, the list is hidden and the image and title are shown; any
                // result reverses this. Both branches set all three views, so no state is left
                // over from the previous search.
                if (goodsList.size() == 0) {

                    rcGoods.setVisibility(View.GONE);
                    no_car_image.setVisibility(View.VISIBLE);
                    no_car_title.setVisibility(View.VISIBLE);
                } else {
                    rcGoods.setVisibility(View.VISIBLE);
                    no_car_image.setVisibility(View.GONE);
                    no_car_title.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.show(getContext(), goodSearchListBean2 != null ? goodSearchListBean2.getMessage() : "网络请求失败");
                stopLoading();
            }

        }

        @Override
        public void onFailure(Call<GoodSearchListBean2> call, Throwable t) {

            // A failure whose message contains this parse-error text is treated as an empty
            // result. The list is cleared and the empty state is shown instead of a network toast.
            if (t.getMessage() != null && t.getMessage().contains("STRING at line 1 column 47 path")) {
                goodsList.clear();
                rcGoods.setVisibility(View.GONE);
                no_car_image.setVisibility(View.VISIBLE);
                no_car_title.setVisibility(View.VISIBLE);

            } else {
                ToastUtil.show(getContext(), "网络请求失败");
            }
            // Loading stops on both failure branches.
            stopLoading();

            Log.w("LogisticsDetailActivity", "receiveCallback onFailure", t);
        }
    };


    private void initRecyclerView() {

        rcGoods.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MoreCarAdaper(this, goodsList);
        adapter.setOnItemClickListener(new QuickOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        rcGoods.setAdapter(adapter);

        adapter.setPartValueChangeListener(new QuickOrderAdapter.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int position) {
            }
        });


    }


    private void initSearchView() {

        // Enables a submit button, so the keyword can be sent by tapping it as well as from the
        // keyboard.
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit shows a hint toast and sends no request.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(QuickOrderMoreCarSearchActivity.this, "输入关键字搜索配件");
                    return false;
                }
                searchGoods();
                // Returning false lets SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Non-empty text only echoes itself in a toast. Clearing the box reruns
                // searchGoods with an empty keyword, which restores the full list.
                if (!TextUtils.isEmpty(newText)) {
                    ToastUtil.show(QuickOrderMoreCarSearchActivity.this, newText);
                } else {
                    searchGoods();
                }
                return false;
            }
        });
    }


    @OnClick({R.id.search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @OnClick(R.id.img_page_back)
    public void onBackClick() {
        finish();
    }


    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        // Clears the pieces of the previous dictation, so a new recording does not append to old
        // text.
        resultMap.clear();
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(this, null);
        //2.设置accent、 language等参数
        mDialog.setParameter("domain", "iat");
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin ");

        //3.设置回调接口
        mDialog.setListener(new VoiceResultListener());
        // The dialog sends results to VoiceResultListener, possibly in several calls per
        // recording.
        mDialog.show();

    }

    /**
     * Receives dictation results, merges them by their "sn" field, and writes the joined text into
     * the search box.
     */
    class VoiceResultListener implements RecognizerDialogListener {

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String text = JsonParser.parseIatResult(recognizerResult.getResultString());
            String sn = null;

            try {
                JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                // The "sn" value is the map key, so a result with an sn already seen replaces that
                // piece instead of adding to it. If parsing fails, sn stays null and null becomes
                // the key.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            resultMap.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            // LinkedHashMap iterates in insertion order, so pieces join in the order they arrived.
            // Example: sn 1 "更换" and sn 2 "刹车片。" give "更换刹车片。".
            for (String key : resultMap.keySet()) {
                resultBuffer.append(resultMap.get(key));
            }
            String content = resultBuffer.toString();
            // 去除末尾的句号
            if (content.length() > 2 && content.endsWith("。")) {
                // Example: "更换刹车片。" becomes "更换刹车片". A two-character result such as "好。" is kept
                // as it is, because the length must exceed 2.
                content = content.substring(0, content.length() - 1);
            }
            // The query is submitted only with the last result. It goes through onQueryTextSubmit,
            // which runs searchGoods when the text is non-empty.
            searchView.setQuery(content, isLast);


        }

        @Override
        public void onError(SpeechError speechError) {
            // A speech error only shows a toast and leaves the search box untouched.
            ToastUtil.show(QuickOrderMoreCarSearchActivity.this, speechError.getPlainDescription(true));
        }


    }

    @Override
    protected void onDestroy() {
        if (SpeechUtility.getUtility() != null) {
            // 退出时释放连接
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }


    private void searchGoods() {
        // Without a goods item there is no id to query, so neither a request nor the loading
        // indicator starts.
        if (model == null) {
            return;
        }
        startLoading();

        // The query is trimmed, so a query of only spaces is sent as an empty keyword and returns
        // the full list.
        String keyWord = searchView.getQuery().toString().trim();

        String access_tocket = SpUtil.getString(getContext(), Constant.ACCESSTOKEN,"");
        Call<GoodSearchListBean2> goodsCall = RetrofitHelper.getBaseApis().goodsmodelcarlist(access_tocket, model.getGoods_id(), keyWord);
        goodsCall.enqueue(callback);


    }


}
