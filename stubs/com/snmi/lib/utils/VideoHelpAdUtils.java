package com.snmi.lib.utils;

import android.util.Log;

import com.snmi.lib.ui.splash.ADConstant;

/**
 * Plain stand-in for the ad SDK's rewarded video: plays nothing and reports the video watched to
 * the end, the reward valid, then the ad closed.
 */
public class VideoHelpAdUtils {
    public interface OnClickCallBack {
        void onVideoComplete();

        void onRewardArrived(boolean isRewardValid);

        void onError();

        void onAdClose();

        void onAdCloseForResult(int result);
    }

    public static void initVideoAd(OnClickCallBack callBack) {
        Log.d(ADConstant.LOG_TAG, "reward video");
        callBack.onVideoComplete();
        callBack.onRewardArrived(true);
        callBack.onAdClose();
    }
}
