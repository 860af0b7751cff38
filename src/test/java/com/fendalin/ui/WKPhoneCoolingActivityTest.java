package com.fendalin.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.AppTestBase;
import com.fendalin.R;
import com.fendalin.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WKPhoneCoolingActivityTest extends AppTestBase {

    @Test
    public void fullScanEndsOnResultWithType1() {
        WKPhoneCoolingActivity cooling = Robolectric.buildActivity(WKPhoneCoolingActivity.class).setup().get();
        assertEquals(View.VISIBLE, cooling.findViewById(R.id.al_scan).getVisibility());
        assertTrue(((RecyclerView) cooling.findViewById(R.id.ry_app)).getAdapter().getItemCount() > 0);
        assertEquals("20%", text(cooling, R.id.tV_scan_progress));

        idle(2000);
        RecyclerView steps = cooling.findViewById(R.id.ry_phone_cpu);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(14, steps.getAdapter().getItemCount());
        assertEquals("手机CPU硬件降温", text(cooling, R.id.tv_scan_tip));

        long before = System.currentTimeMillis();
        idle(7000);
        assertEquals("100%", text(cooling, R.id.tV_scan_progress));
        Intent result = shadowOf(cooling).getNextStartedActivity();
        assertEquals(WKPhoneColingFinshActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", -1));
        assertTrue(SPUtils.getInstance().getLong("start_cooling_time") >= before);
        assertTrue(cooling.isFinishing());
    }

    @Test
    public void withinHalfAnHourOnlyTheShortCoolingRuns() {
        SPUtils.getInstance().put("start_cooling_time", System.currentTimeMillis() - 29 * 60 * 1000);
        WKPhoneCoolingActivity cooling = Robolectric.buildActivity(WKPhoneCoolingActivity.class).setup().get();
        assertEquals(View.GONE, cooling.findViewById(R.id.al_scan).getVisibility());
        assertEquals(View.VISIBLE, cooling.findViewById(R.id.lav_cooling).getVisibility());
        idle(3000);
        Intent result = shadowOf(cooling).getNextStartedActivity();
        assertEquals(0, result.getIntExtra("type", -1));
    }

    @Test
    public void recreatedScanEndsOnOneResult() {
        Robolectric.buildActivity(WKPhoneCoolingActivity.class).setup().recreate();
        idle(9000);
        shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private WKPhoneColingFinshActivity result(int type) {
        return Robolectric.buildActivity(WKPhoneColingFinshActivity.class,
                new Intent(app, WKPhoneColingFinshActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void resultShowsNothingToCoolOrTheDegrees() {
        WKPhoneColingFinshActivity nothing = result(0);
        assertEquals("无可优化项目，稍后再来吧～", text(nothing, R.id.tv_tem));
        assertEquals(View.GONE, nothing.findViewById(R.id.tv_tip).getVisibility());
        assertTrue(adRequests().contains("screen ad WKPhoneColingFinshActivity interval 60"));
        nothing.findViewById(R.id.iv_back).performClick();
        assertTrue(nothing.isFinishing());

        MyApplication.batteryTem = 45;
        assertTrue(text(result(1), R.id.tv_tem).matches("成功降温[45]°C"));
        MyApplication.batteryTem = 35;
        assertTrue(text(result(1), R.id.tv_tem).matches("成功降温[12]°C"));
        MyApplication.batteryTem = 25;
        assertEquals("成功降温0°C", text(result(1), R.id.tv_tem));
    }
}
