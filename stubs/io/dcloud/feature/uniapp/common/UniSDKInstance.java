// Stand-in for uni-app's page instance (the host is not served here): gives a module the app's Context.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public class UniSDKInstance {

    private final Context mContext;

    public UniSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
