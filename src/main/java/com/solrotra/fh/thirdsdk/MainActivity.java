/*
 * Unity player activity that bridges the game and an account SDK. onCreate starts Bugly crash
 * reporting and initialises the SDK with a listener, and the listener turns SDK callbacks into
 * JSON objects carrying a "function" key that SendCallBack delivers to the Unity object "Main".
 * Public methods called from Unity forward login, switch, exit and role reports to the ThirdSDK
 * singleton, and the lifecycle overrides forward Activity events to it. isInit, set only when init
 * succeeds, gates the start, restart and resume forwarding. A failed init is reported and then
 * retried after INIT_RETRY_DELAY_MS, until onDestroy clears any pending retry.
 */
package com.solrotra.fh.thirdsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.brivirix.thirdsdk.framework.api.game.ThirdSDKGameSubmitType;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKGameRoleInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKPayRoleInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKSDKInfo;
import com.brivirix.thirdsdk.framework.bean.ThirdSDKSdkUserInfo;
import com.brivirix.thirdsdk.framework.callback.ThirdSDKUserListener;
import com.brivirix.thirdsdk.sdk.ThirdSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	
    private final static int WRITE_PREMISSION_REQUESTCODE = 1;
    /**
     * Wait in milliseconds between a failed init and the next attempt.
     */
    private final static long INIT_RETRY_DELAY_MS = 3000;
    /**
     * Bound to the main looper so that retried inits run on the UI thread. onDestroy clears this
     * handler.
     */
    private final Handler initRetryHandler = new Handler(Looper.getMainLooper());
    private String[] permission={
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Key passed to ThirdSDK.init on every init attempt.
     */
    String appKey = "YOUR_APP_KEY";
    /**
     * Set to this in onCreate before InitSDK runs, because init and every lifecycle forward pass
     * it to the SDK.
     */
    Activity mActivity;

    /**
     * Stays false until the listener's onInitSuccess runs, and nothing in this class resets it.
     */
    private boolean isInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 入口Activity onCreate中调用一次

        mActivity = this;

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        InitSDK();
    }

    /**
     * Single entry point for init, used both by onCreate and by the delayed retry.
     */
    private void InitSDK(){
    	InitSDKImpl();
    }
    
    /**
     * Tells Unity about the failure, then starts init again after INIT_RETRY_DELAY_MS. Every
     * failure triggers one more attempt, with no limit.
     */
    private void OnInitFaildImpl(){
        JSONObject jo = new JSONObject();
        jo.put("function", "onInitFail");
        SendCallBack(jo.toJSONString());
        initRetryHandler.postDelayed(this::InitSDK, INIT_RETRY_DELAY_MS);
    }

    /**
     * Each attempt builds a new listener, replacing mThirdSDKUserListener, then calls init
     * followed by onCreate. The SDK reports the outcome later through onInitSuccess or onInitFail.
     */
    private void InitSDKImpl(){
        Log.e("Unity", "Call InitSdk");
        mThirdSDKUserListener = new ThirdSDKUserListener() {
            @Override
            public void onInitSuccess() {
                JSONObject jo = new JSONObject();
                jo.put("function", "onInitSuccess");
                SendCallBack(jo.toJSONString());
                // The success message goes to Unity first, and only then does the lifecycle
                // forwarding in onStart, onRestart and onResume become active.
                isInit = true;
            }

            @Override
            public void onInitFail(String s) {
                OnInitFaildImpl();
            }

            @Override
            public void onLoginSuccess(ThirdSDKSdkUserInfo thirdSDKSdkUserInfo) {
                JSONObject jo = new JSONObject();
                jo.put("function", "onLoginSuccess");
                // Unity receives {"function":"onLoginSuccess","token":<token>}, with the token
                // taken from the SDK user info.
                jo.put("token", thirdSDKSdkUserInfo.getToken());
                SendCallBack(jo.toJSONString());
            }

            @Override
            public void onLoginFail(String s) {
                JSONObject jo = new JSONObject();
                jo.put("function", "onLoginFail");
                jo.put("message", s);
                SendCallBack(jo.toJSONString());
            }

            // Callbacks with empty bodies, such as this one, the pay callbacks and the exit or
            // logout failures, send nothing to Unity.
            @Override
            public void onLoginCancel() {

            }

            @Override
            public void onSwitchSuccess(ThirdSDKSdkUserInfo thirdSDKSdkUserInfo) {
                JSONObject jo = new JSONObject();
                // Unity sees the name onUserSwitchSuccess, which differs from this callback's
                // name.
                jo.put("function", "onUserSwitchSuccess");
                jo.put("token", thirdSDKSdkUserInfo.getToken());
                SendCallBack(jo.toJSONString());
            }

            @Override
            public void onSwitchFail(String s) {
                JSONObject jo = new JSONObject();
                jo.put("function", "onSwitchFail");
                jo.put("message", s);
                SendCallBack(jo.toJSONString());
            }

            @Override
            public void onSwitchCancel() {
                JSONObject jo = new JSONObject();
                jo.put("function", "onSwitchCancel");
                SendCallBack(jo.toJSONString());
            }

            @Override
            public void onPaySuccess(ThirdSDKPayRoleInfo thirdSDKPayRoleInfo) {

            }

            @Override
            public void onPayFail(String s) {

            }

            @Override
            public void onPayCancel() {

            }

            @Override
            public void onExitSuccess() {
                JSONObject jo = new JSONObject();
                // Unity sees the name onExitGameSuccess.
                jo.put("function", "onExitGameSuccess");
                SendCallBack(jo.toJSONString());
            }

            @Override
            public void onExitFail() {

            }

            @Override
            public void onExitCancel() {

            }

            @Override
            public void onLogoutSuccess() {
                JSONObject jo = new JSONObject();
                jo.put("function", "onLogoutSuccess");
                SendCallBack(jo.toJSONString());
            }

            @Override
            public void onLogoutFail(String s) {

            }

            @Override
            public void onSubmitRoleInfo(boolean isSuccessful) {
                // The role report result is only logged and is not sent to Unity.
                Log.e("Unity", "SDK 上报游戏角色信息 " + isSuccessful);
            }

        };

        ThirdSDK.getInstance().init(mActivity, appKey, mThirdSDKUserListener);
        ThirdSDK.getInstance().onCreate(mActivity);

    }


    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Before init succeeds this forward is skipped. Any exception from the SDK is logged
            // and swallowed so the activity keeps running.
            if(isInit){
                ThirdSDK.getInstance().onStart(mActivity);
            }
        }catch (Exception e){

            Log.e("Unity", "sdk onStart 报错");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if(isInit) {
                ThirdSDK.getInstance().onReStart(mActivity);
            }
        }catch (Exception e){

            Log.e("Unity", "sdk onRestart 报错" );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the Unity player window focus on each resume, before the SDK is notified.
        mUnityPlayer.windowFocusChanged(true);
        try {
            if(isInit) {
                ThirdSDK.getInstance().onResume(mActivity);
            }
        }catch (Exception e){

            Log.e("Unity", "sdk onResume 报错" );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //  Activity -> onPause()
        ThirdSDK.getInstance().onPause(mActivity);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //  Activity -> onStop()
        ThirdSDK.getInstance().onStop(mActivity);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed first, so a scheduled InitSDK cannot run against a
        // destroyed activity.
        initRetryHandler.removeCallbacksAndMessages(null);
        //  Activity -> onDestroy()
        ThirdSDK.getInstance().onDestroy(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 入口Activity onActivityResult中调用一次
        ThirdSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ThirdSDK.getInstance().onNewIntent(mActivity, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ThirdSDK.getInstance().onConfigurationChanged(mActivity, newConfig);
    }

    @Override
    public void onBackPressed() {
        //  Activity -> onBackPressed()
        ThirdSDK.getInstance().onBackPressed(mActivity);
    }

    ThirdSDKUserListener mThirdSDKUserListener;

    /**
     * Called from Unity. The outcome arrives later through the listener as onLoginSuccess or
     * onLoginFail.
     */
    public void RaUserLogin(){
        ThirdSDK.getInstance().userLogin();

    }

    public void RaDoExitGame(){
        ThirdSDK.getInstance().userExit();
    }

    public void RaOpenSDKCustomerService(){
        ThirdSDK.getInstance().openCustomerService();
    }

    public void RaUserSwitch(){
        ThirdSDK.getInstance().userSwitch();
    }

    public void RoleEnterGame(String info){
        Log.i("Unity","RoleEnterGame");
        // info is a JSON string from Unity with keys RoleId, RoleName, RoleLevel, ServerId,
        // ServerName and TimeCreate. A missing key makes getString return null for that field.
        // VIP, balance and party name are fixed values.
        JSONObject jo = JSONObject.parseObject(info);
        ThirdSDKGameRoleInfo mThirdSDKGameRoleInfo=new ThirdSDKGameRoleInfo()
                .setRoleId(jo.getString("RoleId"))//角色id
                .setRoleName(jo.getString("RoleName"))//角色名
                .setRoleLevel(jo.getString("RoleLevel"))//角色等级
                .setServerId(jo.getString("ServerId"))//服务器id
                .setServerName(jo.getString("ServerName"))//服务器名
                .setVip("0")//vip等级
                .setBalance("0")//游戏内币余额
                .setPartyName("无")//帮派名称
                .setTimeCreate(jo.getString("TimeCreate"))//注册游戏时间
                .setExtra("");//扩展字段

        // The SDK reports the result through onSubmitRoleInfo, which only logs it.
        ThirdSDK.getInstance().submitRoleInfo(mThirdSDKGameRoleInfo, ThirdSDKGameSubmitType. ENTER_GAME);

    }
    public void RoleCreate (String info){
        Log.i("Unity","RoleCreate");
        JSONObject jo = JSONObject.parseObject(info);
        ThirdSDKGameRoleInfo mThirdSDKGameRoleInfo=new ThirdSDKGameRoleInfo()
                .setRoleId(jo.getString("RoleId"))//角色id
                .setRoleName(jo.getString("RoleName"))//角色名
                .setRoleLevel(jo.getString("RoleLevel"))//角色等级
                .setServerId(jo.getString("ServerId"))//服务器id
                .setServerName(jo.getString("ServerName"))//服务器名
                .setVip("0")//vip等级
                .setBalance("0")//游戏内币余额
                .setPartyName("无")//帮派名称
                .setTimeCreate(jo.getString("TimeCreate"))//注册游戏时间
                .setExtra("");//扩展字段
        ThirdSDK.getInstance().submitRoleInfo(mThirdSDKGameRoleInfo,ThirdSDKGameSubmitType.ROLE_CREATE);
 
    }

    /**
     * Same input as RoleCreate, plus the key TimeUpgrade, which becomes the level-up time.
     */
    public void RoleUpgrade(String info){
        Log.i("Unity","RoleUpgrade");
        JSONObject jo = JSONObject.parseObject(info);
        ThirdSDKGameRoleInfo mThirdSDKGameRoleInfo=new ThirdSDKGameRoleInfo()
                .setRoleId(jo.getString("RoleId"))//角色id 
                .setRoleName(jo.getString("RoleName"))//角色名 
                .setRoleLevel(jo.getString("RoleLevel"))//角色等级
                .setServerId(jo.getString("ServerId"))//服务器id
                .setServerName(jo.getString("ServerName"))//服务器名
                .setVip("0")//vip等级
                .setBalance("0")//游戏内币余额
                .setPartyName("无")//帮派名称
                .setTimeCreate(jo.getString("TimeCreate"))//注册游戏时间
                .setTimeLevelUp(jo.getString("TimeUpgrade"))//角色升级时间
                .setExtra("这是扩展信息！");//扩展字段
        ThirdSDK.getInstance().submitRoleInfo(mThirdSDKGameRoleInfo,ThirdSDKGameSubmitType.ROLE_LEVELUP);
    }

    /**
     * Returns its result directly to the caller instead of through SendCallBack, for example
     * {"function":"GetSDKParam","md_id":…,"app_id":…,"cch_id":…}.
     */
    public String GetSDKParam(){
        ThirdSDKSDKInfo sdkInfo = ThirdSDK.getInstance().getSdkInfo();
        JSONObject jo = new JSONObject();
        jo.put("function", "GetSDKParam");
        jo.put("md_id", sdkInfo.getMd_id());
        jo.put("app_id", sdkInfo.getApp_id());
        jo.put("cch_id", sdkInfo.getCch_id());
        return jo.toJSONString();
    }

    /**
     * Every listener message passes through here. Unity needs a GameObject named "Main" whose
     * SDKtoGameMessage method takes the JSON string.
     */
    public void SendCallBack(String js){
        Log.i("Unity","SDK json"+js);
        callUnityFunc("Main", "SDKtoGameMessage", js);   
    }

    public void callUnityFunc(String _objName, String _funcStr, String _content) {
        // UnitySendMessage passes the string to the named method on the named GameObject in the
        // Unity scene.
        UnityPlayer.UnitySendMessage(_objName,_funcStr,_content);
    }

}
