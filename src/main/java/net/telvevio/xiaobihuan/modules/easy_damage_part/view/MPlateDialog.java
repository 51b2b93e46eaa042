/*
 * Shows a fixed-size dialog holding a plate text field with cancel and confirm buttons. onCreate
 * inflates dialog_plate, sizes the window, then binds the views with ButterKnife. Each button
 * handler reads the field's current text, passes it to the listener if one was set, and then
 * dismisses the dialog in every case. A listener set before the click receives the text.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;

import net.telvevio.xiaobihuan.R;

public class MPlateDialog extends Dialog {
    private Context context;
    private View contentView;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.et_plate)
    EditText et_plate;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    public MPlateDialog(Context context) {
        super(context, R.style.dialogCommon);
        this.context = context;
    }

    public MPlateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_plate, null);
        setContentView(contentView);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The 250 and 350 dip values are converted with DensityUtil.dip2px before they are applied
        // to the window.
        params.height = DensityUtil.dip2px(context, 250);
        params.width = DensityUtil.dip2px(context, 350);

        win.setAttributes(params);

        // Binding runs after setContentView so that the bound fields exist before any click
        // handler reads et_plate.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        if (listener != null) {
            String number = et_plate.getText().toString();
            listener.onConfirm(number);
        }
        dismiss();

    }

    @OnClick(R.id.tv_cancle)
    public void onCancleClicked() {
        if (listener != null) {
            String number = et_plate.getText().toString();
            // Cancel also hands over the typed text, so the caller sees what was entered even when
            // the user backs out.
            listener.onCancel(number);
        }
        dismiss();
    }

    /**
     * Optional; when it is null, both buttons only dismiss.
     */
    private PlateInputListener listener;

    public void setListener(PlateInputListener listener) {
        this.listener = listener;
    }

    public interface PlateInputListener {
        /**
         * 确定
         */
        void onConfirm(String content);

        /**
         * 取消
         */
        void onCancel(String content);

    }
}
