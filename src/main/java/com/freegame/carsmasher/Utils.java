package com.freegame.carsmasher;

import android.content.Context;

public class Utils {

    // dp in pixels at the context's display density, rounded to the nearest pixel.
    public static int dip2px(Context context, float dp) {
        // At hdpi density 1.5, 52 dp gives exactly 78 px, and 10.3 dp gives 15.45, which rounds to
        // 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // The channel name is plain text, so it is handed on as it is.
    public static String V(String s) {
        return s;
    }
}
