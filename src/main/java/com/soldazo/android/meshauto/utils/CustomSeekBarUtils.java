/*
 * Converts dp to whole pixels with the system display density, dropping any fraction.
 */
package com.soldazo.android.meshauto.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class CustomSeekBarUtils {

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
