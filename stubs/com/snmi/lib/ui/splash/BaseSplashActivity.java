package com.snmi.lib.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain stand-in for the maker's splash screen library: no splash ad is shown. It runs initCode,
 * initSDK and startAction, shows a VIP button, stays a short while as a splash ad would (unless
 * isTest()), then calls gotoMain and finishes.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    /** How long the splash stays where a splash ad would be shown. */
    public static final long SPLASH_MILLIS = 2000;
    private final Handler handler = new Handler();
    private final Runnable toMain = () -> {
        gotoMain();
        finish();
    };

    protected abstract void initCode();

    protected abstract void initSDK();

    protected abstract void startAction();

    protected abstract void gotoMain();

    protected abstract void onVipNoAdClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        Button vip = new Button(this);
        vip.setText("会员免广告");
        vip.setOnClickListener(v -> onVipNoAdClick());
        layout.addView(vip);
        setContentView(layout);
        initCode();
        initSDK();
        startAction();
        handler.postDelayed(toMain, isTest() ? 0 : SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(toMain);
    }

    public boolean isOpenAd() {
        return true;
    }

    public boolean isTest() {
        return false;
    }
}
