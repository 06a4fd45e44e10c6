/*
 * Writes messages to the Android error log under one tag.
 */
package com.brivirix.thirdsdk.framework.uitls;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "ThirdSDK";

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
