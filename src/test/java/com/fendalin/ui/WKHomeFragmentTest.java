package com.fendalin.ui;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fendalin.AppTestBase;
import com.fendalin.R;
import com.fendalin.app.MyApplication;
import com.snmi.lib.ad.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WKHomeFragmentTest extends AppTestBase {
    private MainActivity main;
    private View home;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    private void battery(int level, int status) {
        battery(level, status, BatteryManager.BATTERY_HEALTH_GOOD);
    }

    private int icon() {
        return shadowOf(((ImageView) home.findViewById(R.id.iv_electricity)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void batteryBroadcastFillsThePanelAndTheSnapshot() {
        start();
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("40", text(main, R.id.tv_electricity_top));
        assertEquals("预计可用6小时40分钟", text(main, R.id.tv_time));
        assertEquals("6小时40分钟", text(main, R.id.tv_time1));
        assertEquals(31.2, MyApplication.batteryTem, 0.001);
        assertEquals("3.9V", MyApplication.batteryChangeEvent.getBatteryVoltage());
        assertEquals(40, MyApplication.batteryConnectEvent.getPercent());
    }

    @Test
    public void levelIconsFollowTheRanges() {
        start();
        int[][] levelToIcon = {{4, R.mipmap.ic_battery}, {5, R.mipmap.ic_battery_one}, {20, R.mipmap.ic_battery_one},
                {21, R.mipmap.ic_battery_two}, {50, R.mipmap.ic_battery_two}, {51, R.mipmap.ic_battery_three},
                {95, R.mipmap.ic_battery_three}, {96, R.mipmap.ic_battery_four}};
        for (int[] pair : levelToIcon) {
            battery(pair[0], BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertEquals("level " + pair[0], pair[1], icon());
        }
    }

    @Test
    public void remainingTimeWhileChargingAndFull() {
        start();
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("预计需要10小时0分钟充满", text(main, R.id.tv_time));
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("已充满", text(main, R.id.tv_time));
        battery(100, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
        assertEquals("已充满", text(main, R.id.tv_time1));
    }

    private void canWrite(boolean allowed) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        start();
        home.findViewById(R.id.rl_wdgj).performClick();
        assertEquals(WKPhoneCoolingActivity.class.getName(), nextStarted(main));
        home.findViewById(R.id.rl_dcyj).performClick();
        assertEquals(WKBatteryLifeWarnActivity.class.getName(), nextStarted(main));
        home.findViewById(R.id.rl_dcycjc).performClick();
        assertEquals(WKOptimizeBatteryActivity.class.getName(), nextStarted(main));
    }

    private Intent askForWriteSettings() {
        home.findViewById(R.id.rl_dcycjc).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void optimisationAsksForWriteSettingsFirst() {
        canWrite(false);
        start();
        Intent settings = askForWriteSettings();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.fendalin", settings.getDataString());
        shadowOf(main).receiveResult(settings, 0, null);
        idle(0);
        assertEquals("需要系统设置权限", latestToast());
        assertNull(nextStarted(main));

        settings = askForWriteSettings();
        canWrite(true);
        shadowOf(main).receiveResult(settings, 0, null);
        assertEquals(WKOptimizeBatteryActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void watchingTheVideoGrantsAdFreeTimeAndEmptiesTheBanner() {
        start();
        FrameLayout banner = home.findViewById(R.id.fl_ad);
        assertEquals(1, banner.getChildCount());
        home.findViewById(R.id.iv_ad_free).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("今日已观看 0 次视频"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, AdManager.getTodayAdCount());
        assertTrue(AdManager.isAdFree());
        assertEquals("恭喜您获得免广告奖励", latestToast());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void rebuiltHomeViewRegistersAgain() {
        start();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        main.getSupportFragmentManager().beginTransaction().detach(shown).attach(shown).commitNow();
        assertNotSame(home, shown.getView());
    }

    @Test
    public void adFreeButtonHiddenForAdFreeUsers() {
        AdManager.isAdFree = true;
        start();
        assertEquals(View.GONE, home.findViewById(R.id.iv_ad_free).getVisibility());
    }
}
