package com.fendalin.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.fendalin.AppTestBase;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.utils.Contants;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.login.ui.utils.SharedPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void launchStartsAdsAndAnalyticsThenOpensMain() {
        ADConstant.CSJ_CLOSE_ID = "csj";
        ADConstant.GDT_CLOSE_ID = "gdt";
        Contants.CSJ_VIP_ID = "vip";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("", ADConstant.CSJ_CLOSE_ID + ADConstant.GDT_CLOSE_ID + Contants.CSJ_VIP_ID);
        // The audit deadline in the code has passed: the ad SDK starts and ads stay on.
        assertFalse(AdManager.isAdFree);
        assertTrue(adRequests().contains("ad sdk init"));
        assertEquals("init channel official", ShadowLog.getLogsForTag("UMConfigure").get(0).msg);
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(3, new KeyEvent(KeyEvent.ACTION_DOWN, 3)));

        idle(2000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void vipButtonOpensVipOrLogin() {
        Intent vip = clickVip();
        assertEquals(MemberVipActivity.class.getName(), vip.getComponent().getClassName());
        for (String extra : new String[]{"user_WxAppid", "AuthSDKInfoStr", "kfNumber", "clsName"}) {
            assertTrue(extra, vip.hasExtra(extra));
        }

        SPStaticUtils.put("isLogin", true);
        assertEquals(UserLoginActivity.class.getName(), clickVip().getComponent().getClassName());

        app.getSharedPreferences(SharedPUtils.PREFS, 0).edit().putBoolean("user_success", true).commit();
        assertEquals(MemberVipActivity.class.getName(), clickVip().getComponent().getClassName());
    }

    private Intent clickVip() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        ((Button) ((LinearLayout) content.getChildAt(0)).getChildAt(0)).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }
}
