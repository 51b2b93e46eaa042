/*
 * Shows a full-height dialog anchored to the right with three repository choices. Tapping any
 * choice shows a toast naming the tapped view and then closes the dialog. The text views are bound
 * in onCreate, and a filter listener can be registered.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

/**
 * 仓库筛选弹窗
 */
public class RepositoryFilterDialog extends Dialog {

    /**
     * Kept for inflating the layout in onCreate.
     */
    private Context context;
    private View contentView;
    @BindView(R.id.tv_repository_all) TextView tvRepositoryAll;      //全部
    @BindView(R.id.tv_repository_self) TextView tvRepositorySelf;
    @BindView(R.id.tv_repository_supplier) TextView tvRepositorySupplier;

    private OnFilterListener listener;  //接口回调

    /**
     * Uses the filter dialog style and sizes the window before it is shown: full screen height and
     * 85 percent of the screen width, truncated, so a 1080 px wide screen gives 918 px.
     */
    public RepositoryFilterDialog(Context context) {
        super(context, R.style.Dialog_Filter);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        params.width = (int) (dm.widthPixels*0.85);
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    /**
     * Same layout rules with the caller's theme, but with a fixed width of 800 px whatever the
     * screen size.
     */
    public RepositoryFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = dm.heightPixels * 1;
        params.width = 800;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow inflation, because it fills the @BindView fields from contentView;
        // those fields are null until onCreate has run.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_repository, null);
        setContentView(contentView);
        ButterKnife.bind(this,contentView);
        // A tap outside the dialog area closes it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * The listener receives null as its list.
     */
    private void notifyFilterListener() {
        if (listener != null) {
            listener.onFilterSelected(null);
        }
    }

    /**
     * Handles all three bound views. Every branch falls through to dismiss(), so any tap closes
     * the dialog.
     */
    @OnClick({R.id.tv_repository_all, R.id.tv_repository_self, R.id.tv_repository_supplier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repository_all:
                ToastUtil.show(getContext(),"tv_repository_all");
                break;
            case R.id.tv_repository_self:
                ToastUtil.show(getContext(),"tv_repository_self");
                break;
            case R.id.tv_repository_supplier:
                ToastUtil.show(getContext(),"tv_repository_supplier");
                break;
        }
        dismiss();
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the chosen filters, passed as a list of plain objects.
     */
    public interface OnFilterListener {
        void onFilterSelected(List<Object> filters);
    }

}
