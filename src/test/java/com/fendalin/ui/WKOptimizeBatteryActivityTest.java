package com.fendalin.ui;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.AppTestBase;
import com.fendalin.R;
import com.snmi.lib.ad.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class WKOptimizeBatteryActivityTest extends AppTestBase {

    @Test
    public void sixStepsThenTheResultScreen() throws Exception {
        WKOptimizeBatteryActivity optimise = Robolectric.buildActivity(WKOptimizeBatteryActivity.class).setup().get();
        assertTrue(optimise.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(optimise.isFinishing());

        idle(5 * 800);
        ContentResolver settings = optimise.getContentResolver();
        assertEquals(15000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(63, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, Settings.System.getInt(settings, Settings.System.ACCELEROMETER_ROTATION));
        for (String flag : new String[]{"screen_rotation", "synchro", "shock", "bluetooth"}) {
            assertFalse(flag, SPUtils.getInstance().getBoolean(flag, true));
        }
        assertEquals(null, nextStarted(optimise));

        idle(800);
        assertEquals(WKOptFinishActivity.class.getName(), nextStarted(optimise));
        assertTrue(optimise.isFinishing());
    }

    @Test
    public void resultScreenShowsAdsAndCloses() {
        WKOptFinishActivity done = Robolectric.buildActivity(WKOptFinishActivity.class).setup().get();
        assertTrue(adRequests().contains("screen ad WKOptFinishActivity interval 60"));
        assertEquals(1, ((FrameLayout) done.findViewById(R.id.fl_ad)).getChildCount());
        done.findViewById(R.id.iv_com_back).performClick();
        assertTrue(done.isFinishing());

        AdManager.isAdFree = true;
        Robolectric.buildActivity(WKOptFinishActivity.class).setup();
        assertEquals(1, adRequests().stream().filter(s -> s.startsWith("screen ad")).count());
    }
}
