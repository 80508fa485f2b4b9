/*
 * Provides a static helper that weighs each character of a sequence by its code range and rounds
 * the summed weight to a whole number.
 */
package com.telletor.pipcollagemaker.Utils;

public class CommonUtils {
    private static final int KEY_PREVENT_TS = -20000;
    private static String TAG = "CommonUtils";
    private static int lastClickViewId;
    private static long lastClickTime;

    // ASCII characters count as half a unit, all others as one
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int code = c.charAt(i);
            if (code > 0 && code < 127) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        // Math.round rounds halves up, so "abc" (1.5) returns 2, and an empty sequence returns 0.
        return Math.round(len);

    }
}
