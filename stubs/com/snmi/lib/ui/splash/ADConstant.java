package com.snmi.lib.ui.splash;

/** Stand-in for the maker's ad constants; this build has no ad or login accounts. */
public class ADConstant {
    /** Shortest interval between screen ads, in seconds, after the audit deadline. */
    public static final int AD_MIN_DURATION = 60;
    /** Interval between ads, in seconds, while the app is in audit. */
    public static final int AD_AUDITING_DURATION = 300;
    public static final String WE_CHAT_ID = "";
    public static final String ONE_LOGIN = "";
    public static final String KF_NUMBER = "";
    /** The log tag under which the ad SDK stand-ins report what they were asked. */
    public static final String LOG_TAG = "AdStandIn";
    public static String CSJ_CLOSE_ID = "";
    public static String GDT_CLOSE_ID = "";
}
