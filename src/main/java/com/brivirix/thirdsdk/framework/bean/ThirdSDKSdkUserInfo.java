/*
 * Pairs an account's uid with the token that ThirdSDK hands back to the account server to log the
 * account out or report roles.
 */
package com.brivirix.thirdsdk.framework.bean;

/**
 * The account signed in at the account server.
 */
public class ThirdSDKSdkUserInfo {

    private final String uid;
    private final String token;

    public ThirdSDKSdkUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
