// Stand-in for the AppLog SDK (not served here): writes each record it would upload to Android's log, tag "AppLog".
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {

    private static String sAppId;
    private static String sChannel;

    public static void init(Context context, InitConfig config) {
        sAppId = config.mAppId;
        sChannel = config.mChannel;
        record("start", "uriConfig=" + config.mUriConfig + ", enablePlay=" + config.mEnablePlay
                + ", abEnable=" + config.mAbEnable + ", autoStart=" + config.mAutoStart);
    }

    static void record(String event, String values) {
        Log.i("AppLog", event + " appId=" + sAppId + " channel=" + sChannel + " {" + values + "}");
    }
}
