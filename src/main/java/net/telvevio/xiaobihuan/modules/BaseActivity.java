package net.telvevio.xiaobihuan.modules;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import net.telvevio.xiaobihuan.common.utils.ActivityManager;
import net.telvevio.xiaobihuan.common.view.MyProgressDialog;

/**
 * Base of the older screens. A subclass sets its content in initContent. Replies of the
 * UQIOnLineDatabase requests come back on the shared handler and reach dispatchMessage, where
 * message 1 shows the progress dialog and message 2 hides it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.dispatchMessage(msg);
        }
    };

    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        initContent(savedInstanceState);
    }

    protected abstract void initContent(Bundle savedInstanceState);

    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showProgressDialog("");
                break;
            case 2:
                dismissProgressDialog();
                break;
        }
    }

    public Activity getContext() {
        return this;
    }

    public void showProgressDialog(String message) {
        startProgressDialog(message, true);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void startProgressDialog(String message, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
