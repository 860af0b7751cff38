package com.snmi.lib.ui.splash;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the ad SDK's start-up: logs that it was started. */
public class TTAdManagerHolder {
    public static void init(Context context) {
        Log.d(ADConstant.LOG_TAG, "ad sdk init");
    }
}
