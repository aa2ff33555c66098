// Stand-in for the TalkingData SDK (not served here): writes each record it would upload to Android's log, tag "TalkingData".
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class TalkingDataSDK {

    static final String TAG = "TalkingData";

    private static String sDeviceId;
    private static Thread.UncaughtExceptionHandler sPreviousHandler;
    private static final Thread.UncaughtExceptionHandler REPORTER = (thread, e) -> {
        Log.i(TAG, "error " + Log.getStackTraceString(e));
        if (sPreviousHandler != null) {
            sPreviousHandler.uncaughtException(thread, e);
        }
    };
    private static final Map<String, Long> sPageBegins = new HashMap<>();
    private static final Map<String, Object> sGlobalKV = new LinkedHashMap<>();

    public static void init(Context context, String appId, String channel, String versionCode) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        sDeviceId = prefs.getString("deviceId", null);
        if (sDeviceId == null) {
            sDeviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", sDeviceId).apply();
        }
        Log.i(TAG, "start {appId=" + appId + ", channel=" + channel + ", versionCode=" + versionCode
                + ", deviceId=" + sDeviceId + "}");
    }

    public static String getDeviceId(Context context) {
        return sDeviceId;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (report && current != REPORTER) {
            sPreviousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(REPORTER);
        } else if (!report && current == REPORTER) {
            Thread.setDefaultUncaughtExceptionHandler(sPreviousHandler);
        }
    }

    public static void onPageBegin(Context context, String pageName) {
        sPageBegins.put(pageName, SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(Context context, String pageName) {
        Long begin = sPageBegins.remove(pageName);
        if (begin != null) {
            Log.i(TAG, "page {name=" + pageName + ", duration=" + (SystemClock.elapsedRealtime() - begin) + "ms}");
        }
    }

    public static void onEvent(Context context, String eventName, double count, Map params) {
        Log.i(TAG, "event {name=" + eventName + ", count=" + count + ", params=" + params + ", global=" + sGlobalKV + "}");
    }

    public static void setGlobalKV(String key, Object value) {
        sGlobalKV.put(key, value);
    }

    public static void removeGlobalKV(String key) {
        sGlobalKV.remove(key);
    }
}
