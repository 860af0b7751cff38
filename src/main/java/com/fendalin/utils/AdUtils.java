/*
 * Loads a banner into a container, or clears the container for VIP users and ad-free mode.
 * Otherwise it enlarges the close button to 30 dp square when it has RelativeLayout params. It
 * then passes the last argument to BannerAdCsjUtils based on AdManager.isOverAuditTime.
 */
package com.fendalin.utils;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ad.BannerAdCsjUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.utils.SharedPUtils;

public class AdUtils {
    public static void showBannerAd(Activity activity, String activityClassName, FrameLayout fl_banner_ad, ImageView iv_close) {

        // On this path the close button is left unresized and no banner is requested.
        if (SharedPUtils.getIsVip(activity)||AdManager.isAdFree()) {
            fl_banner_ad.removeAllViews();
            return;
        }
        if(iv_close!=null){
            // The cast fails when iv_close's parent isn't a RelativeLayout. That exception is
            // swallowed, and the banner is still requested.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(30);
                layoutParams.height = SizeUtils.dp2px(30);
                iv_close.setLayoutParams(layoutParams);
            } catch (Exception e) {
            }

        }

        // Passes 0 once the audit time has passed, and ADConstant.AD_AUDITING_DURATION before it.
        if (AdManager.isOverAuditTime("2025年10月22日10时")) {
            BannerAdCsjUtils.showBannerAd(activity, activityClassName, fl_banner_ad, iv_close, 0);
        } else {
            BannerAdCsjUtils.showBannerAd(activity, activityClassName, fl_banner_ad, iv_close, ADConstant.AD_AUDITING_DURATION);
        }
    }
}
