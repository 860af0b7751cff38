package com.fendalin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.fendalin.app.MyApplication;
import com.fendalin.utils.Contants;
import com.fendalin.utils.ServiceUtils;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.ui.splash.BaseSplashActivity;
import com.snmi.lib.ui.splash.SplashActivityLifecycleCallBack;
import com.snmi.lib.ui.splash.TTAdManagerHolder;
import com.snmi.lib.utils.SlVideoSDKCallBack;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.login.ui.utils.SharedPUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * Launch screen that sets up the SDKs, routes the VIP button and opens MainActivity.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void initSDK() {
        //审核期截止时间
        final String AUDIT_TIME = "2025年10月22日10时";

        // Before the deadline the app runs ad-free and the ad SDK is not initialised at all.
        boolean overAuditTime = AdManager.isOverAuditTime(AUDIT_TIME);
        if (!overAuditTime) {
            AdManager.isAdFree = true;
        } else {
            TTAdManagerHolder.init(MyApplication.getAppContext());
        }
        String channel = AnalyticsConfig.getChannel(this);
        Log.d("channal1", channel);
        // The analytics SDK is set up with the install channel, logging off and encrypted
        // transport on.
        UMConfigure.init(this, Contants.ONELOGIN_ID, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        /* 用户自定义日志输出功能配置项 */
        UMConfigure.setLogEnabled(false);
        /* 加密传输开启 */
        UMConfigure.setEncryptEnabled(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("mrsReceive", "=======SplashActivity======");

        SPStaticUtils.getBoolean("KEY_IS_SHOW_PRIVACYDIALOG", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onVipNoAdClick() {
        if (SPStaticUtils.getBoolean("isLogin")) {
            boolean userSuccess = SharedPUtils.getUserSuccess(this);
            if (userSuccess) {
                Intent intent = new Intent(this, MemberVipActivity.class);
                intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID);
                intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
                startActivity(intent);
            } else {
                //去登录
                Intent intent = new Intent(this, UserLoginActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, MemberVipActivity.class);
            intent.putExtra("user_WxAppid", ADConstant.WE_CHAT_ID);
            intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
            intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
            intent.putExtra("clsName", SlVideoSDKCallBack.class.getName());
            startActivity(intent);
        }
    }

    @Override
    protected void startAction() {

    }

    @Override
    protected void gotoMain() {
        // Called before MainActivity starts.
        SplashActivityLifecycleCallBack.NoPermission();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean isOpenAd() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the splash screen cannot be left early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isTest() {
        return ServiceUtils.isNotShowAd();
    }

    @Override
    protected void initCode() {
        // Clears the close-ad IDs for both ad networks and the VIP ad ID before the base class
        // uses them.
        ADConstant.CSJ_CLOSE_ID = "";
        ADConstant.GDT_CLOSE_ID = "";
        com.snmi.lib.utils.Contants.CSJ_VIP_ID = "";
    }
}
