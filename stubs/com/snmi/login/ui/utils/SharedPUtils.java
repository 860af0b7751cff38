package com.snmi.login.ui.utils;

import android.content.Context;

/**
 * Stand-in for the maker's login library: reads the stored VIP and sign-in flags. Nothing in the
 * app sets them, so a user is unpaid and not signed in.
 */
public class SharedPUtils {
    public static final String PREFS = "snmi_login";

    public static boolean getIsVip(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("is_vip", false);
    }

    public static boolean getUserSuccess(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("user_success", false);
    }
}
