/*
 * Keeps at most one floating button attached: show builds and adds a button only when none is
 * held, and hide removes it and clears the reference so the next show builds a fresh one. The
 * window params are built on the first show and reused, so a re-added button keeps the position it
 * was last dragged or snapped to. FloatButton is constructed before the params are built because
 * they copy its static width and height.
 */
package com.brivirix.thirdsdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.brivirix.thirdsdk.framework.uitls.LogUtils;
import com.brivirix.thirdsdk.sdk.ThirdSDK;

 /**
  * @Describe 悬浮按钮的显示和隐藏
  */
 public class FloatWindowManager {
 
     /**
      * Taken from the context that adds the button, and reused to remove it.
      */
     private static WindowManager windowManager;
     /**
      * Set when show builds a button and cleared by hide; while it is non-null, show does nothing.
      */
     private static FloatButton floatView;
     private static WindowManager.LayoutParams layoutParams;
 
     public static void show(Context context) {
         WindowManager windowManager = getWindowManager(context);
         if (floatView == null) {
             floatView = new FloatButton(context);
 
 
             if (layoutParams == null) {
                 layoutParams = new WindowManager.LayoutParams();
                 layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
                 layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                 layoutParams.format = PixelFormat.RGBA_8888;
                 if (context instanceof Activity) {
                     layoutParams.flags |= (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
                 }
                 //悬浮球初始位置
                 layoutParams.gravity = "0".equals(ThirdSDK.getInstance().getSdkInfo().getSdkFloatWindowLocation() )? Gravity.TOP | Gravity.RIGHT:Gravity.TOP | Gravity.LEFT;
                 layoutParams.format = PixelFormat.RGBA_8888;
 
                 layoutParams.width = FloatButton.viewWidth;
                 layoutParams.height = FloatButton.viewHeight;
                 layoutParams.x = 0;
                 layoutParams.y = 0;
                 LogUtils.e(layoutParams);
             }
 
 
             // Cleared so that addView gives the kept params the adding activity's token.
             layoutParams.token = null;
             floatView.setParams(layoutParams);
 
 
             windowManager.addView(floatView, layoutParams);
         }
     }
 
     public static void hide(Context context) {
         if (floatView != null) {
             WindowManager windowManager = getWindowManager(context);
             windowManager.removeView(floatView);
             floatView = null;
 
         }
 
     }
 
     private static WindowManager getWindowManager(Context context) {
         // The cached manager is replaced whenever no button is held, so each new show uses its
         // own context's manager, while hide reuses the one that added the view.
         if (windowManager == null || floatView == null) {
             windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         }
         return windowManager;
     }
 }
