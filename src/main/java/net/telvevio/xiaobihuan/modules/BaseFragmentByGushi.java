package net.telvevio.xiaobihuan.modules;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

import net.telvevio.xiaobihuan.common.view.MyProgressDialog;

/**
 * Base of the newer fragments: the view comes from getLayoutId, the @BindView fields are bound,
 * then initViews sets the page up once the view is in place. Replies sent to the shared handler
 * reach dispatchMessage, where message 1 shows the progress dialog and message 2 hides it.
 */
public abstract class BaseFragmentByGushi extends RxFragment {

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseFragmentByGushi.this.dispatchMessage(msg);
        }
    };

    private MyProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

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
