/*
 * Shows the user's VIN search history from the server and lets them filter it by a search term,
 * open a record or delete one. The records list is shared with VinSearchRecordAdapter, so every
 * load or delete changes that list in place and then notifies the adapter. Tapping a record takes
 * one of two paths, chosen by the boot_type extra: in im mode the record goes back to the caller,
 * otherwise loadVinCars fetches the VIN's cars and opens the VIN result screen. Every request
 * sends the access token from SpUtil, or an empty string when none is stored.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ziyeyouhu.library.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.carBean;
import net.telvevio.xiaobihuan.modules.vinsearch.adapter.VinSearchRecordAdapter;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.ResponseBean;
import net.telvevio.xiaobihuan.modules.vinsearch.bean.VinRecordBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VinHistoryActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_camera_icon)
    ImageView ivCameraIcon;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.iv_mic_icon)
    ImageView ivMicIcon;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteIcon;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rc_search_record)
    RecyclerView rcSearchRecord;
    @BindView(R.id.ll_vin_record)
    LinearLayout llVinRecord;
    @BindView(R.id.sv_root_view)
    ScrollView svRootView;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    /**
     * The caller passes BOOT_TYPE_IM under BOOT_TYPE_KEY to get the picked record back as a result
     * instead of opening the result screen.
     */
    public static final String BOOT_TYPE_KEY = "boot_type";
    public static final String BOOT_TYPE_IM = "im";
    /**
     * Kept non-null: initEventAndData turns a missing extra into "", so bootType.equals never
     * throws.
     */
    private String bootType = "";
    /**
     * Read from the launching intent and passed on unchanged in both item-click paths; it may be
     * null.
     */
    private String plate;

    private static final String TAG = VinHistoryActivity.class.getSimpleName();

    private VinSearchRecordAdapter adapter;
    /**
     * This same list instance is given to the adapter. It must be cleared and refilled, never
     * reassigned, or the adapter would go on showing the old list.
     */
    private List<VinRecordBean.ResultBean.ListBean> records = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_vin_history;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "历史记录");
        this.bootType = getIntent().getStringExtra(BOOT_TYPE_KEY);
        if (bootType == null) {
            bootType = "";
        }

        plate = getIntent().getStringExtra("plate");

        // The adapter must exist before loadSearchRecords runs, because its callback calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        // The first load uses an empty search term.
        loadSearchRecords("");
        addSearchWatcher();
    }

    private void addSearchWatcher() {
        etSearchInput.addTextChangedListener(searchTextWatcher);
    }

    /**
     * Only remembers the latest text. Typing does not start a search; searches come from
     * onSearchClicked or SearchListener.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        private CharSequence lastSequence;
        private int lastStart;
        private int lastCount;
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastSequence = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setupRecyclerView() {
        adapter = new VinSearchRecordAdapter(this, records);
        adapter.setItemClickListener(itemClickListener);
        adapter.setDeleteListener(deleteClickListener);
        rcSearchRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcSearchRecord.setAdapter(adapter);
    }

    private VinSearchRecordAdapter.OnItemClickListener itemClickListener = new VinSearchRecordAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes records directly, which is valid because the adapter shows this
            // same list.
            CarInfoBean carInfoBean = records.get(position).getCar_data();
            String vin_code = records.get(position).getVin();
            // When started with BOOT_TYPE_IM, hand the car info, VIN and plate back to the caller
            // and close; otherwise show the VIN's cars on the VIN result screen and stay in history.
            if (bootType.equals(BOOT_TYPE_IM)) {
                Intent intent = new Intent(getContext(), CarDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(BOOT_TYPE_KEY,bootType);
                bundle.putSerializable("carInfoBean",carInfoBean);
                bundle.putString("vin_code",vin_code);
                bundle.putString("plate",plate);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                loadVinCars(vin_code);
            }

        }
    };

    private VinSearchRecordAdapter.OnDeleteListener deleteClickListener = new VinSearchRecordAdapter.OnDeleteListener() {
        @Override
        public void onDelete(View view, int position) {
            // Guards against a delete event arriving while the list is empty; the position itself
            // is not range-checked here.
            if (records.size() > 0){
                String id = records.get(position).getId();
                Log.d(TAG, "mDelItemClick id= " + id);
                // position is passed along, but deleteRecord finds the row by id, so a reload
                // between the request and the reply cannot remove the wrong row.
                deleteRecord(id,position);
            }
        }
    };

    private void loadSearchRecords(String search){
        // Every path of the callback calls stopLoading, so the indicator does not stay up after a
        // reply or a failure.
        startLoading();
        final String access_token = SpUtil.getString(this, Constant.ACCESSTOKEN,"");
        Call<VinRecordBean> call = RetrofitHelper.getBaseApis().getSearchRecond(access_token,search);
        call.enqueue(new Callback<VinRecordBean>() {
            @Override
            public void onResponse(Call<VinRecordBean> call, Response<VinRecordBean> response) {
                stopLoading();
                // On success the whole list is replaced by the server's list. A null body or a
                // code other than 1000 keeps the current rows and shows nothing.
                if (null != response.body() && response.body().getCode() == 1000){
                    records.clear();
                    records.addAll(response.body().getResult().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<VinRecordBean> call, Throwable throwable) {
                stopLoading();
                ToastUtil.show(getContext(),"网络请求失败");
            }
        });
    }

    /**
     * The cars of a record's VIN on the VIN result screen (the fuller car detail), with the plate
     * this screen was given.
     */
    private void loadVinCars(String vin) {
        startLoading();
        // The token is read afresh on each call, so a token stored after the screen opened is
        // still used.
        Call<GenericEntity<carBean>> call = RetrofitHelper.getBaseApis().getCartypeByVin(SpUtil.getString(this, Constant.ACCESSTOKEN, ""), vin, "");
        call.enqueue(new Callback<GenericEntity<carBean>>() {
            @Override
            public void onResponse(Call<GenericEntity<carBean>> call, Response<GenericEntity<carBean>> response) {
                stopLoading();
                // Code 1000 opens the result screen while this activity stays open underneath. Any
                // other code shows the server's message, and a null body shows nothing.
                if (null != response.body() && response.body().getCode() == 1000) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", response.body().getResult().getList());
                    bundle.putString("vin", vin);
                    bundle.putString("plate", plate);
                    Navigator.openVinSearchResult(mContext, bundle);
                } else if (null != response.body()) {
                    ToastUtil.show(getContext(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GenericEntity<carBean>> call, Throwable throwable) {
                stopLoading();
                ToastUtil.show(getContext(), "网络请求失败");
            }
        });
    }

    class StateChangeListener implements KeyboardUtil.KeyBoardStateListener {

        @Override
        public void keyBoardStateChange(int state, EditText editText) {
        }
    }

    /**
     * The row with this id is removed only after the server confirms with code 1000; on failure the
     * list stays as it is and a toast appears.
     */
    private void deleteRecord(String id, int position){
        Call<ResponseBean> call = RetrofitHelper.getBaseApis().delVinRecord(SpUtil.getString(this, Constant.ACCESSTOKEN,""),id);
        call.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                if (null != response.body() && response.body().getCode() == 1000){
                    Log.d(TAG,"doRecordDel del success");
                    // Only the first row with a matching id is removed. If none matches, for
                    // instance because the list was reloaded, the list is left as it is but still
                    // refreshed.
                    for (int i = 0; i < records.size(); i++) {
                        if (TextUtils.equals(id, records.get(i).getId())) {
                            records.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable throwable) {
                ToastUtil.showShort(mContext,"删除记录失败");
            }
        });
    }

    class SearchListener implements KeyboardUtil.EditSearchListener {

        @Override
        public void onSearch(EditText editText) {
            // Runs the same search as the search icon, started from KeyboardUtil's search event.
            loadSearchRecords(editText.getText().toString().trim());
        }
    }

    class ClickTypeListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText editText) {
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_search_icon)
    public void onSearchClicked() {
        // Trims the text before searching, so an empty field or one with only spaces reloads with
        // an empty term, the same as when the screen opens.
        String vinOrBarcode = etSearchInput.getText().toString().trim();
        loadSearchRecords(vinOrBarcode);
    }

    /**
     * 清空
     */
    @OnClick(R.id.iv_delete_icon)
    public void onDeleteClicked() {
        // Clears only the text; the list keeps its last results until another search runs.
        etSearchInput.setText("");
    }
}
