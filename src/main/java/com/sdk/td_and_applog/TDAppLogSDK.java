/*
 * Forwards analytics calls from a uni-app JavaScript layer to two analytics SDKs, using the
 * context of the current module instance. appLogInit configures and starts one SDK and then
 * reports two fixed events. TDSDKOnit initializes the other SDK, which the page, event and global
 * key-value methods then call into. Debug logging stays off until debugEnable(true) is called.
 */
package com.sdk.td_and_applog;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataSDK;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;

public class TDAppLogSDK extends UniModule {

    /**
     * Read by log on every call; it is public, so it can also be set directly.
     */
    public boolean mEnable = false;

    @UniJSMethod(uiThread = true)
    public void debugEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Writes to Logcat only when mEnable is true, so calls made before debugEnable(true) leave no
     * trace.
     */
    private void log(String msg) {
        if (!mEnable) {
            return;
        }
        Log.d("TDAppLogSDK--->", msg);
    }

    @UniJSMethod(uiThread = true)
    public void appLogInit(String appId, String channel) {

        InitConfig config = new InitConfig(appId, channel);

        config.setUriConfig(0);

        config.setEnablePlay(true);

        config.setAbEnable(true);

        config.setAutoStart(true);

        // 1.启动
        AppLog.init(mUniSDKInstance.getContext(), config);

        // 2.业务埋点
        GameReportHelper.onEventRegister("wechat", true);
        // Both events are reported with fixed values on every call to appLogInit, so calling it
        // twice reports them twice.
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);

        log("------------" + "appLogInit");
    }

    @UniJSMethod(uiThread = true)
    public void TDSDKOnit(String appId, String channel, String versionCode) {

        TalkingDataSDK.init(mUniSDKInstance.getContext(), appId, channel, versionCode);

        TalkingDataSDK.setReportUncaughtExceptions(true);

        // Names the profile after the device ID that TalkingData returns for this context.
        TalkingDataProfile.createProfile().setName(TalkingDataSDK.getDeviceId(mUniSDKInstance.getContext()));

        log("------------" + "TDSDKOnit");

    }

    @UniJSMethod(uiThread = true)
    public void TDOnPageBegin(String pageName) {

        TalkingDataSDK.onPageBegin(mUniSDKInstance.getContext(), pageName);
        log("------------" + "TDOnPageBegin");
    }

    @UniJSMethod(uiThread = true)
    public void TDOnPageEnd(String pageName) {

        TalkingDataSDK.onPageEnd(mUniSDKInstance.getContext(), pageName);
        log("------------" + "TDOnPageEnd");
    }

    @UniJSMethod(uiThread = true)
    public void TDOnEvent(String event, double count, Map params) {
        // The params map and count are passed through unchanged.
        TalkingDataSDK.onEvent(mUniSDKInstance.getContext(), event, count, params);
        log("------------" + "TDOnEvent");
    }

    @UniJSMethod(uiThread = true)
    public void TDSetGlobalKV(String key, Object value) {

        TalkingDataSDK.setGlobalKV(key, value);

        log("------------" + "TDSetGlobalKV");
    }

    @UniJSMethod(uiThread = true)
    public void TDRemoveGlobalKV(String key) {

        TalkingDataSDK.removeGlobalKV(key);
        log("------------" + "TDRemoveGlobalKV");
    }


}
