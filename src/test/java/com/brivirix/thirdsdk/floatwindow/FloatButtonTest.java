/*
 * Drives the float button with synthetic touch events after a guest login. It checks tap-to-toggle
 * menus, drag-and-snap placement, the idle half-hide timer, hide confirmation, and the account and
 * customer-service entries. Each test launches MainActivity through MainActivityTest's helpers and
 * logs in so that ThirdSDK shows the button. It then reads window layout params, bubble visibility
 * and dialogs, idling the main looper after every touch so posted work runs before each assertion.
 */
package com.brivirix.thirdsdk.floatwindow;

import static com.solrotra.fh.thirdsdk.MainActivityTest.clickLatestDialog;
import static com.solrotra.fh.thirdsdk.MainActivityTest.floatButton;
import static com.solrotra.fh.thirdsdk.MainActivityTest.idle;
import static com.solrotra.fh.thirdsdk.MainActivityTest.lastGameMessage;
import static com.solrotra.fh.thirdsdk.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivirix.thirdsdk.sdk.ThirdSDK;
import com.solrotra.fh.thirdsdk.MainActivity;
import com.solrotra.fh.thirdsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The float button as ThirdSDK shows it after log-in; the settings place it top-left. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The button attached by the login in logIn; tests keep this reference even after the button
     * is removed.
     */
    private FloatButton button;

    @Before
    public void logIn() {
        controller = launch();
        activity = controller.get();
        activity.RaUserLogin();
        // The button is attached only once the main looper runs, so floatButton() is read after
        // idling.
        idle();
        button = floatButton();
        // The menu state is static and outlives a removed button; each test starts with it closed.
        ReflectionHelpers.setStaticField(FloatButton.class, "expanded", false);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void touch(int action, float x, float y) {
        // The event goes straight to the button with zero times and meta state; the idle then runs
        // anything the button posted.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    private void tap(float x) {
        touch(MotionEvent.ACTION_DOWN, x, 20);
        // Up lands 5 pixels from down, so a small move still counts as a tap rather than a drag.
        touch(MotionEvent.ACTION_UP, x + 5, 25);
    }

    private void drag(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private boolean shown(int id) {
        return button.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private WindowManager.LayoutParams windowParams() {
        return (WindowManager.LayoutParams) button.getLayoutParams();
    }

    /** The drag-to-hide hint's text, while the hint window is shown. */
    private TextView hintText() {
        // The hint is a separate window, so it is found among the window manager's views rather
        // than inside the button.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            TextView text = view.findViewById(R.id.thirdsdk_fw_close_tv);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void tapTogglesTheBubbleOnTheButtonsSide() {
        // With top-left gravity, x and y count from that corner.
        assertEquals(Gravity.TOP | Gravity.LEFT, windowParams().gravity);
        tap(20);
        // A tap opens the bubble on the side the button sits on, and a second tap closes it.
        assertTrue(shown(R.id.thirdsdk_ll_float_bubble_left));
        assertFalse(shown(R.id.thirdsdk_ll_float_bubble_right));
        tap(20);
        assertFalse(shown(R.id.thirdsdk_ll_float_bubble_left));
    }

    @Test
    public void dragMovesTheWindowAndReleaseSnapsToTheNearerEdge() {
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 250, 200);
        // The window's corner follows the finger less the offset where it went down: 250 − 20 =
        // 230 and 200 − 20 = 180.
        assertEquals(230, windowParams().x);
        assertEquals(180, windowParams().y);
        // While the button is dragged away from the hide area, the hint text is white.
        assertEquals(Color.WHITE, hintText().getCurrentTextColor());
        touch(MotionEvent.ACTION_UP, 250, 200);
        assertNull(hintText());
        // On release the hint window is removed, and x = 230 is nearer the right, so the button
        // snaps to 320, the right-edge position on this screen.
        assertEquals(320, windowParams().x);
        tap(170);
        // After the snap the bubble opens on the right; the next tap closes it again.
        assertTrue(shown(R.id.thirdsdk_ll_float_bubble_right));
        tap(170);

        drag(60, 100);
        // Moving to (60, 100) puts the corner at 40, 80; 40 is nearer the left, so x snaps to 0
        // while y stays 80.
        assertEquals(0, windowParams().x);
        assertEquals(80, windowParams().y);
        tap(20);
        assertTrue(shown(R.id.thirdsdk_ll_float_bubble_left));
    }

    @Test
    public void ballHalfHidesAfterIdleUnlessTheMenuIsOpen() {
        View ball = button.findViewById(R.id.thirdsdk_ll_small_window);
        tap(20);
        // With the menu open, 2500 ms of idle leaves the normal state-list background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(ball.getBackground() instanceof StateListDrawable);

        tap(20);
        // Closing the menu restarts the timer: at 2400 ms the ball is still whole, and at 2500 ms
        // its background becomes thirdsdk_float_button_right.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertTrue(ball.getBackground() instanceof StateListDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.thirdsdk_float_button_right, shadowOf(ball.getBackground()).getCreatedFromResId());
    }

    @Test
    public void hideAsksFirstAndConfirmRemovesTheButton() {
        tap(20);
        button.findViewById(R.id.thirdsdk_tv_hide_left).performClick();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(button.isAttachedToWindow());

        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 160, 400);
        // Dragged to (160, 400), the hint turns #EC6B62, and releasing there brings up the same
        // confirmation.
        assertEquals(Color.parseColor("#EC6B62"), hintText().getCurrentTextColor());
        touch(MotionEvent.ACTION_UP, 160, 400);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming clears FloatWindowManager's static view and detaches the button.
        assertNull(floatButton());
        assertFalse(button.isAttachedToWindow());
    }

    @Test
    public void accountDialogShowsTheUidAndLogsOut() {
        String uid = ThirdSDK.getInstance().getUserInfo().getUid();
        tap(20);
        button.findViewById(R.id.thirdsdk_tv_account_left).performClick();
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("UID: " + uid, dialog.getMessage().toString());
        // Log out in the account dialog goes through ThirdSDK.userLogout, so the game gets
        // onLogoutSuccess and the button is gone.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onLogoutSuccess", lastGameMessage().getString("function"));
        assertNull(floatButton());
    }

    @Test
    public void serviceButtonOpensCustomerService() {
        tap(20);
        button.findViewById(R.id.thirdsdk_tv_customer_service_left).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The address is customer_service_url from the settings asset.
        assertEquals("https://service.example.com/thirdsdk", intent.getDataString());
    }
}
