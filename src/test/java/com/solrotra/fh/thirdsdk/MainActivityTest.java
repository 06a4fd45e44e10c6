/*
 * Tests MainActivity's SDK bridge end to end under Robolectric and supplies the shared helpers
 * that FloatButtonTest uses. Game messages are recovered from the UnityPlayer log by stripping the
 * SDKtoGameMessage prefix and parsing the JSON that follows. Role results come from the last Unity
 * log entry, and the float button comes from FloatWindowManager's static field. Each test gets a
 * freshly launched Activity and destroys it afterwards, and the pause on the way out also hides
 * the button.
 */
package com.solrotra.fh.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.brivirix.thirdsdk.floatwindow.FloatButton;
import com.brivirix.thirdsdk.floatwindow.FloatWindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Has a RoleId, which the account server needs before it accepts a report.
     */
    private static final String ROLE = "{\"RoleId\":\"r1\",\"RoleName\":\"Hero\",\"RoleLevel\":\"3\","
            + "\"ServerId\":\"s1\",\"ServerName\":\"One\",\"TimeCreate\":\"1700000000\",\"TimeUpgrade\":\"1700000100\"}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = launch();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    public static ActivityController<MainActivity> launch() {
        // setup runs create, start and resume; the idle that follows delivers the init result that
        // ThirdSDK posts to the main thread.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game has received through SendCallBack, oldest first. */
    public static List<JSONObject> gameMessages() {
        String prefix = "Main.SDKtoGameMessage: ";
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(prefix)) {
                // Parses only the part after the prefix; entries without the prefix are ignored.
                messages.add(JSONObject.parseObject(item.msg.substring(prefix.length())));
            }
        }
        return messages;
    }

    public static JSONObject lastGameMessage() {
        List<JSONObject> messages = gameMessages();
        // Throws when no message has arrived yet.
        return messages.get(messages.size() - 1);
    }

    public static FloatButton floatButton() {
        // Null while no float button is shown.
        return ReflectionHelpers.getStaticField(FloatWindowManager.class, "floatView");
    }

    private String lastRoleResult() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launchInitsTheSdk() {
        // The first message after launch is the posted init result.
        assertEquals("onInitSuccess", gameMessages().get(0).getString("function"));

        // A failed init is tried again after a pause, not at once.
        activity.mThirdSDKUserListener.onInitFail("offline");
        // The failure reaches the game once the main looper runs; the retry fires within the next
        // 3 s and ends in onInitSuccess.
        idle();
        assertEquals("onInitFail", lastGameMessage().getString("function"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("onInitSuccess", lastGameMessage().getString("function"));
    }

    @Test
    public void loginSendsTokenAndShowsFloatButton() {
        activity.RaUserLogin();
        // The login message is read before idling because ThirdSDK reports it synchronously; the
        // button's attachment needs the idle.
        JSONObject message = lastGameMessage();
        assertEquals("onLoginSuccess", message.getString("function"));
        assertNotNull(message.getString("token"));
        idle();
        assertTrue(floatButton().isAttachedToWindow());
    }

    @Test
    public void switchNeedsASignedInUserAndSignsInANewGuest() {
        activity.RaUserSwitch();
        // A switch before any login fails without changing state.
        assertEquals("onSwitchFail", lastGameMessage().getString("function"));

        activity.RaUserLogin();
        String firstToken = lastGameMessage().getString("token");
        activity.RaUserSwitch();
        JSONObject message = lastGameMessage();
        // The game sees onUserSwitchSuccess for a switch, and the new guest's token differs from
        // the first.
        assertEquals("onUserSwitchSuccess", message.getString("function"));
        assertNotEquals(firstToken, message.getString("token"));
    }

    @Test
    public void roleReportsNeedASignedInUserAndARoleId() {
        activity.RoleCreate(ROLE);
        // Before login the report is false because nobody is signed in, so the account server is
        // not asked.
        assertEquals("SDK 上报游戏角色信息 false", lastRoleResult());

        activity.RaUserLogin();
        activity.RoleCreate(ROLE);
        assertEquals("SDK 上报游戏角色信息 true", lastRoleResult());
        activity.RoleEnterGame(ROLE);
        assertEquals("SDK 上报游戏角色信息 true", lastRoleResult());
        activity.RoleUpgrade(ROLE);
        assertEquals("SDK 上报游戏角色信息 true", lastRoleResult());
        activity.RoleEnterGame("{\"RoleName\":\"Hero\"}");
        // JSON without a RoleId is rejected even while someone is signed in.
        assertEquals("SDK 上报游戏角色信息 false", lastRoleResult());
    }

    @Test
    public void sdkParamsComeFromTheSettings() {
        JSONObject params = JSONObject.parseObject(activity.GetSDKParam());
        // The values are the settings asset's md_id, app_id and cch_id, returned as strings.
        assertEquals("1001", params.getString("md_id"));
        assertEquals("20001", params.getString("app_id"));
        assertEquals("3", params.getString("cch_id"));
    }

    @Test
    public void exitAsksToConfirm() {
        activity.RaDoExitGame();
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancel sends the game nothing, so the last message is still the init result.
        assertEquals("onInitSuccess", lastGameMessage().getString("function"));

        // Back goes through ThirdSDK.onBackPressed to the same confirmation.
        activity.onBackPressed();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onExitGameSuccess", lastGameMessage().getString("function"));
    }

    public static void clickLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails fast, before clicking, if the dialog was dismissed or never shown.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling lets any messages the click posted reach the log.
        idle();
    }

    @Test
    public void customerServiceOpensTheSettingsAddress() {
        activity.RaOpenSDKCustomerService();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://service.example.com/thirdsdk", intent.getDataString());
    }

    @Test
    public void pauseRemovesFloatButtonAndResumeShowsItWhileSignedIn() {
        activity.RaUserLogin();
        controller.pause();
        // Pause removes the button at once, with no idle needed.
        assertNull(floatButton());
        controller.resume();
        idle();
        // Resume shows the button again because the user is still signed in.
        assertTrue(floatButton().isAttachedToWindow());

        // A new activity after the first is gone gets the button in its own window.
        controller.pause().stop().destroy();
        controller = launch();
        controller.get().RaUserLogin();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatButton().getLayoutParams();
        // The new button's window token is the second Activity's, so the button is not left on the
        // destroyed window.
        assertEquals(controller.get().getWindow().getAttributes().token, params.token);
    }
}
