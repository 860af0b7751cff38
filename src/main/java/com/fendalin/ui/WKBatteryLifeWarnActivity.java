package com.fendalin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendalin.R;
import com.fendalin.utils.AdUtils;

/**
 * Battery life warning screen; its check button opens the health screen and closes this one.
 */
public class WKBatteryLifeWarnActivity extends AppCompatActivity {
    private FrameLayout fl_banner_ad;
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_battery_life_warn);
        findViewById(R.id.tv_jiance).setOnClickListener(view -> {
            startActivity(new Intent(this, WKBatteryHealthyActivity.class));
            finish();
        });

        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        fl_banner_ad = findViewById(R.id.fl_ad);
        iv_close = findViewById(R.id.iv_close);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown again on every resume, keyed by the class name.
        AdUtils.showBannerAd(this, getClass().getSimpleName(), fl_banner_ad, iv_close);
    }
}
