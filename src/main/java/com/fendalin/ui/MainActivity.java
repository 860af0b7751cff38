package com.fendalin.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.fendalin.R;
import com.fendalin.common.CommConstant;
import com.fendalin.utils.SPUtil;
import com.fendalin.utils.ServiceUtils;
import com.snmi.baselibrary.activity.BaseActivity;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ad.NewInteractionExpressUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.bean.UserIsFreeBean;
import com.snmi.login.ui.utils.SharedPUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import okhttp3.Call;

/**
 * Hosts the two bottom tabs, checks the keyguard permission once per install, and reports the
 * server's login flag into shared preferences.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    String[] permissions = {"android.permission.DISABLE_KEYGUARD"};

    //创建返回码
    private final int mRequestCode = 100;
    //所需的全部权限
    List<String> mPermissionList = new ArrayList<>();
    private RadioGroup radioGroupMain;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch flagged by the power receiver is sent to the splash screen once; the flag is
        // cleared first so the splash screen's own start of this activity does not bounce back
        // again.
        if (CommConstant.IS_POWERRECEIVER) {
            CommConstant.IS_POWERRECEIVER = false;
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        startApp();
        ServiceUtils.registNetWork(this);
        getUserIsFree();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Counts launches in "isclockfirst" (0 on the first run, stored as 1) and records the first
     * launch time only while it is still 0.
     */
    private void startApp() {
        int tem = (int) SPUtil.get(MainActivity.this, "isclockfirst", 0);
        SPUtil.put(MainActivity.this, "isclockfirst", ++tem);
        initPermission();

        // The default must be a long literal, because the stored value is cast to long.
        long first_save_time = (long) SPUtil.get(this, "first_save_time", 0l);
        if (first_save_time == 0) {
            SPUtil.put(this, "first_save_time", System.currentTimeMillis());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Turns off screen-size adaptation for this activity before any key is handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AutoSize.cancelAdapt(this);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化权限
     */
    private void initPermission() {
        //避免多次询问授权
        boolean fristInitPermission = SPStaticUtils.getBoolean("fristInitPermission");
        // Once a request has been made, later launches skip the check even if the permission was
        // denied.
        if (fristInitPermission) {
            return;
        }

        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // 权限是否已经 都授权了
        if (mPermissionList.size() > 0) {
            SPStaticUtils.put("fristInitPermission", true);
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        }
    }

    /**
     * 响应授权结果
     *
     * @param requestCode      请求码
     * @param permissions      权限数组
     * @param grantResults     授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Tabs are built only when every result is granted; with a denial the screen shows only
        // the toast.
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                //如果有没有被允许的权限
                Toast.makeText(this, "" + getResources().getString(R.string.reuqest_permission), Toast.LENGTH_SHORT).show();
            } else {
                //权限已被全部授权
                initView();
            }
        }
    }

    @Override
    protected void initView() {
        // Also reached from onRequestPermissionsResult, so each call adds a new home fragment and
        // a new listener.
        radioGroupMain = findViewById(R.id.rg_main);
        radioGroupMain.setOnCheckedChangeListener(onChangedListener);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();

        // 添加首页
        WKHomeFragment fragment = new WKHomeFragment();
        beginTransaction.add(R.id.fl_content, fragment).commit();
        // Calling the listener directly replaces the fragment just added and also triggers the
        // screen ad.
        onChangedListener.onCheckedChanged(radioGroupMain, R.id.rb_home);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        ServiceUtils.unRegistNetWork(this);
    }

    @Override
    public boolean isOpenAd() {
        // Ads are on for anyone not marked as VIP.
        return !SharedPUtils.getIsVip(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Every tab switch creates a new fragment and shows the screen ad again.
     */
    private RadioGroup.OnCheckedChangeListener onChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            showScreenAd();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            switch (checkedId) {
                case R.id.rb_home:
                    beginTransaction.replace(R.id.fl_content, new WKHomeFragment()).commit();
                    break;

                case R.id.rb_my:
                    beginTransaction.replace(R.id.fl_content, new HomeFragment()).commit();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("mrs", "=============onResume========");
        showScreenAd();
    }

    /**
     * The 500 ms delay lets the screen settle; the ad is skipped if the activity is no longer
     * visible by then.
     */
    private void showScreenAd() {
        boolean adFree = AdManager.isAdFree();
        if (!adFree) {
            //审核期截止时间
            final String AUDIT_TIME = "2025年10月22日10时";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisibleToUser) {
                        // After the deadline the shorter minimum interval applies; before it the
                        // auditing interval applies.
                        boolean overAuditTime = AdManager.isOverAuditTime(AUDIT_TIME);
                        if (overAuditTime) {
                            NewInteractionExpressUtils.showExpressAdByDay(MainActivity.this, ADConstant.AD_MIN_DURATION);
                        } else {
                            NewInteractionExpressUtils.showExpressAdByDay(MainActivity.this, ADConstant.AD_AUDITING_DURATION);
                        }
                    }

                }
            }, 500L);
        }
    }

    /**
     * Sends app name, version, package and channel, and stores data.isLogin under "isLogin", which
     * the splash screen reads.
     */
    public void getUserIsFree() {
        OkHttpUtils.post()
                .url("http://api.example/api/WifiTask/getAppUserIsFreeEncry")//查询用户是否免费
                .addParams("AppName", AppUtils.getAppName())
                .addParams("AppVersion", AppUtils.getAppVersionName())
                .addParams("PackageName", AppUtils.getAppPackageName())
                .addParams("Channel", AnalyticsConfig.getChannel(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("mrs", "======onError======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.d("mrs", "======response=========" + response);
                        // A malformed body or a missing data field throws here and is caught, so
                        // "isLogin" keeps its previous value.
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                UserIsFreeBean userIsFreeBean = GsonUtils.fromJson(response, UserIsFreeBean.class);
                                UserIsFreeBean.DataBean data = userIsFreeBean.getData();
                                boolean login = data.isLogin();
                                SPStaticUtils.put("isLogin", login);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public String getName() {
        return "main";
    }
}
