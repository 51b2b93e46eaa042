/*
 * Shows a right-anchored, full-height dialog sized to 80% of the screen width, containing a
 * category fragment. onCreate inflates the layout and then looks up that fragment in the host
 * activity's support fragment manager, so the context must be an AppCompatActivity. updateStore
 * reloads the fragment for a store and installs a listener that forwards the chosen id and closes
 * the dialog. dismiss removes that listener again. updateStore does nothing until onCreate has
 * run, and setStoreId only takes effect if it is called before then.
 */
package net.telvevio.xiaobihuan.modules.filter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.home.fragment.ClassifyFragment;

/**
 * Side panel dialog that hosts the category fragment of its layout (inflated into the activity's
 * fragment manager) and passes a chosen category id on to its own listener.
 */
public class ClassifyDialog extends Dialog {

    private Context context;
    private View contentView;
    private String storeId;
    private ClassifyFragment classifyFragment;

    // 监听器接口
    public interface OnCategorySelectedListener {
        void onCategorySelected(String gcId);
    }

    private OnCategorySelectedListener listener;

    private Unbinder unbinder;

    /**
     * Sizes the window from the screen metrics. For example, a 1080x1920 screen gives a 864x1920
     * dialog placed on the right.
     */
    public ClassifyDialog(Context context, String storeId) {
        super(context, R.style.Dialog_Filter);
        this.context = context;
        // 设置对话框宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.height = (int) (d.heightPixels * 1.0);
        lp.width = (int) (d.widthPixels * 0.8);
        lp.gravity = Gravity.RIGHT;
        dialogWindow.setAttributes(lp);
        this.storeId = storeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the dialog window provides the layout parameters.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_classify, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        bindFragment();
    }

    /**
     * The fragment comes from the layout just inflated, but it is found through the activity's
     * manager. A context that is not an AppCompatActivity raises ClassCastException here.
     */
    private void bindFragment() {
        classifyFragment = (ClassifyFragment) ((AppCompatActivity)context)
                .getSupportFragmentManager()
                .findFragmentById(R.id.fragment_classify);

        // 设置显示类型
        classifyFragment.setShowType("dialog");
        classifyFragment.setStoreId(storeId);
    }

    /**
     * 更新店铺信息并绑定监听器
     */
    public void updateStore(String storeId) {
        // classifyFragment is set only in bindFragment, so calls made before the dialog is created
        // are ignored.
        if (classifyFragment != null) {
            classifyFragment.setStoreIdAndReload(storeId);
            // 每次更新店铺时都重新设置监听器
            classifyFragment.setOnCategorySelectedListener(new ClassifyFragment.OnCategorySelectedListener() {
                @Override
                public void onCategorySelected(String gcId) {
                    // With no outer listener, a selection neither forwards anything nor closes the
                    // dialog.
                    if (listener != null) {
                        listener.onCategorySelected(gcId);
                        // 点击分类后关闭对话框
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * 设置店铺ID
     */
    public void setStoreId(String storeId) {
        // Only read by bindFragment. After creation, updateStore is what reaches the fragment.
        this.storeId = storeId;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // 清除Fragment的监听器
        if (classifyFragment != null) {
            // Cleared so that selections made after closing do not reach the outer listener.
            classifyFragment.setOnCategorySelectedListener(null);
        }
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }
}
