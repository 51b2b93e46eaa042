/*
 * Picks a shop-name keyword and returns it to the calling activity as the keyword extra with
 * RESULT_OK, instead of opening a results screen. The keyword can be submitted in the SearchView,
 * tapped in the history list, or dictated through the speech dialog, which only fills the
 * SearchView so the user can submit it. Server data arrives on the Handler already parsed, with
 * msg.what choosing between history rows, grid keywords, a history refresh and the outcome of
 * clearing. The speech SDK is set up in initEventAndData, before any dialog can open, and torn
 * down in onDestroy.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.adapter.SearchGvAdapter;
import net.telvevio.xiaobihuan.common.adapter.SearchLvAdapter;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends BaseActivityByGushi implements View.OnClickListener {
    private static final String TAG = SearchShopActivity.class.getSimpleName();

    private SearchView searchView;
    MyGridView shopGrid;
    ListView shopList;
    Button clearButton;
    SearchLvAdapter listAdapter;

    List<String> gridItems;
    String cityId;

    /**
     * Set from every 1331 message and indexed by position in the list's item click listener.
     */
    List<SearchHistoryEntity> historyList;

    private Map<String, String> requestParams = null;

    /**
     * Only read when requestParams is built, so requests always ask for page 1.
     */
    private int page = 1;

    //存放解析后语音内容的map
    private HashMap<String, String> voiceResults = new LinkedHashMap<String, String>();

    /**
     * Unlike SearchActivity, replies here carry ready-made lists in msg.obj, so each case casts
     * the object rather than parsing a string.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1331:
                    //搜索记录
                    SearchShopActivity.this.handler.sendEmptyMessage(2);
                    List<SearchHistoryEntity> result = (List<SearchHistoryEntity>) msg.obj;
                    historyList = result;
                    // Missing or empty history hides the list instead of binding an adapter.
                    if (result == null || result.size() <= 0) {
                        shopList.setVisibility(View.GONE);
                        return;
                    }
                    listAdapter = new SearchLvAdapter(SearchShopActivity.this, historyList, SearchShopActivity.this);
                    shopList.setAdapter(listAdapter);
                    DataUtils.setListViewHeightBasedOnChildren(shopList);
                    break;
                case 1333:
                    SearchShopActivity.this.handler.sendEmptyMessage(2);
                    gridItems = (List<String>) msg.obj;
                    SearchGvAdapter gridAdapter = new SearchGvAdapter(SearchShopActivity.this, gridItems, SearchShopActivity.this,1);
                    shopGrid.setAdapter(gridAdapter);
                    break;
                case 1006:
                    // Asks for the history again using the shared requestParams.
                    UQIOnLineDatabaseF.getInstance().getShopSearchHistory(getContext(), SearchShopActivity.this.handler, requestParams);
                    break;
                case 1004:
                    // Only the list is hidden; historyList keeps its old rows.
                    shopList.setVisibility(View.GONE);
                    ToastUtil.show(getContext(), "成功清空记录");
                    break;
                case 1005:
                    ToastUtil.show(getContext(), "清空记录失败");
                    break;
            }

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initEventAndData() {
        // The speech utility has to exist before onMicClicked builds a RecognizerDialog.
        SpeechUtility.createUtility(this, "appid=" + "YOUR_APP_ID");
        initViews();
        // Only page is set here, with no pagesize entry.
        requestParams = new HashMap<String, String>();
        requestParams.put("page", "" + page);
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            // Both requests are sent together. Each reply has its own case, so they may arrive in
            // either order.
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseF.getInstance().getShopHotSearch(this, handler, requestParams);
            UQIOnLineDatabaseF.getInstance().getShopSearchHistory(this, handler, requestParams);
        }
    }


    private void initViews() {
        cityId = getIntent().getStringExtra("city_id");
        shopGrid = findViewById(R.id.gv_search);
        shopList = findViewById(R.id.lv_search);
        shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped history keyword is returned to the caller instead of starting a
                // search here.
                intent.putExtra("keyword", historyList.get(position).getKeyword());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        clearButton = (Button) findViewById(R.id.btn_clearsearch);
        clearButton.setOnClickListener(this);
        searchView = (SearchView) findViewById(R.id.search_view);
        // Looks up the framework id of SearchView's internal text field by name, so findViewById
        // can reach that TextView and restyle it.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        //取得TextView
        TextView textView = (TextView) searchView.findViewById(id);
        //这里面的也可以修改TextView的属性
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setHintTextColor(getContext().getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query only shows a toast. Any other text, spaces included, is returned
                // exactly as typed.
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(SearchShopActivity.this, "输入店铺名称");
                } else {
                    shopList.setVisibility(View.VISIBLE);
                    shopList.setFocusable(false);
                    Intent intent = new Intent();
                    intent.putExtra("keyword", query);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Returns false even after finish, which leaves SearchView's default submit
                // handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only logs the new text; typing triggers no request.
                String MSG = "onQueryTextChange()";
                Log.i(TAG, MSG + "newText=" + newText);
                if (newText.length() > 0) {
                } else {
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clearsearch:
                // The outcome of the delete comes back through the handler passed here.
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                } else {
                    UQIOnLineDatabaseF.getInstance().deleteShopSearchHistory(this, handler);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_page_back)
    public void onViewClicked() {
        // Finishing without setResult hands the caller RESULT_CANCELED.
        finish();
    }

    /**
     * Each tap creates a new dialog and clears the voiceResults map that every dialog feeds.
     */
    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        voiceResults.clear();
        // 1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(SearchShopActivity.this, null);
        // 2.设置accent、language等参数
        mDialog.setParameter("domain", "iat");
        mDialog.setParameter("language", "zh_cn");
        mDialog.setParameter("accent", "mandarin ");
        // 3.设置回调接口
        mDialog.setListener(new ShopVoiceResultListener());
        // 4.显示dialog，接收语音输入
        mDialog.show();
    }

    /**
     * 听写监听器。
     */
    class ShopVoiceResultListener implements RecognizerDialogListener {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = new JSONObject(results.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            voiceResults.put(sn, text);

            StringBuffer resultBuffer = new StringBuffer();
            for (String key : voiceResults.keySet()) {
                resultBuffer.append(voiceResults.get(key));
            }
            String content = resultBuffer.toString();
            //如果以句号。结尾，则删除句号
            if(content.length()>2&&content.endsWith("。")){
                content = content.substring(0,content.length()-1);
            }
            // The false argument fills the query without submitting it, so nothing is returned
            // until the user submits.
            searchView.setQuery(content, false);
        }

        @Override
        public void onError(SpeechError error) {
            // 获取错误码描述
            String result = error.getPlainDescription(true);
            // Shows the SDK's plain error description to the user.
            ToastUtil.show(SearchShopActivity.this, result);
        }

    }

    @Override
    protected void onDestroy() {
        // getUtility returns null when no utility exists, so destroy is only called on a live
        // instance.
        if (SpeechUtility.getUtility() != null) {
            SpeechUtility.getUtility().destroy();
        }
        super.onDestroy();
    }

}
