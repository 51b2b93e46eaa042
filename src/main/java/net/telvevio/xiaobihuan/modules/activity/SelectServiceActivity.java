/*
 * Lists the service platforms available to the logged-in account and applies the login settings of
 * the chosen one through LoginUtils.settingLoginParamater. The "type" extra picks the data source.
 * "1" logs in again over the network with the stored username, password and device token, in
 * initEventAndData and again on each onResume. Any other value reads a Login2Bean from the Intent.
 * platformListItems is the single list passed to the adapter. It is only cleared and refilled,
 * never replaced, so the adapter and the click listener always see the same entries. When the list
 * already holds exactly one platform during setup, that platform is applied without a tap.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.SelectServiceAdapter;
import net.telvevio.xiaobihuan.common.entity.Login2Bean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.LoginUtils;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectServiceActivity extends BaseActivityByGushi {

    private static final String TAG = SelectServiceActivity.class.getSimpleName();
    /**
     * Filled by SelectServiceActivity_ViewBinding from R.id.rl_recycleView.
     */
    @BindView(R.id.rl_recycleView) RecyclerView mRecyclerView;
    /**
     * Platforms taken from the Intent's Login2Bean, then copied into platformListItems.
     */
    private List<Login2Bean.PlatformListBean> platformList;
    private LinearLayoutManager layoutManager;
    private SelectServiceAdapter adapter;
    /**
     * The adapter's data. Login responses and the Intent bean refill it in place, followed by
     * notifyDataSetChanged where the adapter already exists.
     */
    List<Login2Bean.PlatformListBean> platformListItems = new ArrayList<>();
    @BindView(R.id.toolbar) Toolbar mToolbar;
    /**
     * Together with password, read from SpUtil in startLogin and written back only after a
     * successful login response.
     */
    private String username;
    private String password;

    /**
     * Comes from the Intent extra, or from the parsed "result" of a successful login response.
     */
    private Login2Bean login2Bean;
    private String type;
    private String deviceTokenValue;
    private String userToken;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_service;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(mToolbar, "选择服务");
        // The navigation icon opens LoginActivity2 without finishing this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LoginActivity2.class);
                startActivity(intent);
            }
        });
        type = getIntent().getStringExtra("type");
        if("1".equals(type)) {
            startLogin();
        } else {
            // If the extra is missing, the list stays empty and the adapter shows nothing.
            login2Bean = (Login2Bean) getIntent().getSerializableExtra("login2Bean");
            if(login2Bean!=null) {
                platformList = login2Bean.getPlatform_list();
                platformListItems.clear();
                platformListItems.addAll(platformList);
            }
        }

        // Exactly one platform is applied straight away. In the type "1" path the list is still
        // empty here, because it is filled later in loginCallback, and that callback does not
        // apply this shortcut.
        if(platformListItems != null && platformListItems.size() == 1) {
            Login2Bean.PlatformListBean platformListBean = platformListItems.get(0);
            LoginUtils.settingLoginParamater(getContext(), platformListBean);
        }

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SelectServiceAdapter(getContext(), platformListItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
    }
    /**
     * With no network it shows a toast and returns before the loading indicator starts. Otherwise
     * it shows loading, reads the stored credentials and device token (each defaulting to an empty
     * string) and sends the login request, with loginCallback handling the reply.
     */
    private void startLogin() {
        if (!AppInfo.checkInternet(getContext())) {  //无网络
            ToastUtil.show(getContext(), R.string.network_is_not_connected);
            return;
        }
        startLoading();
        username = SpUtil.getString(getContext(), Constant.USERNAME, "");
        password = SpUtil.getString(getContext(), Constant.PASSWORLD, "");
        String device_tokens = SpUtil.getString(getContext(), Constant.DEVICE_TOKEN, "");
        ApiGushi.loginfornet(getContext(), username, password, device_tokens, loginCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the network login whenever the screen comes back to the foreground in type "1"
        // mode, refreshing the platform list.
        if ("1".equals(type)) {
            startLogin();
        }
    }

    SelectServiceAdapter.MyItemClickListener itemClickListener = new SelectServiceAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // postion indexes platformListItems, the same list the adapter displays, so the tapped
            // row and the applied platform match.
            Login2Bean.PlatformListBean platformListBean = platformListItems.get(postion);
            LoginUtils.settingLoginParamater(getContext(), platformListBean);
        }
    };

    private String lastError;

    RequestCallBack loginCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The loading indicator is stopped first so it is dismissed on every outcome,
            // including the early returns and the JSON error below.
            stopLoading();
            String result = responseInfo.result;
            try {
                JSONObject json = new JSONObject(result);
                // Only code 1000 counts as success; any other code shows the error toast.
                if (json.getInt("code") == 1000) {
                    String strResult = json.getString("result");
                    // A "result" of two characters or fewer, such as "{}" or "[]", is treated as
                    // empty and shows the error toast.
                    if (strResult.length() <= 2) {
                        ToastUtil.show(getContext(), "退出失败，请稍后重试！");
                        return;
                    }
                    Gson gson = new Gson();
                    login2Bean = gson.fromJson(strResult, Login2Bean.class);
                    List<Login2Bean.PlatformListBean> platform_list = login2Bean.getPlatform_list();
                    // The list is replaced in place and the adapter is notified, so the
                    // RecyclerView shows the new platforms.
                    platformListItems.clear();
                    platformListItems.addAll(platform_list);
                    adapter.notifyDataSetChanged();
                    // Credentials are saved back only after a successful response, so a failed
                    // attempt does not overwrite them.
                    SpUtil.putString(getContext(), Constant.USERNAME, username);
                    SpUtil.putString(getContext(), Constant.PASSWORLD, password);

                    LoginUtils.loginHx(SelectServiceActivity.this);
                } else {
                    ToastUtil.show(getContext(), "退出失败，请稍后重试！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getContext(), "退出失败，请稍后重试！");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Network-level failure: loading stops and the same toast is shown.
            stopLoading();
            ToastUtil.show(getContext(), "退出失败，请稍后重试！");
        }
    };
}
