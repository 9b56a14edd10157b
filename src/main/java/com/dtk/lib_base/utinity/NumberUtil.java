/*
 * Number helpers for prices kept as text: null, blank or unreadable text counts as 0, so "abc"
 * formats as "0".
 */
package com.dtk.lib_base.utinity;

import java.text.DecimalFormat;

public class NumberUtil {
    /** The number a text holds, or 0 when it holds none. */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A price with at most two decimals and no trailing zeros: "19.90" shows as "19.9". */
    public static String formatPrice(String price) {
        // DecimalFormat uses the default locale's symbols, so the decimal point can show as a
        // comma.
        return new DecimalFormat("0.##").format(toDouble(price));
    }
}
