package com.fendalin.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.fendalin.bean.WKBatteryChangeEvent;
import com.fendalin.bean.WKBatteryConnectEvent;

/**
 * The application: starts the utility library and keeps the latest battery snapshot that the home
 * screen reads, for the other screens.
 */
public class MyApplication extends Application {
    private static Context appContext;
    /** Battery temperature in °C. */
    public static double batteryTem;
    public static WKBatteryChangeEvent batteryChangeEvent;
    public static WKBatteryConnectEvent batteryConnectEvent;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Utils.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
