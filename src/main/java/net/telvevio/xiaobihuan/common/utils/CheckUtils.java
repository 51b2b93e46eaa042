package net.telvevio.xiaobihuan.common.utils;

/**
 * Input checks.
 */
public class CheckUtils {

    /** Whether the text has at least min and at most max characters. */
    public static boolean isCount(String str, int min, int max) {
        return str != null && str.length() >= min && str.length() <= max;
    }
}
