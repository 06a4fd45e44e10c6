/*
 * Reads the display size in pixels from the context's resources, so the values change when the
 * screen rotates.
 */
package com.brivirix.thirdsdk.framework.uitls;

import android.content.Context;

public class ScreenUtils {

    /** In pixels, for the current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** In pixels, for the current orientation. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
