package com.snmi.lib.ad;

import android.app.Activity;
import android.util.Log;

import com.snmi.lib.ui.splash.ADConstant;

/** Plain stand-in for the ad SDK's screen (interstitial) ad: logs the request, shows nothing. */
public class NewInteractionExpressUtils {
    public static void showExpressAdByDay(Activity activity, int duration) {
        Log.d(ADConstant.LOG_TAG, "screen ad " + activity.getClass().getSimpleName() + " interval " + duration);
    }
}
