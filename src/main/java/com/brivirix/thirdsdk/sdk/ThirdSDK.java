/*
 * Runs the SDK as one shared instance. init stores the host Activity and listener and loads the
 * settings; login, switch and logout then move userInfo between null and a guest account from
 * AccountServer. The float button follows userInfo: login and resume show it, and logout and pause
 * hide it. Role reports, exit and customer service use the same stored Activity, listener and
 * settings, so init must run before any other call.
 */
package com.brivirix.thirdsdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brivirix.thirdsdk.floatwindow.FloatButton;
import com.brivirix.thirdsdk.framework.api.game.ThirdSDKGameSubmitType;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKGameRoleInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKSDKInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKSdkUserInfo;
import com.brivirix.thirdsdk.framework.callback.ThirdSDKUserListener;
import com.brivirix.thirdsdk.server.AccountServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game SDK: init, accounts at the account server, role reports, exit and customer service.
 * Every result reaches the game through the listener passed to init.
 */
public class ThirdSDK {

    /** The SDK settings shipped in the app's assets. */
    private static final String SETTINGS_ASSET = "thirdsdk/sdk_config.properties";

    /**
     * Created lazily under the class lock, so concurrent first calls still share one object.
     */
    private static ThirdSDK instance;

    private final AccountServer accountServer = new AccountServer();
    /**
     * The Activity from the latest init; dialogs and customer service use it, while the lifecycle
     * methods use the Activity passed to them.
     */
    private Activity activity;
    private ThirdSDKUserListener listener;
    private ThirdSDKSDKInfo sdkInfo;
    /** Null while nobody is signed in. */
    private ThirdSDKSdkUserInfo userInfo;

    public static synchronized ThirdSDK getInstance() {
        if (instance == null) {
            instance = new ThirdSDK();
        }
        return instance;
    }

    /**
     * Starts a new session with nobody signed in and reads the settings. The result is posted to
     * the main thread, so a host that inits again on failure does so as a new message rather than
     * inside this call.
     */
    public void init(Activity activity, String appKey, ThirdSDKUserListener listener) {
        // Activity and listener are stored first, because a failed settings read still reports
        // through this listener.
        this.activity = activity;
        this.listener = listener;
        // A repeated init drops the signed-in account locally but does not log its token out at
        // the server.
        userInfo = null;
        Handler main = new Handler(Looper.getMainLooper());
        Properties settings = new Properties();
        try (InputStream in = activity.getAssets().open(SETTINGS_ASSET)) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            // sdkInfo is replaced only on success; when the read fails, it keeps whatever an
            // earlier init set, which is null the first time.
            sdkInfo = new ThirdSDKSDKInfo(settings);
            main.post(listener::onInitSuccess);
        } catch (IOException e) {
            main.post(() -> listener.onInitFail("SDK settings unreadable: " + e.getMessage()));
        }
    }

    public ThirdSDKSDKInfo getSdkInfo() {
        return sdkInfo;
    }

    public ThirdSDKSdkUserInfo getUserInfo() {
        return userInfo;
    }

    /** Signs a guest in and shows the float button. */
    public void userLogin() {
        // Each call signs in a further guest and replaces userInfo without logging out an account
        // that is already signed in.
        userInfo = accountServer.guestLogin();
        FloatButton.show(activity);
        listener.onLoginSuccess(userInfo);
    }

    /** Signs the current account out and a new guest in. */
    public void userSwitch() {
        if (userInfo == null) {
            listener.onSwitchFail("Nobody is signed in");
            return;
        }
        // The old token is logged out first; the float button stays as it is, since someone
        // remains signed in.
        accountServer.logout(userInfo.getToken());
        userInfo = accountServer.guestLogin();
        listener.onSwitchSuccess(userInfo);
    }

    /** Signs out and removes the float button. */
    public void userLogout() {
        if (userInfo == null) {
            listener.onLogoutFail("Nobody is signed in");
            return;
        }
        accountServer.logout(userInfo.getToken());
        userInfo = null;
        // userInfo is cleared before the button is hidden, so a later onResume does not show it
        // again.
        FloatButton.hide(activity);
        listener.onLogoutSuccess();
    }

    /** The account server takes the report only from a signed-in account, for a role with an id. */
    public void submitRoleInfo(ThirdSDKGameRoleInfo roleInfo, ThirdSDKGameSubmitType type) {
        // With nobody signed in, && skips reportRole entirely and the listener gets false.
        listener.onSubmitRoleInfo(userInfo != null && accountServer.reportRole(userInfo.getToken(), roleInfo, type));
    }

    /** Asks the player to confirm the exit. */
    public void userExit() {
        // Returns at once; the result reaches the listener only when the player clicks one of the
        // buttons.
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExitSuccess())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExitCancel())
                .show();
    }

    public void openCustomerService() {
        // Needs sdkInfo from a successful init; the address comes from customer_service_url in the
        // settings asset.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sdkInfo.getCustomerServiceUrl())));
    }

    public void onBackPressed(Activity activity) {
        // Uses the Activity stored by init, not the one passed in.
        userExit();
    }

    // The host forwards its lifecycle here. Only the float button depends on it: it goes with the
    // window on pause and comes back on resume while someone is signed in.

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onReStart(Activity activity) {
    }

    public void onResume(Activity activity) {
        // Shows the button in the resumed Activity's window, so a new Activity that replaces the
        // first gets its own button.
        if (userInfo != null) {
            FloatButton.show(activity);
        }
    }

    public void onPause(Activity activity) {
        // Hides the button whether or not anyone is signed in, so it is removed before its window
        // can go away.
        FloatButton.hide(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
