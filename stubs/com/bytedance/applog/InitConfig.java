// Stand-in for the AppLog SDK's start options (the SDK is not served here): keeps what the app sets for AppLog.init.
package com.bytedance.applog;

public class InitConfig {

    final String mAppId;
    final String mChannel;
    int mUriConfig;
    boolean mEnablePlay;
    boolean mAbEnable;
    boolean mAutoStart;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        mEnablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        mAbEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }
}
