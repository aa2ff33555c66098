// Stand-in for uni-app's module base class (the host is not served here): holds the instance the host hands in.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {

    public UniSDKInstance mUniSDKInstance;
}
