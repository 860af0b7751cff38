package com.fendalin.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fendalin.AppTestBase;
import com.fendalin.R;
import com.fendalin.common.CommConstant;
import com.fendalin.utils.SPUtil;
import com.snmi.lib.ad.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startCountsLaunchesAndAsksForKeyguardOnce() {
        MainActivity main = start();
        assertEquals(1, SPUtil.get(main, "isclockfirst", 0));
        long firstSaveTime = (long) SPUtil.get(main, "first_save_time", 0L);
        assertNotEquals(0L, firstSaveTime);
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);

        MainActivity again = start();
        assertEquals(2, SPUtil.get(again, "isclockfirst", 0));
        assertEquals(firstSaveTime, SPUtil.get(again, "first_save_time", 0L));
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void keyguardAnswerShowsToastOrBuildsTabs() {
        MainActivity main = start();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        main.onRequestPermissionsResult(100, main.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals("请授予所需权限", ShadowToast.getTextOfLatestToast());
        assertSame(shown, main.getSupportFragmentManager().findFragmentById(R.id.fl_content));

        main.onRequestPermissionsResult(100, main.permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(0);
        assertNotSame(shown, main.getSupportFragmentManager().findFragmentById(R.id.fl_content));
    }

    @Test
    public void keyPressCancelsScreenAdaptation() {
        MainActivity main = start();
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        metrics.density = 9;
        main.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(Resources.getSystem().getDisplayMetrics().density, metrics.density, 0f);
    }

    @Test
    public void tabsSwitchFragmentsAndAskForScreenAd() {
        MainActivity main = start();
        idle(500);
        assertTrue(adRequests().contains("screen ad MainActivity interval 60"));
        ShadowLog.reset();

        main.findViewById(R.id.rb_my).performClick();
        idle(500);
        TextView page = (TextView) main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        assertEquals("我的", page.getText().toString());
        assertEquals(1, adRequests().stream().filter(s -> s.startsWith("screen ad")).count());

        main.findViewById(R.id.rb_home).performClick();
        idle(0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof WKHomeFragment);
    }

    @Test
    public void noScreenAdWhenAdFreeOrHidden() {
        AdManager.isAdFree = true;
        start();
        idle(500);
        assertFalse(adRequests().stream().anyMatch(s -> s.startsWith("screen ad")));

        AdManager.isAdFree = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        idle(500);
        assertFalse(adRequests().stream().anyMatch(s -> s.startsWith("screen ad")));
    }

    @Test
    public void isUserFreeAnswerIsStored() throws Exception {
        try (MockWebServer server = backend()) {
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"isLogin\":true}}"));
            start();
            RecordedRequest request = server.takeRequest();
            assertEquals("/api/WifiTask/getAppUserIsFreeEncry", request.getPath());
            assertTrue(request.getBody().readUtf8().matches("AppName=.+&AppVersion=1.0.0&PackageName=com.fendalin&Channel=official"));
            idleUntil(() -> SPStaticUtils.getBoolean("isLogin"));
            assertTrue(SPStaticUtils.getBoolean("isLogin"));
        }
    }

    @Test
    public void failedOrMalformedAnswerKeepsIsLogin() throws Exception {
        SPStaticUtils.put("isLogin", true);
        try (MockWebServer server = backend()) {
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":"));
            server.enqueue(new MockResponse().setResponseCode(500));
            for (int i = 1; i <= 2; i++) {
                int answers = i;
                start();
                idleUntil(() -> ShadowLog.getLogsForTag("mrs").stream()
                        .filter(log -> log.msg.startsWith("======respon") || log.msg.startsWith("======onError")).count() == answers);
                assertTrue(SPStaticUtils.getBoolean("isLogin"));
            }
        }
    }

    private static MockWebServer backend() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("api.example"), 80);
        return server;
    }

    @Test
    public void powerConnectedCountsAndBouncesThroughSplashOnce() {
        start();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(0);
        assertEquals(1, SPUtils.getInstance().getInt("open_power_charging_count"));
        assertTrue(CommConstant.IS_POWERRECEIVER);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        MainActivity bounced = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertFalse(CommConstant.IS_POWERRECEIVER);
        assertTrue(bounced.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted(bounced));
        assertEquals(1, SPUtil.get(bounced, "isclockfirst", 0));
    }
}
