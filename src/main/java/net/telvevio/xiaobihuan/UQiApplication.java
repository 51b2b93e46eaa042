/*
 * When the process starts, sets the static instance, installs the crash handler and opens one
 * greenDAO session over the local database. It then follows activity lifecycle callbacks to
 * remember which activity was last resumed. The static accessors depend on onCreate having run.
 * getCurrentActivity casts the remembered activity to PageActivity for its callers.
 */
package net.telvevio.xiaobihuan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import net.telvevio.xiaobihuan.common.utils.UQiOnLineCrashHandler;
import net.telvevio.xiaobihuan.gen.DaoMaster;
import net.telvevio.xiaobihuan.gen.DaoSession;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;

/**
 * The app's Application: reachable from anywhere through getInstance / getAppContext, holder
 * of the greenDAO session over the local SQLite database, and keeper of the screen in front.
 */
public class UQiApplication extends Application {

    private static final String DB_NAME = "uqionline.db";

    /**
     * Set only in onCreate, so getInstance returns null until then.
     */
    private static UQiApplication instance;

    private DaoSession daoSession;

    /**
     * The last resumed activity. It is null before any activity resumes and after that activity is
     * destroyed.
     */
    private Activity currentActivity;

    public static UQiApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UQiOnLineCrashHandler.getInstance().init(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        // One writable database is opened here, and getDaoSession hands the same session to every
        // caller.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the remembered one, so destroying a
                // background activity leaves the front one in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** The main screen, when it is the screen in front (its tabs call this). */
    public PageActivity getCurrentActivity() {
        return (PageActivity) currentActivity;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
