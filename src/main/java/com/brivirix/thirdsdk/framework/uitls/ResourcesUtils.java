/*
 * Resolves resource ids at run time through Resources.getIdentifier, with one helper per resource
 * type.
 */
package com.brivirix.thirdsdk.framework.uitls;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the app's package, where they are merged.
 */
public class ResourcesUtils {

    public static int getLayoutID(String name, Context context) {
        return getIdentifier(name, "layout", context);
    }

    public static int getID(String name, Context context) {
        return getIdentifier(name, "id", context);
    }

    public static int getDrawableID(String name, Context context) {
        return getIdentifier(name, "drawable", context);
    }

    private static int getIdentifier(String name, String type, Context context) {
        // Returns 0 when no resource of that name and type exists, so a caller gets an invalid id
        // rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
