package net.telvevio.xiaobihuan.common.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices.
 */
public class BigDecimalDemo {

    /** v1 times v2, computed on their decimal texts so no binary rounding creeps in. */
    public double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
