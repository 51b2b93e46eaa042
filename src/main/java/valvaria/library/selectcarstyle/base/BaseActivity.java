/*
 * Base screen for the library's activities: onCreate inflates the subclass layout, binds its views
 * with ButterKnife, stores itself in activity, then hands over to initEventAndData, and onDestroy
 * releases the binding. setToolBar wires a toolbar's back arrow to goBack, and isTopActivity is a
 * static check usable from any Context.
 */
package valvaria.library.selectcarstyle.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 *  基本的 activity
 */

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    private static long lastTime = 0L;
    private Unbinder unbinder;
    protected AppCompatActivity activity;

    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // The layout must be set before binding, since ButterKnife looks up the views in it.
        setContentView(getLayout());
        // 使用ButterKnife
        unbinder = ButterKnife.bind(this);

        activity = this;

        // Runs last, so subclasses can already use the bound views and the activity field.
        initEventAndData();
    }

    protected abstract void initEventAndData();

    protected abstract int getLayout();


    /**
     * 初始化 toolbar
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar is non-null only after the toolbar is installed here, so the two
        // calls below must follow this one.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through goBack so a subclass can override what the back arrow does.
                goBack();
            }
        });
    }

    protected void goBack() {
        onBackPressed();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        unbinder.unbind(); // 用于 butterknife

    }


    /**
     * Does nothing here; subclasses may override it.
     */
    public void stopLoading() {
    }


    /**
     * Does nothing here; subclasses may override it.
     */
    public void showMessage(String msg) {
    }



    @Override
    protected void onResume() {
        Log.w(TAG,"11111111111111111111111");
        super.onResume();
    }

    /**
     * Returns false only when the first running task's top activity belongs to another package; an
     * empty task list counts as being on top.
     */
    public static boolean isTopActivity(Context mContext){
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (!topActivity.getPackageName().equals(mContext.getPackageName())) {
                return false;
            }
        }
        return true;
    }

}
