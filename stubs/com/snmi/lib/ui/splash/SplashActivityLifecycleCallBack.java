package com.snmi.lib.ui.splash;

import android.util.Log;

/** Plain stand-in for the ad SDK's splash lifecycle hook: logs the call. */
public class SplashActivityLifecycleCallBack {
    public static void NoPermission() {
        Log.d(ADConstant.LOG_TAG, "splash no permission");
    }
}
