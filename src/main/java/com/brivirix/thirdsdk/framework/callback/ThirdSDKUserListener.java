/*
 * Receives ThirdSDK's results: init results arrive posted on the main thread, and the others
 * arrive during the call or dialog click that caused them.
 */
package com.brivirix.thirdsdk.framework.callback;

import com.brivirix.thirdsdk.framework.bean.ThirdSDKPayRoleInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKSdkUserInfo;

/**
 * Every result ThirdSDK reports to the game. The game passes one to ThirdSDK.init.
 */
public interface ThirdSDKUserListener {

    void onInitSuccess();

    void onInitFail(String message);

    void onLoginSuccess(ThirdSDKSdkUserInfo userInfo);

    void onLoginFail(String message);

    void onLoginCancel();

    /**
     * Gets the new guest, whose token differs from the one just logged out.
     */
    void onSwitchSuccess(ThirdSDKSdkUserInfo userInfo);

    void onSwitchFail(String message);

    void onSwitchCancel();

    void onPaySuccess(ThirdSDKPayRoleInfo payRoleInfo);

    void onPayFail(String message);

    void onPayCancel();

    void onExitSuccess();

    void onExitFail();

    void onExitCancel();

    void onLogoutSuccess();

    void onLogoutFail(String message);

    /**
     * True only when someone is signed in and the account server took the report.
     */
    void onSubmitRoleInfo(boolean isSuccessful);
}
