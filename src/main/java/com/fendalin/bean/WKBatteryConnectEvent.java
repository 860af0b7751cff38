package com.fendalin.bean;

/** Whether and how the battery is charging, as the home screen reads it. */
public class WKBatteryConnectEvent {
    private int percent;
    private int batteryHealth;
    private String batteryTem;
    private boolean isConnected;
    private int conncectType;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getBatteryHealth() {
        return batteryHealth;
    }

    public void setBatteryHealth(int batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public String getBatteryTem() {
        return batteryTem;
    }

    public void setBatteryTem(String batteryTem) {
        this.batteryTem = batteryTem;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getConncectType() {
        return conncectType;
    }

    public void setConncectType(int conncectType) {
        this.conncectType = conncectType;
    }
}
