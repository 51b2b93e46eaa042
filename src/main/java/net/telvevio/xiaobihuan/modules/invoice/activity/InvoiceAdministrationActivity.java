/*
 * A hub screen for invoices: four text views lead to address management, invoice information, the
 * invoice list and the invoice application. The application entry does not navigate at once.
 * onClick calls loadAddress, and detailCallback stores the parsed reply in invoAdressBean and
 * picks the destination from which details are filled in. If data is missing,
 * showCompleteInfoDialog is shown, and its "1" or "2" code picks the screen its confirm button
 * opens.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.Mydialog;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.NewInvoiceAdministrationActivity;
import net.telvevio.xiaobihuan.modules.invoice.bean.InvoAdressBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票管理
 */
public class InvoiceAdministrationActivity extends BaseActivityByGushi {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.claim)
  TextView claim;
  @BindView(R.id.invoice_list)
  TextView invoice_list;
  @BindView(R.id.information)
  TextView information;
  @BindView(R.id.address)
  TextView address;
  private InvoAdressBean invoAdressBean;

  @Override
  protected int getLayout() {
    return R.layout.activity_invoice_administration;
  }

  @Override
  protected void initEventAndData() {
    setToolBar(mToolbar, "发票管理");
  }


  @OnClick({R.id.address, R.id.claim, R.id.information, R.id.invoice_list})
  public void onClick(View view) {
    // One Intent serves the address and information branches, which only set its target class. The
    // other branches leave it unused.
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.address:
        //地址管理
        intent.setClass(getContext(), InvoAdressrManagerActivity.class);
        startActivity(intent);
        break;
      case R.id.information:
        //发票信息管理
        intent.setClass(getContext(), NewInvoiceAdministrationActivity.class);
        startActivity(intent);
        break;
      case R.id.invoice_list:
        //发票列表
        Navigator.openInvoiceList(getContext());
        break;
      case R.id.claim:
        //发票申请
        loadAddress();//根据获取的信息判断跳转的界面
        break;
      default:
        break;
    }
  }

  /**
   * 获取地址
   */
  private void loadAddress() {
    if (!AppInfo.checkInternet(getContext())) {
      ToastUtil.show(getContext(), R.string.network_is_not_connected);
      return;
    }
    startLoading();
    ApiGushi.mailaddressdetail(getContext(), detailCallback);
  }

  RequestCallBack detailCallback = new RequestCallBack<String>() {

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
      stopLoading();

      String result = responseInfo.result;

      try {
        JSONObject jsonObject = new JSONObject(result);
        int code = jsonObject.getInt("code");

        // Only code 1000 continues; every other code and every JSON parse failure ends in the same
        // not-found toast.
        if (code == 1000) {
          String result1 = jsonObject.getString("result");

          // A result of two characters or fewer, such as "{}", counts as no data.
          if (result1.length() <= 2) {
            ToastUtil.show(getContext(), "没查到数据哦，亲");
            return;
          }

          Gson gson = new Gson();
          invoAdressBean = gson.fromJson(result1, InvoAdressBean.class);
          InvoAdressBean.AddressDetailBean addressDetailBean = invoAdressBean.getAddress_detail();
          String receiverName = addressDetailBean.getReceiver_name();
          String addressName = addressDetailBean.getAddress();
          InvoAdressBean.InvoiceDetailBean invoiceDetailBean = invoAdressBean.getInvoice_detail();
          String invTitle = invoiceDetailBean.getInv_title();

          // 先判断是否填写了收件地址，没有则提示没有填写收件地址，并点击确定后跳转到对应的填写地址界面。
          // 如果填写了收件地址，再判断是否填写了发票信息，没有填写则提示填写发票信息，点击确定后跳转至对应的填写发票信息的页面
          // 如果填写了收件和发票信息，则跳转到申请发票界面
          if (receiverName == null || addressName == null) { //如果未填写收件信息，跳转到填写地址的界面
            // Only null counts as missing, so an empty string passes, and the phone is not
            // checked. For example, a name of "A" with a null address shows the address prompt
            // with code "1".
            showCompleteInfoDialog("请先完善发票寄送地址", "1");
          } else {
            //如果未填写发票信息，提示并跳转到信息填写界面
            if (invTitle == null) {
              // This is reached only when both address fields are non-null, so an incomplete
              // address always takes priority over missing invoice information.
              showCompleteInfoDialog("请先完善发票信息", "2");
            } else { //进入发票申请界面，提交发票申请
              Navigator.openSelectInvoice(getContext());
            }
          }
        } else { //没查到
          ToastUtil.show(getContext(), "没查到数据哦，亲");
        }
      } catch (JSONException e) {
        e.printStackTrace();
        ToastUtil.show(getContext(), "没查到数据哦，亲");
      }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
      stopLoading();
      ToastUtil.show(getContext(), "获取数据失败！");
    }
  };

  /**
   * The code s selects the screen on confirm: "1" opens address management and "2" opens invoice
   * information. This listener dismisses the dialog only in those two cases.
   */
  public void showCompleteInfoDialog(String content, final String s) {
    final Mydialog mydialog = new Mydialog(getContext());
    mydialog.setMessage(content);
    mydialog.setConfirmButton(new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if ("1".equals(s)) { //填写地址信息
          startActivity(new Intent(getContext(), InvoAdressrManagerActivity.class));
          mydialog.dismiss();
        } else if ("2".equals(s)) {//填写发票信息
          startActivity(new Intent(getContext(), NewInvoiceAdministrationActivity.class));
          mydialog.dismiss();
        }
      }
    });
    mydialog.show();
  }
}
