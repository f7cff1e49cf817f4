/*
 * Holds one custom battery value, 0 by default, with a plain getter and setter.
 */
package com.soldazo.android.meshauto.setup.bean;

public class CustomBatteryBean {
    private int customBattery = 0;

    public int getCustomBattery() {
        return customBattery;
    }

    public void setCustomBattery(int customBattery) {
        this.customBattery = customBattery;
    }
}
