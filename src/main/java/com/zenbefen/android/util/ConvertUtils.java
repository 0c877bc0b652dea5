/*
 * Parses text into a number, falling back to 0.
 */
package com.zenbefen.android.util;

public class ConvertUtils {
    /**
     * The number in the string, 0 when it holds none.
     */
    public static float toFloat(String value) {
        try {
            // Null, empty or non-numeric text lands in the catch. For example, " 3.5 " gives 3.5,
            // while "abc" and null give 0.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
