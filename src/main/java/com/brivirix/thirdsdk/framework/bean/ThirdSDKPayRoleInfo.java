package com.brivirix.thirdsdk.framework.bean;

/**
 * The order a pay result is about. No call of the SDK offers pay, so nothing fills it.
 */
public class ThirdSDKPayRoleInfo {
}
