package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Unity's player view: Unity is an engine and is not rebuilt here. No game runs; each
 * message sent to the game is logged under the tag "UnityPlayer" instead.
 */
public class UnityPlayer extends View {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
    }

    /**
     * Only logs, unlike Unity's player, which passes focus to the engine.
     */
    public void windowFocusChanged(boolean hasFocus) {
        Log.d("UnityPlayer", "window focus " + hasFocus);
    }
}
