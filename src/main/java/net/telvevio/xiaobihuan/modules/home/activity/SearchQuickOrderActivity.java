/*
 * Lets the user find parts by typed or spoken keyword, tick results with quantities and pass the
 * ticked ones on to order confirmation. initEventAndData prepares speech input, binds the adapter
 * to goodsList, runs a first search with the still-empty query, then attaches the query listener.
 * Each successful response first drops unticked rows and then appends the new results, so ticked
 * items carry over from one search to the next. Ticking a row or changing a quantity recomputes
 * the total in tvCountPrice. Submitting turns the ticked items into JSON and sends them with the
 * storeId from the latest response.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.bean.PartInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodSearchListBean;
import net.telvevio.xiaobihuan.modules.home.bean.GoodsListRequestBean;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.QuickOrderAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.QuickOrderAdapterBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索配件 快速下单
 * */

public class SearchQuickOrderActivity extends BaseActivityByGushi {

    @BindView(R.id.img_page_back)
    ImageView imgPageBack;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Built over the same goodsList instance, so edits to that list appear once
     * notifyDataSetChanged is called.
     */
    private QuickOrderAdapter quickOrderAdapter;
    /**
     * Shared with the adapter, so it is changed in place with clear and addAll and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<QuickOrderAdapterBean> goodsList = new ArrayList<>();
    /**
     * Reused for every search; each loadGoods call overwrites order type, keyword, token and city
     * before sending.
     */
    private GoodsListRequestBean goodsListRequest = new GoodsListRequestBean();
    /**
     * Comes from the last successful response and stays null until one arrives; it is sent as-is
     * on submit.
     */
    private String storeId;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_quick_order;
    }

    @Override
    protected void initEventAndData() {
        // Must run before onMicClicked builds a RecognizerDialog; onDestroy releases it.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        setupRecyclerView();
        // Runs before the listener is set, so this first request goes out with an empty keyword.
        loadGoods();
        setupSearchView();
    }

    private void setupSearchView() {
        // 设置 SearchView 显示搜索按钮
        searchView.setSubmitButtonEnabled(true);

        // 设置监听器以处理搜索查询
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // 处理搜索提交
                if(TextUtils.isEmpty(query)) {
                    // Blocks only a truly empty query; a query of spaces passes and is trimmed to
                    // an empty keyword in loadGoods.
                    ToastUtil.show(SearchQuickOrderActivity.this, "输入关键字搜索配件");
                } else {
                    loadGoods();
                }
                // Returning false leaves the SearchView free to carry out its own default submit
                // handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 处理搜索文本变化
                if (!TextUtils.isEmpty(newText)) {
                    // 当搜索框文本不为空时，提示当前输入内容
                    ToastUtil.show(SearchQuickOrderActivity.this, newText);
                }
                return false;
            }
        });
    }

    /**
     * 加载配件列表
     */
    private void loadGoods() {
        goodsListRequest.setOrderstype("2");
        // Read from the view each time, so a submit, a voice result or the first load all use the
        // text currently shown.
        String keyword = searchView.getQuery().toString().trim();
        goodsListRequest.setKeyword(keyword);
        String meizitoken = SpUtil.getString(getContext(),Constant.ACCESSTOKEN,"");
        goodsListRequest.setAccess_token(meizitoken);
        // Falls back to CommDatas.CITYID when nothing is stored; the stored text must be numeric
        // or Integer.valueOf throws before any request is made.
        String city_id = SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID);
        goodsListRequest.setCity_id(Integer.valueOf(city_id));
        // Both callback paths call stopLoading, so every request that is sent clears the
        // indicator.
        startLoading();
        Call<GoodSearchListBean> goodListCall = RetrofitHelper.getBaseApis().goodsearchlists(goodsListRequest);
        // Runs asynchronously; Retrofit on Android delivers goodSearchCallback on the main thread,
        // which is why it may touch views.
        goodListCall.enqueue(goodSearchCallback);
    }

    Callback<GoodSearchListBean> goodSearchCallback = new Callback<GoodSearchListBean>() {
        @Override
        public void onResponse(Call<GoodSearchListBean> call, Response<GoodSearchListBean> response) {
            stopLoading();
            // Only a non-null body with code 1000 changes the list; any other code simply ends
            // loading and shows nothing.
            if(response.body()!=null && response.body().getCode() == 1000) {
                // Ticked rows survive: with A ticked, B unticked and new results C and D, the list
                // becomes A, C, D. A result that is already ticked is added again as a second row.
                removeUncheckedGoods();
                GoodSearchListBean goodSearchListBean = response.body();

                List<GoodSearchListBean.ResultBean.GoodsListBean> goodsList2 = goodSearchListBean.getResult().getGoodsList();
                for(GoodSearchListBean.ResultBean.GoodsListBean goodsListBean : goodsList2) {
                    QuickOrderAdapterBean quickOrderAdapterBean = new QuickOrderAdapterBean(goodsListBean);
                    goodsList.add(quickOrderAdapterBean);
                }
                // The total is not recomputed here because the ticked rows, the only ones that
                // count, have not changed.
                quickOrderAdapter.notifyDataSetChanged();

                GoodSearchListBean.ResultBean.StoreListBean storeList = goodSearchListBean.getResult().getStoreList();
                // Overwritten on every successful search, even when the ticked items came from an
                // earlier one.
                storeId = storeList.getStore_id();
            }
        }

        @Override
        public void onFailure(Call<GoodSearchListBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            ToastUtil.show(SearchQuickOrderActivity.this, "网络请求失败，请稍后重试");
        }
    };

    private void setupRecyclerView() {
        rcGoods.setLayoutManager(new LinearLayoutManager(this));
        quickOrderAdapter = new QuickOrderAdapter(this, goodsList);
        quickOrderAdapter.setOnItemClickListener(new QuickOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the tick on the tapped row; the full refresh redraws its checked state.
                goodsList.get(position).setChecked(!goodsList.get(position).isChecked());
                quickOrderAdapter.notifyDataSetChanged();

                updateTotalPrice();
            }
        });
        rcGoods.setAdapter(quickOrderAdapter);

        // Fires when the adapter reports a new quantity, and the total is then rebuilt from every
        // row.
        quickOrderAdapter.setQuantityChangeListener(new QuickOrderAdapter.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(int newQuantity) {
                updateTotalPrice();
            }
        });
    }

    /**
     * Rebuilt from scratch over all rows, counting only ticked ones: 2 × "12.5" plus 1 × "3" gives
     * 28.0, shown as 28.00. An empty price counts as 0; text that is not a number makes
     * Double.valueOf throw.
     */
    private void updateTotalPrice() {
        double totalPrice = 0;

        for (int i = 0; i < goodsList.size(); ++i) {
            QuickOrderAdapterBean quickOrderAdapterBean = goodsList.get(i);
            boolean isChecked = quickOrderAdapterBean.isChecked();
            int goodsNum = quickOrderAdapterBean.getNum();
            String goodPriceStr = quickOrderAdapterBean.getGoodPrice();
            // 价格为空时按0计算
            goodPriceStr = TextUtils.isEmpty(goodPriceStr) ? "0" : goodPriceStr;
            double price = Double.valueOf(goodPriceStr);
            if(isChecked) {
                totalPrice += goodsNum * price;
            }
        }

        tvCountPrice.setText(String.format("合计：￥%1$s", formatPrice(totalPrice)));
    }

    private String formatPrice(double price) {
        // Always shows two decimal places, so 28 becomes "28.00"; DecimalFormat rounds HALF_EVEN
        // by default.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    /**
     * Filters goodsList in place so the adapter keeps its reference to the same list.
     */
    private void removeUncheckedGoods() {
        List<QuickOrderAdapterBean> newList =new ArrayList<>();
        for(QuickOrderAdapterBean quickOrderAdapterBean : goodsList) {
            if(quickOrderAdapterBean.isChecked()) {
                newList.add(quickOrderAdapterBean);
            }
        }
        goodsList.clear();
        goodsList.addAll(newList);
    }

    /**
     * search_view clicks also come here, but the switch handles only tv_submit, so they have no
     * effect.
     */
    @OnClick({R.id.search_view, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:

                String goods_info = buildGoodsInfoJson(); //封装参数

                // With nothing ticked, goods_info is "[]"; storeId may still be null if no search
                // has succeeded.
                Navigator.openAffirmOrderPre(this, storeId, goods_info);
                break;
        }
    }

    /**
     * Serializes one PartInfoBean per ticked row, holding its id and quantity, into a JSON array;
     * a goods id that is not numeric makes Integer.valueOf throw.
     */
    private String buildGoodsInfoJson() {
        List<PartInfoBean> goodsInfoBeans = new ArrayList<>();
        for(QuickOrderAdapterBean quickOrderAdapterBean : goodsList) {
            if(!quickOrderAdapterBean.isChecked()) {
                continue;
            }

            int goodsNum = quickOrderAdapterBean.getNum();
            String goodsId = quickOrderAdapterBean.getGoods_id();
            PartInfoBean partInfoBean = new PartInfoBean();

            partInfoBean.setGoods_num(goodsNum);
            partInfoBean.setGoods_id(Integer.valueOf(goodsId));
            goodsInfoBeans.add(partInfoBean);

        }

        Gson gson = new Gson();
        return gson.toJson(goodsInfoBeans);
    }

    @OnClick(R.id.img_page_back)
    public void onBackClick() {
        finish();
    }
    // 用HashMap存储听写结果
    private HashMap<String, String> resultsByKey = new LinkedHashMap<String, String>();
    /**
     * Clearing the stored segments makes each dictation session start with empty text.
     */
    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        resultsByKey.clear();
        // No init listener is passed; errors arrive through SpeechDialogListener.onError.
        RecognizerDialog iatDialog = new RecognizerDialog(this, null);
        // 设置听写参数
        iatDialog.setParameter("domain", "iat");
//        设置地区
        iatDialog.setParameter("accent", "mandarin ");
//        设置语言
        iatDialog.setParameter("language", "zh_cn");
        // Each recognized segment goes to onResult, and isLast marks the final one.
        iatDialog.setListener(new SpeechDialogListener());

        // 显示听写对话框
        iatDialog.show();
    }

    /**
     * Assembles dictation segments into the search query as they arrive.
     */
    class SpeechDialogListener implements RecognizerDialogListener {
        @Override
        public void onError(SpeechError error) {
            ToastUtil.show(SearchQuickOrderActivity.this, error.getPlainDescription(true));
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // The displayed text comes from JsonParser; the raw JSON is parsed again below only to
            // read sn.
            String text = JsonParser.parseIatResult(result.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(result.getResultString());
                // optString returns "" when sn is absent; if parsing fails, sn stays null, and a
                // LinkedHashMap accepts null as a key.
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A segment with an sn already seen replaces the earlier text but keeps its original
            // position, because LinkedHashMap keeps first insertion order.
            resultsByKey.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : resultsByKey.keySet()) {
                resultBuffer.append(resultsByKey.get(key));
            }
            String content = resultBuffer.toString();
            // Strips one trailing "。" only when the text is longer than two characters: a
            // three-character result loses its final mark, a two-character one is kept.
            if(content.length() > 2 && content.endsWith("。")) {
                content = content.substring(0, content.length()-1);
            }
            // Only the last result submits; it fires onQueryTextSubmit, which runs loadGoods.
            searchView.setQuery(content,isLast);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked because the utility may not exist if creation did not happen.
        if (null != SpeechUtility.getUtility()) {
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }
}
