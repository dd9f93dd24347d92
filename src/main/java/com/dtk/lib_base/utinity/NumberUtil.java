/*
 * Parses text sent by the server into numbers and formats them for display.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

/**
 * Numbers the server sends as text.
 */
public class NumberUtil {

    /** The number the text holds, 0 when it holds none. */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** The number for display, without trailing zeros: "29.90" shows as 29.9, "10.00" as 10. */
    public static String formatNumber(String text) {
        // toPlainString is needed because stripTrailingZeros turns 10 into 1E+1, which prints as
        // "1E+1" through toString.
        return BigDecimal.valueOf(toDouble(text)).stripTrailingZeros().toPlainString();
    }
}
