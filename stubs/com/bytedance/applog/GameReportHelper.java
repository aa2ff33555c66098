// Stand-in for the AppLog SDK's game events (the SDK is not served here): records them against the started AppLog.
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.record("register", "method=" + method + ", success=" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.record("purchase", "type=" + type + ", name=" + name + ", id=" + id + ", num=" + num
                + ", channel=" + channel + ", currency=" + currency + ", success=" + isSuccess + ", amount=" + amount);
    }
}
