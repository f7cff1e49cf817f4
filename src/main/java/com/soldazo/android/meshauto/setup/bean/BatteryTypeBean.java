/*
 * Holds one battery type code, 3 by default, which can be read and set without checks.
 */
package com.soldazo.android.meshauto.setup.bean;

public class BatteryTypeBean {

    private int batteryType = 3;


    public int getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }
}
