package com.brivirix.thirdsdk.server;

import android.util.Log;

import com.brivirix.thirdsdk.framework.api.game.ThirdSDKGameSubmitType;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKGameRoleInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKSdkUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK's account server, which can't be had here (a sign-in service is not
 * rebuilt). It keeps sessions in memory: a guest sign-in gets a fresh uid and token, a sign-out
 * ends the session, and a role report is accepted for a live session and a role with an id.
 */
public class AccountServer {

    private static final String TAG = "AccountServer";

    /** Live sessions: token to uid. */
    private final Map<String, String> sessions = new HashMap<>();
    private int lastUid = 100000;

    public ThirdSDKSdkUserInfo guestLogin() {
        String uid = String.valueOf(++lastUid);
        String token = UUID.randomUUID().toString();
        sessions.put(token, uid);
        Log.i(TAG, "guest " + uid + " signed in");
        return new ThirdSDKSdkUserInfo(uid, token);
    }

    public void logout(String token) {
        Log.i(TAG, "uid " + sessions.remove(token) + " signed out");
    }

    public boolean reportRole(String token, ThirdSDKGameRoleInfo roleInfo, ThirdSDKGameSubmitType type) {
        String roleId = roleInfo.getRoleId();
        boolean accepted = sessions.containsKey(token) && roleId != null && !roleId.isEmpty();
        Log.i(TAG, type + " of role " + roleId + " by uid " + sessions.get(token) + (accepted ? " accepted" : " refused"));
        return accepted;
    }
}
