/*
 * Reads the SDK settings once from a Properties object, which ThirdSDK.init loads from its asset,
 * and keeps each one as an unchanging string.
 */
package com.brivirix.thirdsdk.framework.bean;

import java.util.Properties;

/**
 * The SDK settings shipped in the app's assets.
 */
public class ThirdSDKSDKInfo {

    private final String md_id;
    private final String app_id;
    private final String cch_id;
    /** "1": the float button starts on the left; "0": on the right. */
    private final String sdkFloatWindowLocation;
    private final String customerServiceUrl;

    /**
     * A key missing from the settings leaves its field null, because getProperty returns null for
     * it; values stay as text, so md_id "1001" is a string, not a number.
     */
    public ThirdSDKSDKInfo(Properties settings) {
        md_id = settings.getProperty("md_id");
        app_id = settings.getProperty("app_id");
        cch_id = settings.getProperty("cch_id");
        sdkFloatWindowLocation = settings.getProperty("float_window_location");
        customerServiceUrl = settings.getProperty("customer_service_url");
    }

    public String getMd_id() {
        return md_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getCch_id() {
        return cch_id;
    }

    public String getSdkFloatWindowLocation() {
        return sdkFloatWindowLocation;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }
}
