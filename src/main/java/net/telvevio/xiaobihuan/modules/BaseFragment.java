package net.telvevio.xiaobihuan.modules;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.telvevio.xiaobihuan.common.view.MyProgressDialog;

/**
 * Base of the older fragments, on the framework's Fragment (their screens add them through
 * getFragmentManager). Replies of the UQIOnLineDatabase requests come back on the shared
 * handler and reach dispatchMessage, where message 1 shows the progress dialog; message 2 only hides it.
 */
public abstract class BaseFragment extends Fragment {

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // message 2 only hides the progress: subclasses send it while handling any message
            if (msg.what == 2) {
                dismissProgressDialog();
                return;
            }
            BaseFragment.this.dispatchMessage(msg);
        }
    };

    private MyProgressDialog progressDialog;

    public Activity getContext() {
        return getActivity();
    }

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

    public void showProgressDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.createDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
