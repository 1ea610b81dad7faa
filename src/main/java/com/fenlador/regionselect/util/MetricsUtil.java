/*
 * Converts dp to pixels with the system resources' display density.
 */
package com.fenlador.regionselect.util;

import android.content.res.Resources;

public class MetricsUtil {
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
