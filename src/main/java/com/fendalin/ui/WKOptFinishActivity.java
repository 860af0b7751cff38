package com.fendalin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendalin.R;
import com.fendalin.utils.AdUtils;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ad.NewInteractionExpressUtils;
import com.snmi.lib.ui.splash.ADConstant;

/**
 * Result screen shown after the battery optimisation steps finish.
 */
public final class WKOptFinishActivity extends AppCompatActivity {
    private FrameLayout fl_banner_ad;
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_opt_finish);
        initView(savedInstanceState);
        boolean adFree = AdManager.isAdFree();
        // The full-screen ad follows the same rule as MainActivity: the minimum interval after the
        // deadline, the auditing interval before it.
        if (!adFree) {
            //审核期截止时间
            final String AUDIT_TIME = "2025年10月22日10时";
            boolean overAuditTime = AdManager.isOverAuditTime(AUDIT_TIME);
            if (overAuditTime) {
                NewInteractionExpressUtils.showExpressAdByDay(this, ADConstant.AD_MIN_DURATION);
            } else {
                NewInteractionExpressUtils.showExpressAdByDay(this, ADConstant.AD_AUDITING_DURATION);
            }
        }
    }

    public void initView(Bundle savedInstanceState) {
        fl_banner_ad = findViewById(R.id.fl_ad);
        iv_close = findViewById(R.id.iv_close);
        findViewById(R.id.iv_com_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdUtils.showBannerAd(this, getClass().getSimpleName(), fl_banner_ad, iv_close);
    }
}
