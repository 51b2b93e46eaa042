/*
 * Collects a phone number for a gift and submits it together with the gift id. The gift id is read
 * from the "GiftId" extra during setup. The confirm button checks the input and calls
 * writeActInformationReq, whose Handler receives the reply. Message 1601 carries a response body,
 * and the screen closes if that body parses as JSON. Message 1602 carries a text that is shown as
 * a toast.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftLinkManActivity extends BaseActivityByGushi {
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.editText_linkMan_telNumber)
  EditText telNumberEditText;
  @BindView(R.id.button_linkMan_telConfirm)
  Button telConfirmButton;

  /**
   * Gift id from the "GiftId" extra, null if the extra is absent; it is sent along with the number
   * on submit.
   */
  private String giftId;


  @Override
  protected int getLayout() {
    return R.layout.activity_gift_linkman;
  }
  @Override
  protected void initEventAndData() {
    setToolBar(mToolbar, "填写需要充值号码");
    loadGiftId();
  }

  private void loadGiftId(){
    Bundle bundle = getIntent().getExtras();
    giftId = bundle.getString("GiftId");
  }

  @OnClick(R.id.button_linkMan_telConfirm)
  public void linkManTelConfirmButtonClick() {
    submitTelNumber();
  }

  private void submitTelNumber() {
    // Only an input of exactly 11 characters passes, so a 10-character entry gets the error toast;
    // the characters themselves are not checked.
    if (telNumberEditText.getText().length() != 11) {
      Toast.makeText(getApplicationContext(), "请填写正确的手机号！", Toast.LENGTH_SHORT).show();
      return;
    }

    if (TextUtils.isEmpty(telNumberEditText.getText())) {
      Toast.makeText(getApplicationContext(), "请填写手机号！", Toast.LENGTH_SHORT).show();
      return;
    }
    // Replies come back as messages on this Handler, and in both handled cases msg.obj is
    // converted to a string.
    UQIOnLineDatabaseC.getInstance().writeActInformationReq(this, new Handler() {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 1601:
            String resulutStr = String.valueOf(msg.obj);
            try {
              // only checks that the response is valid JSON
              new JSONObject(resulutStr);
              ToastUtil.showShort(GiftLinkManActivity.this,"填写成功！");
              // The screen closes only on a reply that parses; a parse failure keeps it open and
              // shows the network toast instead.
              finish();
            } catch (JSONException e) {
              ToastUtil.showShort(GiftLinkManActivity.this, "网络异常，请检查您的网络哦");
            }
            break;
          case 1602:
            ToastUtil.showShort(GiftLinkManActivity.this, String.valueOf(msg.obj));
            break;
        }
      }
    }, giftId, telNumberEditText.getText().toString());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
