package com.fendalin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.R;

/**
 * Walks through the optimisation steps one every 800 ms, then opens the result screen; Back is
 * blocked while it runs.
 */
public final class WKOptimizeBatteryActivity extends AppCompatActivity {
    private static final int DELAY_MILLIS = 800;
    private Handler handler;
    private int currentStep = 0;

    private final Runnable optimizationRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps 0 to 2 change system settings, which needs write-settings access; steps 3 to 5
            // only save preference flags.
            switch (currentStep) {
                case 0:
                    ((TextView) findViewById(R.id.tv_content)).setText("调节息屏时间中…");
                    // Sets the screen timeout to 15 seconds (15000 ms).
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000 * 15);
                    break;
                case 1:
                    ((TextView) findViewById(R.id.tv_content)).setText("调节亮度模式中…");
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    // Brightness is set to 63 on the system scale of 0 to 255, after switching to
                    // manual mode so the value applies.
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 63);
                    SPUtils.getInstance().put("light_level", 0);
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tv_content)).setText("关闭屏幕旋转中…");
                    Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    SPUtils.getInstance().put("screen_rotation", false);
                    break;
                case 3:
                    ((TextView) findViewById(R.id.tv_content)).setText("关闭自动同步中…");
                    SPUtils.getInstance().put("synchro", false);
                    break;
                case 4:
                    ((TextView) findViewById(R.id.tv_content)).setText("关闭触控震动中…");
                    SPUtils.getInstance().put("shock", false);
                    break;
                case 5:
                    ((TextView) findViewById(R.id.tv_content)).setText("关闭蓝牙中…");
                    SPUtils.getInstance().put("bluetooth", false);
                    break;
                case 6:
                    toOptFinish();
                    // Returns without posting again, which ends the chain.
                    return;
                default:
                    break;
            }
            currentStep++;
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_optimize_battery);
        initView(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
        handler = new Handler();
        optimizeBattery();
    }

    private void optimizeBattery() {
        handler.postDelayed(optimizationRunnable, 0);
    }

    public void toOptFinish() {
        // Avoids opening the result screen twice if the activity is already closing.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, WKOptFinishActivity.class));
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed so the steps cannot be cut short.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(optimizationRunnable);
    }
}
