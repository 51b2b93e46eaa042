package net.telvevio.xiaobihuan.common.utils;

import java.math.BigDecimal;

/**
 * Number formatting.
 */
public class NumberUtils {

    /** The number rounded half up to the given places, with exactly that many decimals. */
    public static String keepPrecision(String number, int precision) {
        return new BigDecimal(number).setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
