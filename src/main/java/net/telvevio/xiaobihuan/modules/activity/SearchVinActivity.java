/*
 * Screen that turns a 17-character VIN into a list of matching car types. Text is typed with a
 * custom keyboard from KeyboardUtil. A search validates the text, then sends it to ApiGushi as a
 * history record and to UDataApi for the car-type lookup. The history list and the car-type list
 * live in two layouts that swap visibility: a car-type success shows cartypeLayout, and picking a
 * history item shows vinLayout again. Every request builds the same token, version and client
 * fields, checks the network and shows loading, and each of its callbacks stops loading before
 * anything else.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechSynthesizer;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ziyeyouhu.library.KeyboardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.VinCarTypeAdapter;
import net.telvevio.xiaobihuan.common.adapter.VinCarTypeEntity;
import net.telvevio.xiaobihuan.common.adapter.VinHistoryAdapter;
import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CheckVinUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.gson.CustomTypeAdapterFactory;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.PlateActivity;
import net.telvevio.xiaobihuan.modules.vinsearch.activity.VinHistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchVinActivity extends BaseActivityByGushi {

  /**
   * Log tag passed to ALog with each response body.
   */
  public static final String TAG = SearchVinActivity.class.getSimpleName();
  @BindView(R.id.root_view)
  LinearLayout rootView;
  @BindView(R.id.searchView)
  EditText mSearchView;
  @BindView(R.id.search_tv)
  TextView searchTv;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.vin_layout)
  LinearLayout vinLayout;
  @BindView(R.id.vin_listView)
  ListView vinListView;
  @BindView(R.id.tv_clean)
  TextView tvClean;
  @BindView(R.id.cartype_layout)
  LinearLayout cartypeLayout;
  @BindView(R.id.cartype_listView)
  ListView cartypeListView;
  @BindView(R.id.sv_root_view)
  ScrollView sv_root_view;
  /**
   * The adapters are built once over these two list objects; the callbacks clear and refill the
   * same objects in place and then notify, rather than replacing them.
   */
  VinHistoryAdapter vinHistoryAdapter;
  List<VinHistoryEntity> vinHistoryList = new ArrayList<>();
  VinCarTypeAdapter vinCarTypeAdapter;
  List<VinCarTypeEntity> carTypeList = new ArrayList<>();

  // 键盘助手
  private KeyboardUtil keyboardHelper;
  private String vinCode;
  private SpeechSynthesizer speechSynthesizer;

  @Override
  protected int getLayout() {
    // Layout id returned to BaseActivityByGushi; SearchVinActivity_ViewBinding requires every
    // bound id to be present in it.
    return R.layout.activity_search_vin;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and hooks the @OnClick methods through the generated
    // SearchVinActivity_ViewBinding.
    ButterKnife.bind(this);
  }

  /**
   * Entry point for the search button; the custom keyboard's search key reaches the same searchVin
   * through KeyboardSearchListener.
   */
  @OnClick(R.id.search_tv)
  public void onSearchClicked() {
    searchVin();
  }

  @Override
  protected void initEventAndData() {

    // The adapters are built before the history request because its callback notifies
    // vinHistoryAdapter.
    setToolBar(toolbar, "Vin码定型");
    initListAdapters();
    loadVinHistory();
    initKeyboardHelper();
    // a plate's VIN fills the search box (a plate of no known VIN opens the VIN records)
    findViewById(R.id.tv_plate).setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PlateActivity.class), REQUEST_PLATE));
  }

  /**
   * Request code that onActivityResult uses to recognise the plate screen's result.
   */
  private static final int REQUEST_PLATE = 1;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A returned vin is preferred over a plate. It fills the search box and searchVin runs at
    // once, still applying its length and check rules.
    if (requestCode == REQUEST_PLATE && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("vin"))) {
      mSearchView.setText(data.getStringExtra("vin"));
      searchVin();
    } else if (requestCode == REQUEST_PLATE && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("plate"))) {
      // a plate of no known VIN: its car is picked from the VIN records, which take the plate on
      startActivity(new Intent(getContext(), VinHistoryActivity.class).putExtra("plate", data.getStringExtra("plate")));
    }
  }

  private void initKeyboardHelper() {

    // Created first because the listeners set below and the text watcher all call into
    // keyboardHelper.
    keyboardHelper = new KeyboardUtil(this, rootView, sv_root_view);
    keyboardHelper.setOtherEdittext(mSearchView);
    keyboardHelper.setKeyBoardStateChangeListener(new KeyboardStateListener());// 添加键盘
    // 状态的监听
    keyboardHelper.setInputOverListener(new KeyboardClickListener());
    mSearchView.setOnTouchListener(new com.ziyeyouhu.library.KeyboardTouchListener(keyboardHelper,
        6, -1));// 触摸输入框，显示自定义键盘
    // The watcher updates the keyboard's tip after every edit, including text set by a history
    // pick or a plate result.
    mSearchView.addTextChangedListener(searchTextWatcher);
    keyboardHelper.setOnSearchListener(new KeyboardSearchListener());//搜索
  }

  /**
   * Handles the custom keyboard's search key; it runs the same checks as the search button.
   */
  class KeyboardSearchListener implements KeyboardUtil.EditSearchListener {

    @Override
    public void onSearch(EditText edit) {
      searchVin();
    }
  }

  /**
   * 键盘状态的监听
   */
  class KeyboardStateListener implements KeyboardUtil.KeyBoardStateListener {

    /**
     * The callback takes no action, so showing or hiding the keyboard has no effect on this
     * screen.
     */
    @Override
    public void keyBoardStateChange(int keyboardShowing,
                  EditText editView) {

    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first press of a held back key is handled here; repeats go straight to super.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      // While keyboardHelper.isShow is set, the press goes to the helper's calls and
      // super.onKeyDown is skipped for it.
      if (keyboardHelper.isShow) {
        keyboardHelper.hideKeyboardLayout();
        keyboardHelper.hideAllKeyBoard();
        keyboardHelper.hideSystemKeyBoard();
        return false;
      } else {
        return super.onKeyDown(keyCode, event);
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  /**
   * Registered as the helper's input-finish listener; inputHasOver takes no action.
   */
  class KeyboardClickListener implements KeyboardUtil.InputFinishListener {

    @Override
    public void inputHasOver(int primaryCode,
                  EditText editView) {
    }
  }

  private void initListAdapters() {
    vinHistoryAdapter = new VinHistoryAdapter(this, vinHistoryList);
    vinListView.setAdapter(vinHistoryAdapter);
    vinListView.setTextFilterEnabled(true);
    vinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选中历史记录
        VinHistoryEntity vinHistoryEntity = vinHistoryList.get(position);
        // Picking a record only fills the box and switches back to the history layout; no search
        // runs until the user asks for one.
        String vin = vinHistoryEntity.getVin();
        mSearchView.setText(vin);
        vinLayout.setVisibility(View.VISIBLE);
        cartypeLayout.setVisibility(View.GONE);
      }
    });


    vinCarTypeAdapter = new VinCarTypeAdapter(this, carTypeList);
    cartypeListView.setAdapter(vinCarTypeAdapter);
    cartypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped entity is passed whole as a Serializable extra under the key
        // vinCarTypeEntity.
        VinCarTypeEntity vinCarTypeEntity = carTypeList.get(position);
        Intent intent = new Intent(getContext(), VinDetialsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("vinCarTypeEntity", vinCarTypeEntity);
        intent.putExtras(bundle);
        startActivity(intent);

      }
    });


  }

  /**
   * After each edit it passes a text to keyboardHelper.setKeyboardTips. At 17 characters that is "校验通过" or
   * "不符合VIN规范"; otherwise it is the count, e.g. "12位".
   */
  TextWatcher searchTextWatcher = new TextWatcher() {
    // Holds the text from the latest onTextChanged; afterTextChanged takes its length from here.
    private CharSequence currentText;
    private int startIndex;
    private int changeCount;
    private CharSequence previousText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
      currentText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
      // The value checked is trimmed, but the length comes from the untrimmed currentText. A
      // leading space plus 17 characters gives a length of 18, so the tip reads 18位 and checkVIN
      // is never reached.
      String vin = mSearchView.getText().toString().trim();
      int length = currentText.length();
      // setKeyboardTips is called only when KeyboardUtil.keyboardTips is non-null.
      if (KeyboardUtil.keyboardTips != null) {
        if (17 == length) {
          // At exactly 17 characters the text goes to CheckVinUtils.checkVIN. A failure sets the
          // error tip and returns, so the pass tip does not overwrite it.
          boolean b = CheckVinUtils.checkVIN(vin);
          if (!b) {
            keyboardHelper.setKeyboardTips("不符合VIN规范");
            return;
          }
          keyboardHelper.setKeyboardTips("校验通过");
        } else {
          keyboardHelper.setKeyboardTips(length + "位");
        }
      }
    }

  };

  private void loadVinHistory() {
    // Asks for the first page with a page size of 10; this screen never requests a later page.
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("access_token",
        SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v",
        AppInfo.getAppVersionName(this, getPackageName()));
    params.addBodyParameter("client_info",
        SpUtil.getString(this, Constant.CLIENTINFO, ""));
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("page", "1");
    params.addBodyParameter("pagesize", "10");
    params.addBodyParameter("goods_type", "2");

    // The network check comes after the params are built but before startLoading. Offline, a toast
    // shows and loading is never left on screen without a callback to stop it.
    boolean isNetConnect = AppInfo.checkInternet(this);
    if (!isNetConnect) {
      ToastUtil.show(this, R.string.network_is_not_connected);
      return;
    }
    startLoading();
    ApiGushi.getListVinRecord(getContext(),
        params, vinHistoryCallback);
  }

  RequestCallBack<String> vinHistoryCallback = new RequestCallBack<String>() {//历史记录
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      // Loading stops first so it is cleared on every path, including the early returns and the
      // parse error below.
      stopLoading();
      String res = responseInfo.result;
      ALog.json(TAG, res);
      // An empty body returns quietly and leaves the list as it was.
      if (TextUtils.isEmpty(res)) return;
      try {
        JSONObject json = new JSONObject(res);
        // getInt and getString throw JSONException when code or message is missing; the catch
        // below shows that exception's message in a toast.
        int code = json.getInt("code");
        String message = json.getString("message");
        if (code == 1000) {
          String strResult = json.getString("result");
          // A result of two characters or fewer, such as the empty array [], counts as no records
          // and empties the list.
          if (strResult.length() <= 2) {
            vinHistoryList.clear();
            vinHistoryAdapter.notifyDataSetChanged();
            return;
          }
          Type listType = new TypeToken<List<VinHistoryEntity>>() {
          }.getType();
          Gson gson = new Gson();
          List<VinHistoryEntity> tempList =
              gson.fromJson(strResult, listType);
          // An array that parses to no entries returns without clearing, so the previous records
          // stay on screen.
          if (tempList.size() <= 0) return;
          vinHistoryList.clear();
          // The list is replaced in place so that vinHistoryAdapter, which was given this list
          // object, sees the new rows.
          vinHistoryList.addAll(tempList);
          vinHistoryAdapter.notifyDataSetChanged();
        } else if (code == 1001) {

          // Code 1001 and every other code except 1000 are handled alike: the server's message is
          // shown as a toast.
          Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
        } else {

          Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFailure(HttpException e,
                          String s) {
      stopLoading();
      // A transport failure shows the exception message and leaves the list unchanged.
      Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      return;
    }
  };

  /**
   * Stores vin as a history record on the server; a 1000 reply then reloads the list so the new
   * record appears.
   */
  private void addVinRecord(String vin) {
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("access_token",
        SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v",
        AppInfo.getAppVersionName(this, getPackageName()));
    params.addBodyParameter("client_info",
        SpUtil.getString(this, Constant.CLIENTINFO, ""));
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("vin", vin);
    params.addBodyParameter("goods_type", "2");

    boolean isNetConnect = AppInfo.checkInternet(this);
    if (!isNetConnect) {
      ToastUtil.show(this, R.string.network_is_not_connected);
      return;
    }
    // This loading is stopped by addRecordCallback, separately from the car-type query that
    // searchVin starts right after.
    startLoading();
    ApiGushi.addRecord(getContext(), params, addRecordCallback);
  }

  RequestCallBack<String> addRecordCallback = new RequestCallBack<String>() {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      stopLoading();
      String res = responseInfo.result;
      ALog.json(TAG, res);
      if (TextUtils.isEmpty(res)) return;
      try {
        JSONObject json = new JSONObject(res);
        int code = json.getInt("code");
        String message = json.getString("message");
        // Success reloads the whole history from page 1 instead of inserting the record locally.
        if (code == 1000) {
          loadVinHistory();
        } else {
          Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFailure(HttpException e,
                          String s) {
      stopLoading();
      Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      return;
    }
  };


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button closes this screen.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @OnClick(R.id.tv_clean)
  public void onViewClicked() {
    // The clean button sends a delete request, and on success the history is reloaded from the
    // server.
    deleteVinRecord();
  }

  private void deleteVinRecord() {
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("access_token",
        SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v",
        AppInfo.getAppVersionName(this, getPackageName()));
    params.addBodyParameter("client_info",
        SpUtil.getString(this, Constant.CLIENTINFO, ""));
    params.addBodyParameter("client_type", "android");
    params.addBodyParameter("id", "");

    boolean isNetConnect = AppInfo.checkInternet(this);
    if (!isNetConnect) {
      ToastUtil.show(this, R.string.network_is_not_connected);
      return;
    }
    startLoading();
    ApiGushi.delectedVinRecord(getContext(), params, deleteRecordCallback);
  }

  RequestCallBack<String> deleteRecordCallback = new RequestCallBack<String>() {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      stopLoading();
      String res = responseInfo.result;
      ALog.json(TAG, res);
      if (TextUtils.isEmpty(res)) return;
      try {
        JSONObject json = new JSONObject(res);
        int code = json.getInt("code");
        String message = json.getString("message");
        // A 1000 reply reloads the history so the list shows what the server still holds.
        if (code == 1000) {
          loadVinHistory();
        } else {
          Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFailure(HttpException e,
                          String s) {
      stopLoading();
      Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      return;
    }
  };


  //搜索VIN查车型

  private void searchVin() {
    // The trimmed input must be at least 17 characters. Empty text, or a VIN of 16 characters,
    // stops here with a toast before any request is sent.
    String vin = mSearchView.getText().toString().trim();
    if (TextUtils.isEmpty(vin) || vin.length() <= 16) {
      ToastUtil.show(getContext(), "请输入17位VIN码");
      return;
    }
    // Text longer than 17 characters passes the length test and is left to CheckVinUtils.checkVIN.
    boolean b = CheckVinUtils.checkVIN(vin);
    if (!b) {
      ToastUtil.show(getContext(), "请输入正确的VIN码");
      return;
    }
    // Both requests are sent one after the other for the same vin: the record is saved and the car
    // types are looked up, each with its own callback.
    addVinRecord(vin);
    queryCarTypeByVin(vin);
  }

  private void queryCarTypeByVin(String vin) {
    RequestParams params = new RequestParams("UTF-8");
    params.addBodyParameter("access_token",
        SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
    params.addBodyParameter("v",
        AppInfo.getAppVersionName(this, getPackageName()));
    params.addBodyParameter("client_info",
        SpUtil.getString(this, Constant.CLIENTINFO, ""));
    params.addBodyParameter("client_type", "android");
    // This API takes the VIN under vinCode, and its reply uses a string code, unlike the ApiGushi
    // calls.
    params.addBodyParameter("vinCode", vin);
    params.addBodyParameter("source", "0");

    boolean isNetConnect = AppInfo.checkInternet(this);
    if (!isNetConnect) {
      ToastUtil.show(this, R.string.network_is_not_connected);
      return;
    }
    startLoading();
    UDataApi.getCartypeByVin(getContext(), params, carTypeCallback);
  }

  RequestCallBack<String> carTypeCallback = new RequestCallBack<String>() {//适配车型
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      stopLoading();
      String res = responseInfo.result;
      ALog.json(TAG, res);
      if (TextUtils.isEmpty(res)) return;
      try {
        JSONObject json = new JSONObject(res);
        // The code is read as a string; only the exact text 000000 counts as success.
        String code = json.getString("code");
        String message = json.getString("message");
        if ("000000".equals(code)) {
          // The layouts swap before the list is parsed, so even an empty result shows the car-type
          // layout along with the no-match toast.
          vinLayout.setVisibility(View.GONE);
          cartypeLayout.setVisibility(View.VISIBLE);
          JSONObject body = json.getJSONObject("body");
          JSONArray vehicleListjsonArray = body.getJSONArray("vehicleList");
          String vehicleList = vehicleListjsonArray.toString();
          // An array of two characters or fewer, such as [], clears the list and shows 暂无适配车型
          // instead of being parsed.
          if (vehicleList.length() <= 2) {
            carTypeList.clear();
            vinCarTypeAdapter.notifyDataSetChanged();

            Toast.makeText(SearchVinActivity.this, "暂无适配车型", Toast.LENGTH_SHORT).show();
            return;
          }
          Type listType = new TypeToken<List<VinCarTypeEntity>>() {
          }.getType();

          // Unlike the history parse, this Gson registers CustomTypeAdapterFactory for the
          // car-type entities.
          Gson gson = new GsonBuilder()
              .registerTypeAdapterFactory(new CustomTypeAdapterFactory())
              .create();
          List<VinCarTypeEntity> tempCatTypeList =
              gson.fromJson(vehicleList, listType);
          // An array that parses to no entries returns without clearing the previous car types.
          if (tempCatTypeList.size() <= 0) return;
          carTypeList.clear();
          carTypeList.addAll(tempCatTypeList);
          vinCarTypeAdapter.notifyDataSetChanged();
        } else {

          // Any other code shows the server's message and leaves both layouts as they were.
          Toast.makeText(SearchVinActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        e.printStackTrace();
        Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onFailure(HttpException e,
                          String s) {
      stopLoading();
      // A transport failure shows the exception message; the layouts and the list stay as they
      // were.
      Toast.makeText(SearchVinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      return;
    }
  };


}
