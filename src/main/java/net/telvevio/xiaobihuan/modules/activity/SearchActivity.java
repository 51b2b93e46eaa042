/*
 * Searches parts by keyword: it shows a grid of keywords and a list of the user's past searches,
 * both fetched from the server, and sends a chosen, typed or spoken keyword to
 * ProductListsActivity. Each server reply comes back through the Handler as a Message. Its what
 * field (historyWhat, hotWhat or clearWhat) decides how the raw string is parsed and shown.
 * Startup asks for the keyword grid first, and the hotWhat branch then asks for the history, which
 * onResume also refreshes. requestParams is built once in initParams and reused by every list
 * request. Voice input arrives as a VoiceEvent over EventBus, registered in initEventAndData and
 * unregistered in onDestroy.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.c.ApiResultParser;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseREC;
import net.telvevio.xiaobihuan.common.adapter.SearchGvAdapter;
import net.telvevio.xiaobihuan.common.entity.SearchHistoryEntity;
import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DataUtils;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.MyGridView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivityByGushi implements View.OnClickListener {
    private static final String TAG = SearchActivity.class.getSimpleName();

    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.btn_clearsearch)
    ImageView btnClearsearch;
    @BindView(R.id.rl_record_search)
    RelativeLayout rl_record_search;

    /**
     * Looked up by hand in initViews rather than bound by ButterKnife: the grid shows keywords and
     * the list shows history rows.
     */
    private MyGridView searchGrid;
    private ListView searchList;

    private List<String> gridItems;
    private String cityId;

    /**
     * Rows currently shown in searchList. The item click listener indexes this list by position,
     * so it is only replaced together with the list adapter.
     */
    private List<SearchHistoryEntity> historyList;

    /**
     * Request codes handed to the request helpers and read back as msg.what, so one handler can
     * tell the three kinds of reply apart.
     */
    private final int historyWhat = 1000;
    private final int hotWhat = 1010;
    private final int clearWhat = 1020;

    //存放解析后语音内容的map
    private HashMap<String, String> voiceResults = new LinkedHashMap<String, String>();
    private Map<String, String> requestParams = null;
    /**
     * Only read in initParams, so every list request asks for page 1.
     */
    private int page = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case historyWhat:
                    String historyResult = (String) msg.obj;
                    // A blank reply, or one starting with the request-error text, leaves the
                    // current history and adapter untouched.
                    if (TextUtils.isEmpty(historyResult) || historyResult.startsWith(getString(R.string.str_request_error))) {
                        return;
                    }

                    List<SearchHistoryEntity> parsedHistory = ApiResultParser.getInstance().parseSearchHistory(SearchActivity.this, historyResult);
                    // An empty parse also keeps the old rows, so historyList stays in step with
                    // what the list shows.
                    if (parsedHistory == null || parsedHistory.size() == 0) {
                        return;
                    }
                    historyList = parsedHistory;
                    searchList.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<SearchHistoryEntity>(SearchActivity.this, R.layout.item_search_record,
                            historyList) {
                        @Override
                        protected void convert(ViewHolder viewHolder, SearchHistoryEntity item, int position) {
                            viewHolder.setText(R.id.text, item.getKeyword());
                        }
                    });
                    DataUtils.setListViewHeightBasedOnChildren(searchList);
                    searchList.setDividerHeight(0);
                    // The history panel becomes visible only after at least one parsed row is
                    // bound.
                    rl_record_search.setVisibility(View.VISIBLE);
                    break;
                case hotWhat:
                    //热门搜索的搜索 记录
                    SearchActivity.this.handler.sendEmptyMessage(2);
                    String searchResult = (String) msg.obj;

                    // The history request is sent before the hot reply is checked, so history
                    // loads even when the keyword request failed.
                    UQIOnLineDatabaseREC.getInstance().getSearchHistory(getContext(), SearchActivity.this.handler, requestParams,historyWhat);

                    // A failed or empty keyword reply hides the grid instead of showing stale
                    // items.
                    if (TextUtils.isEmpty(searchResult) || searchResult.startsWith(getString(R.string.str_request_error))) {
                        searchGrid.setVisibility(View.GONE);
                        return;
                    }

                    gridItems = ApiResultParser.getInstance().parseHotKeywords(searchResult);
                    if (gridItems == null || gridItems.size() == 0) {
                        searchGrid.setVisibility(View.GONE);
                        return;
                    }
                    searchGrid.setVisibility(View.VISIBLE);
                    SearchGvAdapter gridAdapter = new SearchGvAdapter(SearchActivity.this, gridItems, SearchActivity.this,0);
                    searchGrid.setAdapter(gridAdapter);
                    gridAdapter.notifyDataSetChanged();
                    break;
                case clearWhat:
                    //清空记录
                    String clearResult = (String) msg.obj;

                    // There are two checks: first the raw reply, then the string from
                    // parseOperate. Either one being blank or starting with the error text shows
                    // the failure toast.
                    if (TextUtils.isEmpty(clearResult) || clearResult.startsWith(getString(R.string.str_request_error))) {
                        ToastUtil.show(getContext(), "清空记录失败");
                        return;
                    }

                    clearResult = ApiResultParser.getInstance().parseOperate(clearResult);
                    if (TextUtils.isEmpty(clearResult) || clearResult.startsWith(getString(R.string.str_request_error))) {
                        ToastUtil.show(getContext(), "清空记录失败");
                        return;
                    }

                    // Only the panel is hidden. historyList and the adapter keep their rows until
                    // the next history reply replaces them.
                    rl_record_search.setVisibility(View.GONE);
                    ToastUtil.show(getContext(), "成功清空记录");
                    break;
            }

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {
        // Registration is paired with the unregister call in onDestroy, so VoiceEvent is delivered
        // only while this activity lives.
        EventBus.getDefault().register(this);
        initViews();
        initParams();
        // With no connection, only the toast is shown here. onResume still sends its history
        // request.
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
        } else {
            handler.sendEmptyMessage(1);
            UQIOnLineDatabaseREC.getInstance().getHotSearch(this, handler, requestParams,hotWhat);
        }
    }

    private void initParams() {
        // The same map object is later passed to both getHotSearch and getSearchHistory.
        requestParams = new HashMap<String, String>();
        requestParams.put("page", "" + page);
        requestParams.put("pagesize", "10");
    }

    private void initViews() {
        // Typed and button searches send this intent city. History taps read the stored city from
        // SpUtil instead.
        cityId = getIntent().getStringExtra("city_id");
        findViewById(R.id.back).setOnClickListener(this);
        searchGrid = findViewById(R.id.gv_search);
        searchList = findViewById(R.id.lv_search);
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                // The keyword doubles as itemName. The city comes from preferences, falling back
                // to CommDatas.CITYID, not from cityId.
                intent.putExtra("keyword", historyList.get(position).getKeyword());
                intent.putExtra("itemName", historyList.get(position).getKeyword());
                intent.putExtra("city_id", SpUtil.getString(SearchActivity.this,Constant.CITYID,CommDatas.CITYID));
                startActivity(intent);
                // Switches with no animation, then finishes, so backing out of the product list
                // skips this screen.
                mContext.overridePendingTransition(0,0);
                finish();
            }
        });
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Order of checks: network first, then the trimmed text, then the action id. For
                // example, input of only spaces trims to empty, shows the toast and returns false.
                if (!AppInfo.checkInternet(SearchActivity.this)) {
                    ToastUtil.show(SearchActivity.this, R.string.network_is_not_connected);
                } else {
                    if (TextUtils.isEmpty(search_text.getText().toString().trim())) {
                        ToastUtil.show(SearchActivity.this, "输入关键字搜索配件");
                    } else {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The untrimmed text is what gets recorded and sent, so inner and
                            // outer spaces reach the history and the product list.
                            String str = search_text.getText().toString();
                            UQIOnLineDatabaseREC.getInstance().addSearchHistory(SearchActivity.this, handler, str);
                            Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
                            intent.putExtra("keyword", str);
                            intent.putExtra("city_id", cityId);
                            intent.putExtra("itemName", str);
                            startActivity(intent);
                            mContext.overridePendingTransition(0,0);
                            finish();
                            // Returning true consumes the search action; every other path returns
                            // false and leaves the key to default IME handling.
                            return true;
                        }
                    }
                }
                return false;
            }

        });

        btn_search.setOnClickListener(this);
        btnClearsearch.setOnClickListener(this);
    }

    /**
     * Shared by the search button, the activity result and voice input. It checks only for null or
     * empty text, without trimming or a network check, and keeps this activity open beneath the
     * product list.
     */
    private void search(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            ToastUtil.show(this, "请输入关键字搜索配件");
        } else {
            UQIOnLineDatabaseREC.getInstance().addSearchHistory(this, handler, searchStr);
            Intent intent = new Intent(SearchActivity.this, ProductListsActivity.class);
            intent.putExtra("keyword", searchStr);
            intent.putExtra("city_id", cityId);
            intent.putExtra("itemName", searchStr);
            startActivity(intent);
            mContext.overridePendingTransition(0,0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a keyword recorded by a search shows up when the
        // user comes back.
        UQIOnLineDatabaseREC.getInstance().getSearchHistory(getContext(), handler, requestParams,historyWhat);
    }

    /**
     * 获取屏幕点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Hides the keyboard attached to search_text's window before closing.
                InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(search_text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;

            case R.id.btn_search:
                search(search_text.getText().toString());
                break;
            case R.id.btn_clearsearch:
                if (!AppInfo.checkInternet(this)) {
                    ToastUtil.show(this, R.string.network_is_not_connected);
                } else {
                    // The reply comes back on the handler under clearWhat and is handled in that
                    // branch.
                    UQIOnLineDatabaseREC.getInstance().deleteSearchHistory(this, this.handler, clearWhat);
                }
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the mic click handler through
        // SearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_mic_icon)
    public void onMicClicked() {
        // Opened with plain startActivity; spoken text comes back through the VoiceEvent
        // subscriber below.
        Intent intent = new Intent(getContext(),VoiceDialogActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only result code 2000 is acted on: its result extra is put into the box and searched at
        // once.
        if(resultCode == 2000){
            String result = data.getStringExtra("result");
            search_text.setText(result);
            search(result);
        }
    }

    @Subscribe
    public void VoiceEvent(VoiceEvent voiceEvent){
        String voiceContent = voiceEvent.getVoiceContent();
        search(voiceContent);
    }

    /**
     * 听写监听器。
     */
    class VoiceResultListener implements RecognizerDialogListener {
        /**
         * Runs once per recognition fragment. The text is stored under its sn, so a repeated sn
         * replaces its earlier text, then all stored fragments are joined and searched. The search
         * runs on every call, whatever isLast is.
         */
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            // 读取json结果中的sn字段
            try {
                // If the JSON cannot be parsed, sn stays null and the text is stored under the
                // null key, which HashMap accepts.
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
            search(content);
        }

        @Override
        public void onError(SpeechError error) {
            // 获取错误码描述
            String result = error.getPlainDescription(true);

        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
