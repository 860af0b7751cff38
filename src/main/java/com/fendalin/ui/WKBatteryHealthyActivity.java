package com.fendalin.ui;

import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.R;
import com.fendalin.app.MyApplication;
import com.fendalin.bean.WKBatteryChangeEvent;
import com.fendalin.bean.WKBatteryConnectEvent;
import com.fendalin.utils.AdUtils;

/**
 * Shows battery health, voltage, temperature, current and charge count, using the last battery
 * events kept in MyApplication.
 */
public final class WKBatteryHealthyActivity extends AppCompatActivity {
    private FrameLayout fl_banner_ad;
    ImageView iv_close;
    private Handler handler;
    private int percent = 0;
    private boolean isConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_battery_healthy);
        initView();
    }

    public void initView() {
        fl_banner_ad = findViewById(R.id.fl_ad);
        iv_close = findViewById(R.id.iv_close);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the opening animation after 2 seconds.
                findViewById(R.id.rl_animation).setVisibility(View.GONE);
            }
        }, 2 * 1000);
        // The change event is applied first, because it sets percent, which the connect text then
        // shows.
        if (MyApplication.batteryChangeEvent != null) {
            initChangeEvent(MyApplication.batteryChangeEvent);
        }
        if (MyApplication.batteryConnectEvent != null) {
            initConnectEvent(MyApplication.batteryConnectEvent);
        }

        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdUtils.showBannerAd(this, getClass().getSimpleName(), fl_banner_ad, iv_close);
    }

    public void initConnectEvent(WKBatteryConnectEvent connectEvent) {
        isConnected = connectEvent.isConnected();
        if (isConnected) {
            ((TextView) findViewById(R.id.tv_percent)).setText("正在充电：" + percent + "%");
            ((TextView) findViewById(R.id.tv_charging_way)).setText("充电中");
        } else {
            ((TextView) findViewById(R.id.tv_percent)).setText("正在放电：" + percent + "%");
            ((TextView) findViewById(R.id.tv_charging_way)).setText("放电中");
        }
    }

    public void initChangeEvent(WKBatteryChangeEvent changeEvent) {
        percent = changeEvent.getPercent();
        // GOOD and COLD both show the good style; every other health value shows the red style.
        if (changeEvent.getBatteryHealth() == BatteryManager.BATTERY_HEALTH_GOOD) {
            ((TextView) findViewById(R.id.tv_health)).setText("优秀");
            ((TextView) findViewById(R.id.tv_healthy_state)).setText("优秀");
            findViewById(R.id.ll_health).setBackgroundResource(R.drawable.shape_primary_r8);
            ((ImageView) findViewById(R.id.iv_healthy)).setImageResource(R.mipmap.iv_battery_healthy_zan);
        } else if (changeEvent.getBatteryHealth() == BatteryManager.BATTERY_HEALTH_COLD) {
            ((TextView) findViewById(R.id.tv_health)).setText("良好");
            ((TextView) findViewById(R.id.tv_healthy_state)).setText("良好");
            findViewById(R.id.ll_health).setBackgroundResource(R.drawable.shape_primary_r8);
            ((ImageView) findViewById(R.id.iv_healthy)).setImageResource(R.mipmap.iv_battery_healthy_zan);
        } else {
            ((TextView) findViewById(R.id.tv_health)).setText("较差");
            ((TextView) findViewById(R.id.tv_healthy_state)).setText("较差");
            findViewById(R.id.ll_health).setBackgroundResource(R.drawable.shape_healthy_red);
            ((ImageView) findViewById(R.id.iv_healthy)).setImageResource(R.mipmap.iv_battery_healthy_zan_red);
        }
        ((TextView) findViewById(R.id.tv_charging_count)).setText(SPUtils.getInstance().getInt("open_power_charging_count", 0) + "次");
        ((TextView) findViewById(R.id.tv_voltage)).setText(changeEvent.getBatteryVoltage());
        ((TextView) findViewById(R.id.tv_temp)).setText(changeEvent.getBatteryTem());

        BatteryManager mBatteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        // The current-now property exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The value is in microamperes, so dividing by 1000 gives mA, and abs drops the sign
            // used while discharging; for example -450000 shows as 450mA.
            long currentNow = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            ((TextView) findViewById(R.id.tv_electricity)).setText(Math.abs(currentNow / 1000) + "mA");
        }
    }
}
