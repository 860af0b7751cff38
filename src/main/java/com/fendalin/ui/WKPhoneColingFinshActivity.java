/*
 * Shows the result screen after a cooling run and picks its content from the intent's int extra
 * "type". onCreate inflates the layout and calls initView, which wires the back button. For type
 * 0, initView swaps in a "nothing to optimize" text and image; cooling then writes a random
 * temperature drop for any other type. Unless ads are turned off, onCreate shows an express ad
 * with a minimum interval chosen by AdManager.isOverAuditTime, and every onResume asks AdUtils to
 * load a banner into fl_ad.
 */
package com.fendalin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendalin.R;
import com.fendalin.app.MyApplication;
import com.fendalin.utils.AdUtils;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ad.NewInteractionExpressUtils;
import com.snmi.lib.ui.splash.ADConstant;

import java.util.Random;

public final class WKPhoneColingFinshActivity extends AppCompatActivity {


    private FrameLayout fl_banner_ad;
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_phone_coling_finish);
        initView(savedInstanceState);
        if (!AdManager.isAdFree()) {
            if (AdManager.isOverAuditTime("2025年10月22日10时")) {
                NewInteractionExpressUtils.showExpressAdByDay(this, ADConstant.AD_MIN_DURATION);
            } else {
                NewInteractionExpressUtils.showExpressAdByDay(this, ADConstant.AD_AUDITING_DURATION);
            }
        }

    }

    public void initView(Bundle savedInstanceState) {
        fl_banner_ad = findViewById(R.id.fl_ad);
        iv_close = findViewById(R.id.iv_close);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra also reads as 0, so opening this screen without "type" gives the
        // "nothing to optimize" layout.
        if (getIntent().getIntExtra("type", 0) == 0) {
            findViewById(R.id.tv_tip).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_tem)).setText("无可优化项目，稍后再来吧～");
            ((ImageView) findViewById(R.id.iv_tip)).setImageResource(R.mipmap.iv_coling_finish_one);
        }
        // cooling reads the same extra and returns without touching tv_tem for type 0, so the text
        // set above stays.
        cooling();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the banner is requested again each time the screen
        // returns. It relies on initView having set both views first.
        AdUtils.showBannerAd(this, getClass().getSimpleName(), fl_banner_ad, iv_close);
    }

    public void cooling() {//散热显示
        int cpuTem = 0;
        if (getIntent().getIntExtra("type", 0) != 0) {
            // For a battery temperature of 30 to 40, nextInt(2) gives 0 or 1, so the drop is 1 or
            // 2. Above 40 it is 4 or 5; for example, 45 gives 4 or 5. Below 30 cpuTem stays 0, and
            // the text shows a 0°C drop.
            if (MyApplication.batteryTem >= 30 && MyApplication.batteryTem <= 40) {
                cpuTem = new Random().nextInt(2) + 1;
            } else if (MyApplication.batteryTem > 40) {
                cpuTem = new Random().nextInt(2) + 4;
            }

            ((TextView) findViewById(R.id.tv_tem)).setText("成功降温" + cpuTem + "°C");
        }
    }
}
