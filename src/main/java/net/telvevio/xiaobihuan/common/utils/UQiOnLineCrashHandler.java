/*
 * A single instance becomes every thread's default uncaught exception handler once init gets the
 * application. It prints each crash and then exits through ActivityManager.exitApp, which onExit
 * also calls directly.
 */
package net.telvevio.xiaobihuan.common.utils;

import net.telvevio.xiaobihuan.UQiApplication;

public class UQiOnLineCrashHandler implements Thread.UncaughtExceptionHandler{

    private static UQiOnLineCrashHandler INSTANCE = new UQiOnLineCrashHandler();
    private UQiApplication   mApp;

    public static UQiOnLineCrashHandler getInstance() {
        return INSTANCE;
    }

    private UQiOnLineCrashHandler() {

    }

    public void init(UQiApplication aApp) {
        mApp = aApp;
        // The previous default handler is neither saved nor called afterwards.
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        ex.printStackTrace();

        ActivityManager.getInstance().exitApp(mApp);
    }


    public void onExit() {
        ActivityManager.getInstance().exitApp(mApp);
    }

}
