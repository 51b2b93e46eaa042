/*
 * Shows a two-level list of car part categories fetched from the server and returns the tapped
 * subcategory to the caller as an activity result. initContent sets up the layout and reads the
 * caller's source tag. It then attaches the adapter over the shared carPartList and starts the
 * request. The response callback refills that same list in place and notifies the adapter. A child
 * tap reads its group and child from carPartList, packs them into the result intent in one of two
 * shapes chosen by the source tag, and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.ALog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.CarPartsExpandableAdapter;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.entity.selectedCarPartEntity;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SelecteCartPartsActivity extends BaseActivity {
    public final static String TAG = "SelecteCartPartsActivity";


    /**
     * Result extra key used only for the HelpBuyActivity caller; it carries the whole tapped child
     * entry.
     */
    public final static String EXTRA_CAR_TYPES = "carTypes";
    @BindView(R.id.mainElv)
    ExpandableListView explistView;
    private CarPartsExpandableAdapter adapter;
    /**
     * Backs the adapter directly, so it is cleared and refilled in place rather than replaced; a
     * new list object would not be seen by the adapter built in initAdapter.
     */
    List<selectedCarPartEntity> carPartList = new ArrayList();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Caller tag from the FromSourse extra, which picks the shape of the result intent. It is null
     * when the extra is absent, and that case takes the three-string branch.
     */
    private String fromSource;

    RequestCallBack carPartsCallBack = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Dismissed first so the progress dialog closes on every outcome, including the early
            // returns below.
            dismissProgressDialog();

            String res = responseInfo.result;
            ALog.json(TAG, res);
            // An empty response leaves the list as it was.
            if (TextUtils.isEmpty(res))
                return;
            try {
                JSONObject json = new JSONObject(res);
                String message = json.getString("message");
                String code = json.getString("code");
                // Only code "000000" is handled as success; any other code shows the server's
                // message as a toast.
                if ("000000".equals(code)) {
                    String strResult = json.getString("body");

                    // A body of two characters or fewer, such as "[]" with length 2, is treated as
                    // no data and empties the shown list.
                    if(strResult.length() <=2) {
                        carPartList.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    Type listType = new TypeToken<List<selectedCarPartEntity>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<selectedCarPartEntity> tempList = gson.fromJson(strResult, listType);
                    // A parsed list that is null or empty returns here without clearing, so the
                    // previous rows stay visible.
                    if(tempList == null || tempList.size() <=0) return;
                    carPartList.clear();
                    carPartList.addAll(tempList);
                    adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(net.telvevio.xiaobihuan.modules.activity.SelecteCartPartsActivity.this, message, Toast.LENGTH_SHORT).show();

                }

            } catch (JSONException e) {
                // Reached on malformed text or a missing message, code or body field; the
                // exception text is shown to the user.
                e.printStackTrace();
                Toast.makeText(net.telvevio.xiaobihuan.modules.activity.SelecteCartPartsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(HttpException e, String s) {
            dismissProgressDialog();
            Toast.makeText(net.telvevio.xiaobihuan.modules.activity.SelecteCartPartsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    };
    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
            // The positions index carPartList and its small_list directly, which assumes the
            // adapter lays out groups and children in list order.
            selectedCarPartEntity carPartEntity = carPartList.get(groupPosition);
            String gc_nameOne = carPartEntity.getGc_name();
            List<SmallListBean> child = carPartEntity.getSmall_list();
            SmallListBean carTypes = child.get(childPosition);
            String gc_nameSecond = carTypes.getGc_name();
            String gcIdSecond = carTypes.getGc_id();
            Intent intent = new Intent();
            // The HelpBuyActivity caller gets the tapped child whole; every other caller gets the
            // group name, child name and child id as three strings.
            if("HelpBuyActivity".equals(fromSource)){
                intent.putExtra(EXTRA_CAR_TYPES,carTypes);
            }else{
                intent.putExtra("gc_nameOne", gc_nameOne);
                intent.putExtra("gc_nameSecond", gc_nameSecond);
                intent.putExtra("gcIdSecond", gcIdSecond);
            }

            // The result is set before finish so the caller receives it when this screen closes.
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selected_carparts);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("车型配件大全");
        setSupportActionBar(toolbar);
        fromSource = getIntent().getStringExtra("FromSourse");
        if("HelpBuyActivity".equals(fromSource)){

        }
        // The adapter must exist before the request starts, because the callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        loadCarParts();


    }

    private void initAdapter() {
        adapter = new CarPartsExpandableAdapter(getContext(), carPartList);
        explistView.setOnChildClickListener(childClickListener);
        explistView.setAdapter(adapter);

    }

    private void loadCarParts() {

        // The session token, app version name, stored client info and client type are sent as form
        // body fields; the token and client info fall back to empty strings when unset.
        RequestParams params = new RequestParams("UTF-8");

        params.addBodyParameter("access_token", SpUtil.getString(this, Constant.ACCESSTOKEN, ""));
        params.addBodyParameter("v", AppInfo.getAppVersionName(this, getPackageName()));
        params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
        params.addBodyParameter("client_type", "android");
        /*走网络检查，如果没网走if里面*/
        if (!AppInfo.checkInternet(this)) {
            ToastUtil.show(this, R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");

        UDataApi.getCarPartsList(getContext(),params, carPartsCallBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without calling setResult, so the caller gets
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
