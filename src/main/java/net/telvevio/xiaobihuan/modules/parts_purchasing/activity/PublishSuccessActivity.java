/*
 * Shows a confirmation screen that reports how many stores were counted from a comma-separated
 * "store_ids" intent extra. That count is written into the text already held by tvStoreNum, which
 * serves as the format pattern. The order button opens the enquiry list through Navigator and
 * finishes this screen. Back runs the default handling and then starts XunJiaTypeActivity in a new
 * task. A private helper asks UQIOnLineDatabaseC for a count and shows RegisterSuccessDialog when
 * the returned "num" is positive.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.view.RegisterSuccessDialog;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.activity.XunJiaTypeActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishSuccessActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_store_num)
    TextView tvStoreNum;
    @BindView(R.id.btn_show_oder)
    Button btnShowOder;
    private final static String logTag = PublishSuccessActivity.class.getSimpleName();

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(toolbar, "配件采购");

        // The count is the number of comma-separated pieces. "a,b,c" gives 3, and split drops
        // trailing empties, so "a,b," gives 2. A null or empty extra gives 0.
        String store_ids = getIntent().getStringExtra("store_ids");
        Log.d(logTag, "initEventAndData store_ids= " + store_ids);
        int storeNum = 0;
        if (TextUtils.isEmpty(store_ids)) {
            storeNum = 0;
        } else {
            storeNum = store_ids.split(",").length;
        }
        // The layout text of tvStoreNum is the format pattern, so the count appears only if that
        // text holds a %s placeholder. Otherwise String.format ignores the extra argument.
        String value = String.format(tvStoreNum.getText().toString(), String.valueOf(storeNum));
        Log.d(logTag, "initEventAndData value= " + value);

        tvStoreNum.setText(value);


    }


    @OnClick(R.id.btn_show_oder)
    public void onViewClicked() {
        // Opens the enquiry list with argument 1, then finishes so that Back from there does not
        // return to this screen.
        Navigator.openMineEnquiry(mContext, 1);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, XunJiaTypeActivity is started with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(PublishSuccessActivity.this, XunJiaTypeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void checkLuckyDrawEggs(boolean showTip) {
        // The reply arrives through this Handler; only messages whose what is 1601 are handled,
        // with msg.obj turned into a string and parsed as JSON.
        UQIOnLineDatabaseC.getInstance().checkUserLuckyDrawEggNumberReq(this, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1601:
                        String resulutStr = String.valueOf(msg.obj);
                        try {
                            JSONObject jsobj = new JSONObject(resulutStr);
                            int eggNumber = jsobj.getInt("num");
                            // The dialog is shown only for a positive "num"; a missing field or
                            // unparsable text ends in the empty catch, and nothing is shown.
                            if (eggNumber > 0) {
                                RegisterSuccessDialog mRegisterSuccessDialog = new RegisterSuccessDialog(PublishSuccessActivity.this);
                                mRegisterSuccessDialog.showRegisterSuceessDialog();
                            }
                        } catch (JSONException e) {
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }
}
