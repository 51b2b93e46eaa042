/*
 * Lists the user's VIN lookup history and lets them open or delete entries. initEventAndData reads
 * the boot type and plate extras, builds the RecyclerView adapter over the shared records list,
 * and then calls loadRecords. The xUtils request it sends is answered in recordsCallback, which
 * replaces records, notifies the adapter, and shows or hides the clean button. Tapping an entry
 * calls Navigator.openEasyDamagePartSearch2 with that entry's model name and level id. A delete
 * tap or the clean button goes through deleteRecordRequest, and on success deleteCallback reloads
 * the whole list; delRecordViaRetrofit deletes through Retrofit instead and removes the row
 * locally.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ziyeyouhu.library.KeyboardUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.VinHistoryEntity;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.VinSearchRecordAdapter2;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VIN 历史记录
 */
public class EasyVinHistoryActivity extends BaseActivityByGushi {

    private static final String TAG = VinHistoryActivity.class.getSimpleName();
    public static final String EXTRA_IM = "im";
    public static final String EXTRA_BOOT_TYPE = "boot_type";

    @BindView(R.id.rc_search_record)
    RecyclerView rcSearchRecord;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.ll_vin_record)
    LinearLayout llVinRecord;

    private VinSearchRecordAdapter2 adapter;
    /**
     * The single list behind the adapter; the callbacks clear, fill or remove from it and then
     * call notifyDataSetChanged.
     */
    private List<VinHistoryEntity> records = new ArrayList<>();
    @BindView(R.id.sv_root_view)
    ScrollView svRootView;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private String bootType = "";
    private String plate;

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_vin_history;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "历史记录");

        String tmpBootType = getIntent().getStringExtra(EXTRA_BOOT_TYPE);
        this.bootType = tmpBootType == null ? "" : tmpBootType;
        this.plate = getIntent().getStringExtra("plate");

        // The adapter must exist before loadRecords runs, because its callback calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        loadRecords();
    }

    /**
     * 获取历史记录
     */
    private void loadRecords() {
        // Body fields shared with deleteRecordRequest: the token and client info come from saved
        // preferences with empty-string defaults, plus the app version name and a fixed client
        // type.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        // Asks for the first page of ten records only; no later page is requested anywhere.
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pagesize", "10");
        params.addBodyParameter("goods_type", "1");

        // When offline, only a toast is shown: no request is sent and the loading indicator is
        // never started, so no stopLoading call is needed.
        boolean isNetConnected = AppInfo.checkInternet(this);
        if (isNetConnected) {
            startLoading();
            ApiGushi.getListVinRecord(getContext(), params, recordsCallback);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    /**
     * Runs when the history request completes; stopLoading comes first, so every exit of
     * onSuccess, including an empty body or a parse error, ends the loading state.
     */
    RequestCallBack<String> recordsCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopLoading();
            String res = responseInfo.result;
            ALog.json(TAG, res);
            if (TextUtils.isEmpty(res)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(res);
                // getInt and getString throw JSONException when code or message is missing; the
                // catch below turns that into a toast of the exception message.
                int code = json.getInt("code");
                String message = json.getString("message");
                if (code == 1000) {
                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as "[]" or "", counts as no
                    // history: the list is emptied and the clean button is hidden.
                    if (strResult.length() <= 2) {
                        tvClean.setVisibility(View.GONE);
                        records.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic List<VinHistoryEntity>
                    // type, so Gson builds entity objects rather than maps.
                    Type listType = new TypeToken<List<VinHistoryEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<VinHistoryEntity> tempList = gson.fromJson(strResult, listType);
                    if (tempList.size() > 0) {
                        records.clear();
                        records.addAll(tempList);
                        adapter.notifyDataSetChanged();
                        tvClean.setVisibility(View.VISIBLE);
                        // The listener is set again on each non-empty load, replacing the previous
                        // one; it passes an empty id and position 0 rather than a record's id.
                        tvClean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteRecordRequest("", 0);
                            }
                        });
                    } else {
                        tvClean.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (code == 1001) {
                    Toast.makeText(EasyVinHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EasyVinHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Only remembers the latest text in lastText; the before and after callbacks do nothing.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int lastStart;
        private int lastBefore;
        private CharSequence lastAfter;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Empty KeyboardUtil callbacks: keyboard state changes and finished input are ignored.
     */
    class EditStateListener implements KeyboardUtil.KeyBoardStateListener {

        @Override
        public void keyBoardStateChange(int editState, EditText editText) {

        }
    }

    class EditClickListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int clickType, EditText editText) {

        }
    }

    /**
     * Gives the adapter the records list and both click listeners, with a LinearLayoutManager for
     * a vertical list.
     */
    private void setupRecyclerView() {
        adapter = new VinSearchRecordAdapter2(this, records);
        adapter.setItemClickListener(itemClickListener);
        adapter.setDeleteListener(deleteClickListener);
        
        rcSearchRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcSearchRecord.setAdapter(adapter);
    }

    /**
     * 删除历史记录
     */
    private void delRecordViaRetrofit(String id, int position) {
        // Sends the delete through Retrofit with the saved token and record id; enqueue runs it
        // off the main thread, and the callbacks come back on the main thread.
        Call<ResponseBean> call = RetrofitHelper.getBaseApis().delVinRecord(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), id);
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                // On code 1000 only the local row is removed, without a reload, so position must
                // still point at the same record as when the request was sent.
                if (response.body().getCode() == 1000) {
                    Log.d(TAG, "doRecordDel del success");
                    records.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                ToastUtil.showShort(mContext, "删除记录失败");
            }
        });
    }

    /**
     * 删除历史记录
     */
    private void deleteRecordRequest(String id,  int position) {
        // Same common body fields as loadRecords, plus the record id; the outcome is handled in
        // deleteCallback, which reloads the list rather than removing one row.
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        params.addBodyParameter("id", id);

        boolean isNetConnected = AppInfo.checkInternet(this);
        if (isNetConnected) {
            startLoading();
            ApiGushi.delectedVinRecord(getContext(), params, deleteCallback);
        } else {
            ToastUtil.show(this, R.string.network_is_not_connected);
        }
    }

    /**
     * Opens the next screen for a tapped entry, passing its model name as the factory name along
     * with its level id.
     */
    private VinSearchRecordAdapter2.OnItemClickListener itemClickListener = new VinSearchRecordAdapter2.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            VinHistoryEntity carInfoBean = records.get(position);
            String factory_name = carInfoBean.getModel_name();
            String level_id = carInfoBean.getLevel_id();
            Navigator.openEasyDamagePartSearch2(getContext(), factory_name, level_id);
        }
    };

    private VinSearchRecordAdapter2.OnDeleteListener deleteClickListener = new VinSearchRecordAdapter2.OnDeleteListener() {
        @Override
        public void onDelete(View v, int position) {
            // Guards against an empty list; position itself comes from the adapter and is used as
            // an index into records.
            if (records.size() > 0) {
                String id = records.get(position).getId();
               Log.d(TAG, "mDelItemClick id= " + id);
                deleteRecordRequest(id, position);
            }
        }
    };

    /**
     * Success (code 1000) reloads the whole list, which also refreshes the clean button; other
     * codes, parse errors and HTTP failures end in a toast.
     */
    RequestCallBack<String> deleteCallback = new RequestCallBack<String>() {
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
                if (code == 1000) {
                    loadRecords();
                } else {
                    Toast.makeText(EasyVinHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopLoading();
            Toast.makeText(EasyVinHistoryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

}
