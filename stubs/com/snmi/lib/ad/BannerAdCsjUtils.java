package com.snmi.lib.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.snmi.lib.ui.splash.ADConstant;

/**
 * Plain stand-in for the ad SDK's banner: logs the request, puts a placeholder in the container
 * and shows the close button, which empties the container and hides itself.
 */
public class BannerAdCsjUtils {
    public static void showBannerAd(Activity activity, String name, FrameLayout container, ImageView close, int duration) {
        Log.d(ADConstant.LOG_TAG, "banner " + name + " duration " + duration);
        TextView banner = new TextView(activity);
        banner.setText("广告");
        container.removeAllViews();
        container.addView(banner);
        if (close != null) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(view -> {
                container.removeAllViews();
                close.setVisibility(View.GONE);
            });
        }
    }
}
