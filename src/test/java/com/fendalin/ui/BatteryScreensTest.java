package com.fendalin.ui;

import android.content.Context;
import android.os.BatteryManager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.AppTestBase;
import com.fendalin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BatteryScreensTest extends AppTestBase {

    @Test
    public void warningCheckOpensHealthAndCloses() {
        WKBatteryLifeWarnActivity warn = Robolectric.buildActivity(WKBatteryLifeWarnActivity.class).setup().get();
        warn.findViewById(R.id.tv_jiance).performClick();
        assertEquals(WKBatteryHealthyActivity.class.getName(), nextStarted(warn));
        assertTrue(warn.isFinishing());

        warn = Robolectric.buildActivity(WKBatteryLifeWarnActivity.class).setup().get();
        warn.findViewById(R.id.iv_back).performClick();
        assertTrue(warn.isFinishing());
    }

    /** The home screen reads the battery broadcast, then the health screen opens. */
    private WKBatteryHealthyActivity health(int healthValue, int status) {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        battery(80, status, healthValue);
        return Robolectric.buildActivity(WKBatteryHealthyActivity.class).setup().get();
    }

    @Test
    public void healthScreenShowsTheBatterySnapshot() {
        SPUtils.getInstance().put("open_power_charging_count", 2);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -450000);
        WKBatteryHealthyActivity screen = health(BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("优秀", text(screen, R.id.tv_health));
        assertEquals("2次", text(screen, R.id.tv_charging_count));
        assertEquals("3.9V", text(screen, R.id.tv_voltage));
        assertEquals("31.2°C", text(screen, R.id.tv_temp));
        assertEquals("450mA", text(screen, R.id.tv_electricity));
        assertEquals("正在放电：80%", text(screen, R.id.tv_percent));
        assertEquals("放电中", text(screen, R.id.tv_charging_way));
        assertEquals(R.drawable.shape_primary_r8, shadowOf(screen.findViewById(R.id.ll_health).getBackground()).getCreatedFromResId());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_animation).getVisibility());
        idle(2000);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_animation).getVisibility());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void healthStylesForColdAndPoorWhileCharging() {
        WKBatteryHealthyActivity cold = health(BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("良好", text(cold, R.id.tv_healthy_state));
        assertEquals("正在充电：80%", text(cold, R.id.tv_percent));
        assertEquals("充电中", text(cold, R.id.tv_charging_way));

        WKBatteryHealthyActivity poor = health(BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("较差", text(poor, R.id.tv_health));
        assertEquals(R.drawable.shape_healthy_red, shadowOf(poor.findViewById(R.id.ll_health).getBackground()).getCreatedFromResId());
    }
}
