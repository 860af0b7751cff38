package com.fendalin.bean;

/** One step of the cooling scan and whether it is complete. */
public class PhoneCpuScanBean {
    private final String name;
    private boolean complate;

    public PhoneCpuScanBean(String name, boolean complate) {
        this.name = name;
        this.complate = complate;
    }

    public String getName() {
        return name;
    }

    public boolean isComplate() {
        return complate;
    }

    public void setComplate(boolean complate) {
        this.complate = complate;
    }
}
