// Stand-in for the TalkingData SDK's user profile (the SDK is not served here): records the name it is given.
package com.tendcloud.tenddata;

import android.util.Log;

public class TalkingDataProfile {

    private String mName;

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        mName = name;
        Log.i(TalkingDataSDK.TAG, "profile {name=" + mName + "}");
    }
}
