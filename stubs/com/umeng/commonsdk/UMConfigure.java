package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the analytics SDK's set-up: logs what it was given, sends nothing. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d(TAG, "init channel " + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.d(TAG, "log " + enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.d(TAG, "encrypt " + enabled);
    }
}
