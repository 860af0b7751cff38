package com.snmi.lib.ad;

import com.blankj.utilcode.util.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's ad library: the ad-free rules that the home dialog states. One watched
 * video grants one hour without ads, the third of a day 24 hours; kept in preferences.
 */
public class AdManager {
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;
    private static final String KEY_FREE_UNTIL = "ad_free_until";
    private static final String KEY_COUNT_DAY = "ad_count_day";
    private static final String KEY_COUNT = "ad_count";

    /** Set by the splash screen: no ads at all for this run. */
    public static boolean isAdFree = false;

    private static SPUtils prefs() {
        return SPUtils.getInstance("ad_manager");
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static boolean isAdFree() {
        return isAdFree || System.currentTimeMillis() < prefs().getLong(KEY_FREE_UNTIL, 0);
    }

    public static int getTodayAdCount() {
        return today().equals(prefs().getString(KEY_COUNT_DAY)) ? prefs().getInt(KEY_COUNT, 0) : 0;
    }

    public static void onAdWatched() {
        int count = getTodayAdCount() + 1;
        prefs().put(KEY_COUNT_DAY, today());
        prefs().put(KEY_COUNT, count);
        long hours = count >= 3 ? 24 : 1;
        prefs().put(KEY_FREE_UNTIL, System.currentTimeMillis() + hours * HOUR_MILLIS);
    }

    /** Whether now is past a time written as "yyyy年MM月dd日HH时". */
    public static boolean isOverAuditTime(String time) {
        try {
            Date deadline = new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINA).parse(time);
            return new Date().after(deadline);
        } catch (ParseException e) {
            return true;
        }
    }
}
