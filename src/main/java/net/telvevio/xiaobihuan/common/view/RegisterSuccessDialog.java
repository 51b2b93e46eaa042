/*
 * Builds and shows a dialog from dialog_registersuccess with two actions: a start button that
 * opens LuckyDrawActivity and then closes the dialog, and a close button that only closes it. A
 * new Dialog is created on each show call and kept in mDialog.
 */
package net.telvevio.xiaobihuan.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.LuckyDrawActivity;

/**
 * 注册成功后的提示框
 */
public class RegisterSuccessDialog {

    private Context mContext;
    private Dialog mDialog;

    public RegisterSuccessDialog(Context context) {
        mContext = context;
    }

    public void showRegisterSuceessDialog() {
        // Each call replaces mDialog; the click handlers read the field when clicked, so they
        // dismiss the most recently built dialog.
        mDialog = new Dialog(mContext, R.style.AlertViewDialogStyle);
        // Outside touches do not close it, but Back still cancels it, since the dialog stays
        // cancelable.
        mDialog.setCanceledOnTouchOutside(false);
        //子布局
        View registerSuccessView = LayoutInflater.from(mContext).inflate(R.layout.dialog_registersuccess, null);
        ImageView startBuyButton = (ImageView) registerSuccessView.findViewById(R.id.button_registerSuccess_startBuy);//开始购买
        startBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent luckyDrawIntent = new Intent(mContext, LuckyDrawActivity.class);
                mContext.startActivity(luckyDrawIntent);
                mDialog.dismiss();
            }
        });
        ImageButton closeImgBtn = (ImageButton) registerSuccessView.findViewById(R.id.imageBtn_registerSuccess_close);//关闭对话框
        closeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(registerSuccessView);
        mDialog.show();
        // The window is adjusted after show(), so the centering applies to the dialog already on
        // screen.
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }
}
