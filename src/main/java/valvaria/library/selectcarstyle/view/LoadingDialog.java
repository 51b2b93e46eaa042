/*
 * Loading dialog with a custom style and layout, centered on screen, plus a static field pointing
 * at the newest instance that createDialog made or that was started. Stopping clears that field
 * only if it still points at the stopping dialog. withMessage writes into the dialog in that
 * field, or into this one when the field is null.
 */
package valvaria.library.selectcarstyle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import valvaria.library.selectcarstyle.R;

/**
 * The last dialog made by createDialog is held in a static field until it is dismissed, and
 * withTitle and withMessage act on that one.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog dialog = null;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog createDialog(Context context,String strContent) {
        dialog = new LoadingDialog(context, R.style.MyProgressDialog);
        dialog.setContentView(R.layout.myprogressdialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        dialog = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check keeps an older dialog's stop from clearing a newer dialog's reference.
        if (dialog == this) {
            dialog = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialog == null) {
            return;
        }
    }

    public LoadingDialog withTitle(String strTitle) {
        return dialog != null ? dialog : this;
    }

    public LoadingDialog withMessage(String strMessage) {
        LoadingDialog target = dialog != null ? dialog : this;
        TextView tvMsg = (TextView) target.findViewById(R.id.id_tv_loadingmsg);
        // If no content view holding this TextView has been set, the text is skipped but the
        // dialog is still returned.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return target;
    }

}
