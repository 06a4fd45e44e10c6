/*
 * Names the three role events a game reports through ThirdSDK.submitRoleInfo.
 */
package com.brivirix.thirdsdk.framework.api.game;

/**
 * What a role report tells the SDK.
 */
public enum ThirdSDKGameSubmitType {
    ROLE_CREATE,
    ENTER_GAME,
    ROLE_LEVELUP
}
