/*
 * Throttles clicks with one static timestamp shared by every caller.
 */
package net.telvevio.xiaobihuan.common.utils;

public class NoFastClickUtils {

    /**
     * 上次点击时间
     */
    private static long lastClickTime = 0;
    /**
     * 设置允许点击的效果
     * <p>
     * 2000代表2000毫秒，可根据自己的可以修改
     */
    private static int spaceTime = 2000;

    /**
     * Every call stores its time, even a refused one, so steady tapping keeps being refused. After
     * a long pause, calls at t, t+1500, t+3000 and t+5100 ms give true, false, false, true.
     */
    public static boolean isAllowClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();//当前系统时间
        if ((currentTime - lastClickTime) > spaceTime)
            flag = true;

        lastClickTime = currentTime;
        return flag;
    }
}
