// Stand-in for the TalkingData SDK's user profile (the SDK is not served here): records the name it is given.
package com.tendcloud.tenddata;

import android.util.Log;

public class TalkingDataProfile {

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        Log.i(TalkingDataSDK.TAG, "profile {name=" + name + "}");
    }
}
