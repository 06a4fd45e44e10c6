/*
 * Holds one process-wide context in a static field, set by init.
 */
package com.brivirix.thirdsdk.framework.uitls;

import android.content.Context;

public class Utils {

    /**
     * Null until init runs.
     */
    private static Context appContext;

    /** Keeps the application context, never an Activity, so that no Activity is held past its life. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
