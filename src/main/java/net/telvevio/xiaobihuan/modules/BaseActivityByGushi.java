package net.telvevio.xiaobihuan.modules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcCarModuleBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the newer screens: the layout comes from getLayout, the @BindView fields are bound, then
 * initEventAndData sets the screen up. startLoading / stopLoading show and hide the loading dialog.
 */
public abstract class BaseActivityByGushi extends RxAppCompatActivity {

    protected Activity mContext;

    private MyProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        ButterKnife.bind(this);
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    public Activity getContext() {
        return this;
    }

    /** The stored setting under key (SpUtil). */
    public String getString(Context context, String key, String defValue) {
        return SpUtil.getString(context, key, defValue);
    }

    /** Puts the toolbar in as the action bar with the title and a back arrow. */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /** The toolbar's back arrow goes back. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the loading dialog; the back key closes it. */
    public void startLoading() {
        showLoading(true);
    }

    /** Shows the loading dialog that the back key can't close. */
    public void startNoCancelLoading() {
        showLoading(false);
    }

    private void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = MyProgressDialog.createDialog(this);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void stopLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Gets a new token of the car-data server with the stored data account and keeps it under
     * Constant.access_token.
     */
    public void getAccess_token() {
        String userName = SpUtil.getString(this, Constant.datausername, "");
        String passWord = SpUtil.getString(this, Constant.datapassword, "");
        Call<EpcCarModuleBean> call = RetrofitHelper2.getUdateApis().getGETNEWDATAACCESSTOKEN(
                "shop", "shop", "password", passWord, userName);
        call.enqueue(new Callback<EpcCarModuleBean>() {
            @Override
            public void onResponse(Call<EpcCarModuleBean> call, Response<EpcCarModuleBean> response) {
                EpcCarModuleBean bean = response.body();
                if (bean != null && !TextUtils.isEmpty(bean.getAccess_token())) {
                    SpUtil.putString(BaseActivityByGushi.this, Constant.access_token, bean.getAccess_token());
                }
            }

            @Override
            public void onFailure(Call<EpcCarModuleBean> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        stopLoading();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
