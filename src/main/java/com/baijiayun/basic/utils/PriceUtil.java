/*
 * Converts amounts given in cents into yuan display strings. Both formats divide by 100 at scale 2
 * with half-up rounding. getCommonPrice always shows two decimals, and getYuanPrice strips
 * trailing zeros. The String overloads first parse their input through parseCents, so empty or
 * non-numeric text is treated as 0.
 */
package com.baijiayun.basic.utils;

import java.math.BigDecimal;

/**
 * 价格换算：接口中的金额单位为分，界面显示为元
 */
public class PriceUtil {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private PriceUtil() {
    }

    /**
     * 分 -> 元，保留两位小数，例如 1990 -> "19.90"，0 -> "0.00"
     */
    public static String getCommonPrice(long cents) {
        // A long count of cents divided by 100 at scale 2 is exact, so the rounding mode never
        // changes the result here; for example, 5 becomes 0.05.
        return BigDecimal.valueOf(cents).divide(HUNDRED, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 同 getCommonPrice(long)，参数为分的数字字符串；空或不是数字时按 0 处理
     */
    public static String getCommonPrice(String cents) {
        return getCommonPrice(parseCents(cents));
    }

    /**
     * 分 -> 元，去掉末尾多余的 0，例如 1000 -> "10"，950 -> "9.5"，1999 -> "19.99"
     */
    public static String getYuanPrice(long cents) {
        BigDecimal yuan = BigDecimal.valueOf(cents).divide(HUNDRED, 2, BigDecimal.ROUND_HALF_UP);
        // A zero result is returned as "0" directly, so zero never depends on how
        // stripTrailingZeros treats a zero value.
        if (yuan.signum() == 0) {
            return "0";
        }
        return yuan.stripTrailingZeros().toPlainString();
    }

    /**
     * 同 getYuanPrice(long)，参数为分的数字字符串；空或不是数字时按 0 处理
     */
    public static String getYuanPrice(String cents) {
        return getYuanPrice(parseCents(cents));
    }

    private static long parseCents(String cents) {
        if (cents == null || cents.trim().length() == 0) {
            return 0;
        }
        try {
            // Decimal text is accepted and rounded half-up to whole cents before conversion; for
            // example, "199.5" becomes 200, which formats as "2.00" or "2".
            return new BigDecimal(cents.trim()).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
