package com.fendalin.bean;

/** The battery broadcast's values as the home screen reads them. */
public class WKBatteryChangeEvent {
    private String batteryVoltage;
    private String technology;
    private String batteryTem;
    private int status;
    private int percent;
    private String batteryPercent;
    private int batteryHealth;

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getBatteryTem() {
        return batteryTem;
    }

    public void setBatteryTem(String batteryTem) {
        this.batteryTem = batteryTem;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(String batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getBatteryHealth() {
        return batteryHealth;
    }

    public void setBatteryHealth(int batteryHealth) {
        this.batteryHealth = batteryHealth;
    }
}
