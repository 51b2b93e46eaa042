/*
 * Shows a fixed-size dialog with a number field between cancel and confirm buttons. onCreate
 * inflates dialog_mileage, sizes the window, then binds the views. Either button reads et_number's
 * text, hands it to the listener when one is set, and dismisses the dialog. The content is passed
 * on as a raw String with no parsing, so any validation is up to the listener.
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

public class MileageDialog extends Dialog {
    private Context context;
    private View contentView;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    public MileageDialog(Context context) {
        super(context, R.style.dialogCommon);
        this.context = context;
    }

    public MileageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_mileage, null);
        setContentView(contentView);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The size comes from the dip values 250 and 350 run through DensityUtil.dip2px, so it is
        // fixed in dip rather than being a fraction of the screen.
        params.height = DensityUtil.dip2px(context, 250);
        params.width = DensityUtil.dip2px(context, 350);

        win.setAttributes(params);

        ButterKnife.bind(this, contentView);
        // Touching outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        if (listener != null) {
            String number = et_number.getText().toString();
            listener.onConfirm(number);
        }
        dismiss();

    }

    @OnClick(R.id.tv_cancle)
    public void onCancleClicked() {
        if (listener != null) {
            String number = et_number.getText().toString();
            listener.onCancel(number);
        }
        dismiss();
    }

    /**
     * Null by default; in that case both buttons only dismiss.
     */
    private MileageInputListener listener;

    public void setListener(MileageInputListener listener) {
        this.listener = listener;
    }

    public interface MileageInputListener {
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
