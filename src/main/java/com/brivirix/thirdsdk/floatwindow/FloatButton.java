/*
 * Draggable floating button shown over the app: onTouchEvent moves it through the WindowManager,
 * snaps it to a side edge on release, opens a side menu on tap, and shows a drag-to-hide target at
 * the bottom during a drag. Dropping on that target, or pressing a menu's hide button, opens the
 * float menu dialog, while the service and account buttons open customer service or an account
 * dialog. Several fields are static (context, smallWindow, the side and expanded flags, the
 * timer), so the static show and startHideTimer act on the last button built. After 2.5 s without
 * a touch the timer swaps the ball's background for a half-hidden image unless the menu is open.
 * The window params must be passed in through setParams before any drag, since moveTo and
 * snapToEdge write into them.
 */
package com.brivirix.thirdsdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.thirdsdk.ui.view.dialog.AccountDialog;
import com.brivirix.thirdsdk.ui.view.dialog.FloatMenuDialog;
import com.brivirix.thirdsdk.framework.uitls.ResourcesUtils;
import com.brivirix.thirdsdk.framework.uitls.ScreenUtils;
import com.brivirix.thirdsdk.framework.uitls.SizeUtils;
import com.brivirix.thirdsdk.framework.uitls.Utils;
import com.brivirix.thirdsdk.sdk.ThirdSDK;

 /**
  * @Describe 悬浮按钮
  */
 public class FloatButton extends LinearLayout implements View.OnClickListener {
 
     // 变量配置管理
     /***
      * 上下文
      */
     private static Context context;
     /***
      * 窗口管理器
      */
     private WindowManager windowManager;
     /***
      * 屏幕宽度
      */
     private int screenWidth;
     /***
      * 屏幕高度
      */
     private int screenHeight;
     /***
      * cp配置的是否是屏幕左侧
      */
     private static boolean isLeftConfig = ThirdSDK.getInstance().getSdkInfo().getSdkFloatWindowLocation().equals("1");
     /***
      * 悬浮球是否在屏幕左侧
      */
     private static boolean onLeftSide = isLeftConfig;
     /***
      * 悬浮球是否展开
      */
     private static boolean expanded = false;
     /***
      * 记录按下时的X
      */
     private float downRawX;
     /***
      * 记录按下时的Y
      */
     private float downRawY;
 
     /***
      * 记录上一次的X
      */
     private float lastRawX;
     /***
      * 记录上一次的Y
      */
     private float lastRawY;
 
     /***
      * 记录按下点相对控件的X
      */
     private float touchOffsetX;
     /***
      * 记录按下点相对控件的Y
      */
     private float touchOffsetY;
 
     /***
      * 关闭悬浮框提示按钮的宽度
      */
     private final int hideViewWidth = 130;
     /***
      * 关闭悬浮框提示按钮的高度
      */
     private final int hideViewHeight = 90;
     /***
      * 关闭悬浮框提示按钮的底边距
      */
     private final int hideViewMargin = 30;
 
     /***
      * 视图加载
      */
     private View rootView;
     /***
      * 悬浮球小布局加载
      */
     private static LinearLayout smallWindow;
     /***
      * 悬浮球小布局根布局
      * */
     private static LinearLayout smallWindowRoot;
     /***
      * 悬浮按钮菜单布局容器
      */
     private LinearLayout rightBubble;
 
     /***
      * 悬浮按钮菜单布局容器左
      */
     private LinearLayout leftBubble;
     /***
      * 悬浮球右侧菜单按钮布局
      */
     private LinearLayout rightBubbleContainer;
     /***
      * 悬浮球左侧菜单按钮布局
      */
     private LinearLayout leftBubbleContainer;
     /***
      * 悬浮球隐藏（右）
      */
     private TextView hideRightButton;
     /***
      * 悬浮球隐藏（左）
      */
     private TextView hideLeftButton;
 
     /***
      * 悬浮球客服
      */
     private TextView serviceRightButton;
     /***
      * 悬浮球账户
      */
     private TextView accountRightButton;
     /***
      * 悬浮球客服
      */
     private TextView serviceLeftButton;
     /***
      * 悬菜单框
      */
     private FloatMenuDialog menuDialog;
     /***
      * 悬浮球账户
      */
     private TextView accountLeftButton;
 
     /***
      * 悬浮球的全局窗口参数
      */
     private WindowManager.LayoutParams viewParams;
 
     /***
      * 隐藏悬浮球提示参数
      */
     private WindowManager.LayoutParams hideParams;
     /***
      * 隐藏悬浮球提示布局
      */
     private LinearLayout hideLayout;
     /***
      * 半隐藏计时器
      */
     private static CountDownTimer hideTimer;
     /***
      * 隐藏悬浮球提示布局
      */
     private View hideView;
 
 
     /**
      * Icon of the drag-to-hide target; updateHideViewHighlight swaps it, and closeText's color,
      * while the finger is over the target.
      */
     private ImageView closeImage;
     /***
      * 悬浮控件的宽度
      */
     public static   int viewWidth;
     /***
      * 悬浮控件的高度
      */
     public static int viewHeight;
 
     private TextView closeText;
 
     /**
      * True while hideView is attached to the WindowManager; it stops a second addView during one
      * drag and a removeView when nothing is attached.
      */
     private boolean hideViewShown = false;
 
     /**
      * Builds the views and the hide-target params. The screen size read here is kept in fields;
      * screenWidth is refreshed in showHideViewIfNeeded, screenHeight is not.
      */
     public FloatButton(Context context) {
         super(context);
         // Static, so each new button replaces the context that the static timer and show use.
         this.context = context;
         windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
         // 工具类初始化
         Utils.init(context);
         screenWidth = ScreenUtils.getScreenWidth(FloatButton.context);
         screenHeight = ScreenUtils.getScreenHeight(FloatButton.context);
         // View初始化
         initViews();
         // 初始化隐藏按钮布局LayoutParams
         initLayoutParams();
 
 
     }
 
     @SuppressLint("ClickableViewAccessibility")
     private void initViews() {
         // Inflating with this as the attach root returns this, so rootView is the button itself
         // and each lookup below searches its own children.
         rootView = LayoutInflater.from(context).inflate(ResourcesUtils.getLayoutID("thirdsdk_fw_float_button",context), this);
         // ......初始化各个按钮以及布局
         smallWindow = rootView.findViewById(ResourcesUtils.getID("thirdsdk_ll_small_window",context));
         smallWindowRoot = rootView.findViewById(ResourcesUtils.getID("thirdsdk_ll_small_window_root",context));
         rightBubble = rootView.findViewById(ResourcesUtils.getID("thirdsdk_ll_float_bubble_right",context));
         leftBubble = rootView.findViewById(ResourcesUtils.getID("thirdsdk_ll_float_bubble_left",context));
         rightBubbleContainer = rootView.findViewById(ResourcesUtils.getID("thirdsdk_ll_float_bubble_right",context));
         leftBubbleContainer = rootView.findViewById(ResourcesUtils.getID("thirdsdk_ll_float_bubble_left",context));
         hideRightButton = rootView.findViewById(ResourcesUtils.getID("thirdsdk_tv_hide_right",context));
         hideLeftButton = rootView.findViewById(ResourcesUtils.getID("thirdsdk_tv_hide_left",context));
         hideRightButton.setOnClickListener(this);
         hideLeftButton.setOnClickListener(this);
         serviceRightButton = rootView.findViewById(ResourcesUtils.getID("thirdsdk_tv_customer_service_right",context));
         serviceLeftButton = rootView.findViewById(ResourcesUtils.getID("thirdsdk_tv_customer_service_left",context));
         serviceRightButton.setOnClickListener(this);
         serviceLeftButton.setOnClickListener(this);
         accountRightButton = rootView.findViewById(ResourcesUtils.getID("thirdsdk_tv_account_right",context));
         accountLeftButton = rootView.findViewById(ResourcesUtils.getID("thirdsdk_tv_account_left",context));
         accountRightButton.setOnClickListener(this);
         accountLeftButton.setOnClickListener(this);
         // 默认隐藏按钮菜单
         rightBubble.setVisibility(View.GONE);
         leftBubble.setVisibility(View.GONE);
         // Size comes from the layout params declared in XML, before any measure pass;
         // FloatWindowManager copies these static values into the window params right after
         // building the button, so they must be set here first.
         viewWidth = smallWindowRoot.getLayoutParams().width;
         viewHeight = smallWindowRoot.getLayoutParams().height;
         // Inflated without a parent because the target is attached as a window of its own, only
         // while a drag is under way.
         hideView = LayoutInflater.from(context).inflate(ResourcesUtils.getLayoutID("thirdsdk_fw_drag_to_hide",context), null);
         hideLayout = hideView.findViewById(ResourcesUtils.getID("thirdsdk_fw_drag_to_hide_ll",context));
          closeImage = hideView.findViewById(ResourcesUtils.getID("thirdsdk_fw_close_img",context));
         closeText = hideView.findViewById(ResourcesUtils.getID("thirdsdk_fw_close_tv",context));
         // onTouchEvent consumes every event itself, so a tap reaches this listener only through
         // the performClick call on release.
         setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 toggleMenu();
             }
         });
     }
 
     /**
      * Returns true for every action, so the button receives the whole DOWN, MOVE and UP stream. A
      * gesture counts as a tap when the finger ends within 12 px of the down point on both axes,
      * and as a drag otherwise.
      */
     @Override
     public boolean onTouchEvent(MotionEvent event) {
         // 获取状态栏高度
         Rect frame = new Rect();
         ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
         int statusBarHeight = frame.top;
         switch (event.getAction()) {
             case MotionEvent.ACTION_DOWN:
                 smallWindowRoot.setPressed(true);
                 // show restarts the half-hide timer, so it must run before the cancel below, or
                 // the button could half-hide while still held.
                 show(context);
                 // 记录点击相对于控件左上角的坐标
                 touchOffsetX = event.getX();
                 touchOffsetY = event.getY();
                 // 初始化上次位置
                 downRawX = event.getRawX();
                 downRawY = event.getRawY();
                 lastRawX = event.getRawX();
                 lastRawY = event.getRawY();
                 //取消隐藏计时
                 if (hideTimer != null) {
                     hideTimer.cancel();
                 }
                 break;
             case MotionEvent.ACTION_UP:
                 // 处理释放
                 smallWindowRoot.setPressed(false);
                 // Runs before the tap/drag test, so a release over the hide target removes it and
                 // opens the menu dialog even if the gesture then counts as a tap.
                 handleRelease(event.getRawX(), event.getRawY());
                 // 判断是点击还是拖动
                 float distanceX = Math.abs(event.getRawX() - downRawX);
                 float distanceY = Math.abs(event.getRawY() - downRawY);
                 // Example: down at (100, 400) and up at (108, 405) moves 8 and 5 px, both within
                 // 12, so it is a tap; up at (100, 420) moves 20 px on Y and is a drag. With
                 // isLeftConfig the x passed on is the button's left edge; otherwise it is the gap
                 // from its right edge to the screen's right edge, e.g. screen 1080, viewWidth
                 // 150, touch offset 50, rawX 600 gives 1080 − 600 − 100 = 380.
                 if (distanceX > 12 || distanceY > 12) {
                     //拖动
                     snapToEdge(isLeftConfig ? lastRawX - touchOffsetX : screenWidth - lastRawX - (viewWidth - touchOffsetX), lastRawY - touchOffsetY);
                     // Any drag closes the side menu.
                     setExpandedState(false);
                 } else {
                     //点击
                     performClick();
                 }
                 // The countdown restarts after every release, whether the gesture was a tap or a
                 // drag.
                 startHideTimer();//重新计时
                 break;
             case MotionEvent.ACTION_MOVE:
                 //重新拖动取消隐藏
                 show(context);
                 // show restarts the half-hide timer; it stays off while the button is held.
                 if (hideTimer != null) {
                     hideTimer.cancel();
                 }
                 lastRawX = event.getRawX();
                 lastRawY = event.getRawY();
                 // Menus are hidden during a move, but the expanded flag keeps its value;
                 // setExpandedState(expanded) below writes the same value back and hides both
                 // menus again.
                 rightBubble.setVisibility(GONE);
                 leftBubble.setVisibility(GONE);
                 // 是否移动超过阈值
                 float distanceXMove = Math.abs(event.getRawX() - downRawX);
                 float distanceYMove = Math.abs(event.getRawY() - downRawY);
                 // Moves under 12 px leave the button in place, so a shaky tap does not shift it;
                 // x follows the same rule as on release.
                 if (distanceXMove > 12 || distanceYMove > 12) {
                     // 移动
                     moveTo(isLeftConfig ? lastRawX - touchOffsetX : screenWidth - lastRawX - (viewWidth - touchOffsetX), lastRawY - touchOffsetY);
                 }
                 // 恢复状态
                 setExpandedState(expanded);
 
                 // Uses the down point, not the previous move, so the target appears once the
                 // whole gesture has travelled far enough.
                 showHideViewIfNeeded(downRawX, lastRawX, downRawY,lastRawY);
                 updateHideViewHighlight(lastRawX, lastRawY);
                 break;
             // A cancelled gesture removes the target but neither snaps nor clicks, so the button
             // stays where the last move left it.
             case MotionEvent.ACTION_CANCEL:
                 removeHideView();
                 startHideTimer();
                 break;
         }
         return true;
     }
 
     /**
      * Must be the very params object the button was added with: moveTo and snapToEdge change its
      * x and y and hand it back to updateViewLayout.
      */
     public void setParams(WindowManager.LayoutParams params) {
         this.viewParams = params;
     }
 
     /***
      * 隐藏悬浮球布局参数
      */
     private void initLayoutParams() {
         // 设置 WindowManager.LayoutParams 属性用于隐藏悬浮球提示布局
         int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
         // Copies only the host activity's fullscreen flag, so the target's window lays out the
         // same way as the activity with respect to the status bar.
         if (context instanceof Activity) {
             flags |= (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
         }
         hideParams = new WindowManager.LayoutParams(
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                 flags,
                 PixelFormat.RGBA_8888
         );
         // Bottom-anchored and as wide as the screen; the inner layout's size and bottom margin
         // then place the target where isInHideArea expects it.
         hideParams.gravity = Gravity.BOTTOM;
         hideParams.width = screenWidth;
         hideParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
     }
 
 
     /**
      * Adds the target at most once per drag and only after a move past 12 px. In landscape a drag
      * that has moved over 10 dp vertically shows it; otherwise it shows only while the finger is
      * more than 35 dp from the left and right edges. Portrait swaps the axes. E.g. portrait,
      * density 3, height 2400: a straight vertical drag ending at y 2350 lies within 105 px of the
      * bottom, so nothing is shown.
      */
     private void showHideViewIfNeeded(float downRawX, float lastRawX, float downRawY,float lastRawY) {
 
         if (hideViewShown){
             return;
         }
 
         if(hideParams == null){
             return;
         }
         // 执行显示悬浮球提示布局的代码
         if(context == null){
             return;
         }
         // Re-read so the target spans the current screen width rather than the width seen in the
         // constructor.
         screenWidth = ScreenUtils.getScreenWidth(context);
         hideParams.width = screenWidth;
 
         int width = ScreenUtils.getScreenWidth(context);
         int height = ScreenUtils.getScreenHeight(context);
 
 
         boolean shouldShow;
         float distanceXMove = Math.abs(downRawX - lastRawX);
         float distanceYMove = Math.abs(downRawY - lastRawY);
         if (distanceXMove > 12 || distanceYMove > 12) {
             // 移动
             int orientation = context.getResources().getConfiguration().orientation;
             if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                 if (Math.abs(downRawY - lastRawY) > SizeUtils.dp2px(context, 10)) {
                     shouldShow = true;
                 } else {
                     if (lastRawX < SizeUtils.dp2px(context, 35) ||
                             lastRawX > width - SizeUtils.dp2px(context, 35)) {
                         shouldShow = false;
                     } else {
                         shouldShow = true;
                     }
                 }
             } else {
                 if (Math.abs(downRawX - lastRawX) > SizeUtils.dp2px(context, 10)) {
                     shouldShow = true;
                 } else {
                     if (lastRawY < SizeUtils.dp2px(context,35) ||
                             lastRawY >height -SizeUtils.dp2px(context, 35) ) {
                         shouldShow = false;
                     } else {
                         shouldShow = true;
                     }
                 }
             }
         }else {
             shouldShow = false;
         }
 
         if (shouldShow) {
             // The target's params are FrameLayout params, so its parent in the drag-to-hide
             // layout must be a FrameLayout; width, height and margin use the same dp values that
             // isInHideArea tests.
             FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hideLayout.getLayoutParams();
             params.width =SizeUtils.dp2px(context, hideViewWidth);
             params.height = SizeUtils.dp2px(context,hideViewHeight);
             params.setMargins(0, 0, 0, SizeUtils.dp2px(context,hideViewMargin));
 
             // hideViewShown is set right after, so later moves in this drag return at the top of
             // this method.
             windowManager.addView(hideView, hideParams);
             hideViewShown = true;
         }
 
 
     }
 
     /**
      * Runs on each move while the target is shown: the closing icon and red text while the finger
      * is inside the target, the default icon and white text outside, then the layout is
      * reapplied.
      */
     private void updateHideViewHighlight(float x, float y) {
 
         if (!hideViewShown){
             return;
         }
         if(hideParams == null){
             return;
         }
         if(context == null){
             return;
         }
 
         if (isInHideArea(x, y)) {
             closeImage.setImageResource(ResourcesUtils.getDrawableID("thirdsdk_fw_hide_closing",context));
             closeText.setTextColor(Color.parseColor("#EC6B62"));
         } else {
             // 恢复提示图标和文字的默认颜色
             closeImage.setImageResource(ResourcesUtils.getDrawableID("thirdsdk_fw_hide_close",context));
             closeText.setTextColor(Color.WHITE);
         }
 
         windowManager.updateViewLayout(hideView, hideParams);
     }
 
     /**
      * Does nothing when the target is not attached, so release and cancel can call it without
      * checking first.
      */
     private void removeHideView() {
         if(hideParams == null){
             return;
         }
         // 执行隐藏悬浮球提示布局的代码
         if(hideViewShown){
             windowManager.removeView(hideView);
             hideViewShown = false;
         }
     }
 
 
     /***
      * 检查悬浮框是否在关闭提示区域内
      */
     private boolean isInHideArea(float x, float y) {
         // Rebuilds the target's rectangle from the dp sizes used to lay it out: centred
         // horizontally, its bottom hideViewMargin above the screen bottom, with exclusive bounds.
         // The finger's raw point is tested, not the button. E.g. density 2, screen 1080×1920:
         // 260×180 px with 60 px margin, so x must lie in (410, 670) and y in (1680, 1860).
         int hideWidthPx = SizeUtils.dp2px(context, hideViewWidth);
         int hideHeightPx =SizeUtils.dp2px(context, hideViewHeight);
         int hideMarginPx = SizeUtils.dp2px(context, hideViewMargin);
         // 计算提示框左右的边界
         int leftBound = ScreenUtils.getScreenWidth(context) / 2 - hideWidthPx / 2;
         int rightBound = ScreenUtils.getScreenWidth(context) / 2 + hideWidthPx / 2;
         int topBound = ScreenUtils.getScreenHeight(context) - hideMarginPx - hideHeightPx;
 
         return x > leftBound && x < rightBound && y > topBound && y < topBound + hideHeightPx;
     }
 
 
     /**
      * Both branches remove the target; only a release inside it opens the menu dialog. The dialog
      * is built once and reused, and one already showing is dismissed and shown again.
      */
     private void handleRelease(float x, float y) {
         //松手时是否在关闭提示区域内
         if (isInHideArea(x, y)) {
             removeHideView();
             if (menuDialog == null) {
                 menuDialog = new FloatMenuDialog(context);
             }
             if(menuDialog.isShowing()){
                 menuDialog.dismiss();
             }
             menuDialog.show();
         }else {
             removeHideView();
         }
 
     }
 
     /**
      * Changes only the position; gravity and size stay as FloatWindowManager set them.
      */
     private void moveTo(float x, float y) {
         viewParams.x = (int) x;
         viewParams.y = (int) y;
         // 更新布局位置
         windowManager.updateViewLayout(this, viewParams);
     }
 
     /**
      * A params x below half the screen width parks the button at 0, otherwise at screenWidth.
      * Because x counts from the anchoring edge, comparing with isLeftConfig turns "at the anchor
      * edge" into "at the screen's left": in right config x 200 of 1080 snaps to 0 at the right
      * edge and onLeftSide ends false.
      */
     private void snapToEdge(float x, float y) {
         viewParams.x = (int) x;
         viewParams.y = (int) y;
         // 松手后按规则切换左右侧位置
         if (viewParams.x < screenWidth / 2) {
             viewParams.x = 0;
             onLeftSide = true;
         } else {
             viewParams.x = screenWidth;
             onLeftSide = false;
         }
         onLeftSide = isLeftConfig == onLeftSide;
         // 更新布局位置
         windowManager.updateViewLayout(this, viewParams);
     }
 
     /**
      * 开始半隐藏计时器
      */
     public static void startHideTimer() {
         // Only one countdown is pending at a time, since every call cancels the previous one.
         // Ticks come each 1000 ms but do nothing; only the finish at 2500 ms acts.
         if (hideTimer != null) {
             hideTimer.cancel();
         }
         hideTimer = new CountDownTimer(2500, 1000) {
             @Override
             public void onTick(long millisUntilFinished) {
 
             }
 
             @Override
             public void onFinish() {
                 // With the menu open the ball is left as it is; otherwise a ball on the left gets
                 // the _right drawable and a ball on the right the _left one.
                 if (!expanded) {
                     if (onLeftSide) {
                         smallWindow.setBackgroundResource(ResourcesUtils.getDrawableID("thirdsdk_float_button_right",context));
                     } else {
                         smallWindow.setBackgroundResource(ResourcesUtils.getDrawableID("thirdsdk_float_button_left",context));
                     }
                 }
             }
         }.start();
     }
 
     /**
      * 切换菜单展开/收起
      */
     public void toggleMenu() {
 
         // Opens the bubble matching onLeftSide; the next tap closes both through
         // setExpandedState.
         if (expanded) {
             setExpandedState(false);
         } else {
             if (onLeftSide)
             {
                 showLeftBubble();
                 expanded = true;
             }
             else {
                 showRightBubble();
                 expanded = true;
             }
         }
     }
 
     /**
      * 设置展开或收起状态
      */
     private void setExpandedState(boolean expanded) {
         rightBubble.setVisibility(View.GONE);
         leftBubble.setVisibility(View.GONE);
         // The parameter shadows the static field, so this.expanded writes the shared flag that
         // toggleMenu and the timer read.
         this.expanded = expanded;
     }
 
     /***
      * 展示悬浮球
      */
     public static void show(Context context) {
         // 显示悬浮球按钮
         FloatWindowManager.show(context);
         // Restores the normal selector background from any half-hidden image and restarts the
         // countdown; onTouchEvent then cancels it until release.
         smallWindow.setBackgroundResource(ResourcesUtils.getDrawableID("thirdsdk_selector_float_button_status",context));
         //半隐藏计时
         startHideTimer();
     }
 
     /**
      * 隐藏悬浮球
      */
     public static void hide(Context context) {
         // 移除悬浮球布局
         FloatWindowManager.hide(context);
     }
 
     @Override
     public void onClick(View v) {
         // Left and right variants of each button act the same. The hide buttons open the shared
         // menu dialog, re-showing it if already open; each account press builds a new
         // AccountDialog.
         if (v == hideLeftButton) {
             if (menuDialog == null) {
                 menuDialog = new FloatMenuDialog(context);
             }
             if(menuDialog.isShowing()){
                 menuDialog.dismiss();
             }
             menuDialog.show();
         }else if ( v==hideRightButton) {
             if (menuDialog == null) {
                 menuDialog = new FloatMenuDialog(context);
             }
             if(menuDialog.isShowing()){
                 menuDialog.dismiss();
             }
             menuDialog.show();
         } else if (v == serviceRightButton) {
            ThirdSDK.getInstance().openCustomerService();
         } else if (v == serviceLeftButton) {
             ThirdSDK.getInstance().openCustomerService();
         } else if (v == accountLeftButton) {
             new AccountDialog(context).show();
 
         } else if (v == accountRightButton) {
             new AccountDialog(context).show();
 
         }
 
     }
 
     /**
      * 显示左侧菜单按钮
      */
     private void showLeftBubble() {
         rightBubble.setVisibility(View.GONE);
         leftBubble.setVisibility(View.VISIBLE);
     }
 
     /**
      * 显示右侧菜单按钮
      */
     private void showRightBubble() {
         rightBubble.setVisibility(View.VISIBLE);
         leftBubble.setVisibility(View.GONE);
     }
 }
