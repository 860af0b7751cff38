package com.fendalin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fendalin.receiver.PowerReceiver;
import com.snmi.lib.ad.AdManager;

public class ServiceUtils {
    private static PowerReceiver powerReceiver;

    /** Registers the power receiver once, on the application context. */
    public static void registNetWork(Context context) {
        if (powerReceiver == null) {
            powerReceiver = new PowerReceiver();
            context.getApplicationContext().registerReceiver(powerReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        }
    }

    public static void unRegistNetWork(Context context) {
        if (powerReceiver != null) {
            context.getApplicationContext().unregisterReceiver(powerReceiver);
            powerReceiver = null;
        }
    }

    /** Ads are off for an ad-free user. */
    public static boolean isNotShowAd() {
        return AdManager.isAdFree();
    }
}
