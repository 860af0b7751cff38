package com.umeng.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

/** Replaces the analytics SDK's config: the install channel from the manifest's UMENG_CHANNEL. */
public class AnalyticsConfig {
    public static String getChannel(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
