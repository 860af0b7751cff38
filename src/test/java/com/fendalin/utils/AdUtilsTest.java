package com.fendalin.utils;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.fendalin.AppTestBase;
import com.fendalin.R;
import com.fendalin.ui.WKBatteryLifeWarnActivity;
import com.snmi.lib.ad.AdManager;
import com.snmi.login.ui.utils.SharedPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class AdUtilsTest extends AppTestBase {

    @Test
    public void bannerIsAskedForWithTheCloseButtonSized() {
        WKBatteryLifeWarnActivity screen = Robolectric.buildActivity(WKBatteryLifeWarnActivity.class).setup().get();
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.fl_ad)).getChildCount());
        assertEquals(SizeUtils.dp2px(30), ((ImageView) screen.findViewById(R.id.iv_close)).getLayoutParams().width);
        assertTrue(adRequests().contains("banner WKBatteryLifeWarnActivity duration 0"));
    }

    @Test
    public void vipOrAdFreeEmptiesTheContainer() {
        ActivityController<WKBatteryLifeWarnActivity> controller = Robolectric.buildActivity(WKBatteryLifeWarnActivity.class).setup();
        FrameLayout banner = controller.get().findViewById(R.id.fl_ad);
        AdManager.onAdWatched();
        controller.pause().resume();
        assertEquals(0, banner.getChildCount());

        app.getSharedPreferences(SharedPUtils.PREFS, 0).edit().clear().putBoolean("is_vip", true).commit();
        AdUtils.showBannerAd(controller.get(), "vip", banner, null);
        assertEquals(1, adRequests().size());
    }
}
