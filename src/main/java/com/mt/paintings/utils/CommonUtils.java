/*
 * Static text helper that measures a string's display width: ASCII characters from code 1 to 126
 * count as half a unit, all other characters count as one, and the total is rounded.
 */
package com.mt.paintings.utils;

public class CommonUtils {
    private static long lastClickTime;
    private static int lastClickViewId;
    private final static int KEY_PREVENT_TS = -20000;
    private static String TAG = "CommonUtils";


    /**
     * 计算字符串长度 长度内有中文或全角字符，以2个字节计，半角字符（包括英文）以1个字节计。
     */
    public static long calculateLength(CharSequence strParameter) {
        double len = 0;
        char[] c = strParameter.toString().toCharArray();

        for (int i = 0; i < c.length; i++) {
            // Code 0 and code 127 fall outside this range, so each counts as a full unit.
            if (c[i] > 0 && c[i] < 127) { // 半宽
                len += 0.5;
            } else {
                len += 1;
            }
        }
        // Math.round rounds halves up, so "abc" gives 1.5 and becomes 2, while "ab中" gives exactly
        // 2.
        return Math.round(len); // 把0.5个长度算成1个
    }

}
