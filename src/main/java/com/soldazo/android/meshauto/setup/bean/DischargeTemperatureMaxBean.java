/*
 * Holds the upper discharge temperature, 99 by default, with fixed bounds of -40 and 99. The
 * bounds have getters only, and setDischargeTemperatureMax stores any int without checking it
 * against them.
 */
package com.soldazo.android.meshauto.setup.bean;

public class DischargeTemperatureMaxBean {
    private int dischargeTemperatureMax = 99;

    private int dischargeTemperatureMaxMin = -40;
    private int dischargeTemperatureMaxMax = 99;

    public int getDischargeTemperatureMaxMin() {
        return dischargeTemperatureMaxMin;
    }

    public int getDischargeTemperatureMaxMax() {
        return dischargeTemperatureMaxMax;
    }

    public int getDischargeTemperatureMax() {
        return dischargeTemperatureMax;
    }

    public void setDischargeTemperatureMax(int dischargeTemperatureMax) {
        this.dischargeTemperatureMax = dischargeTemperatureMax;
    }
}
