/*
 * Holds the lower discharge temperature, -40 by default, with fixed bounds of -40 and 99. The
 * bounds have getters only, and setDischargeTemperatureMin stores any int without checking it
 * against them.
 */
package com.soldazo.android.meshauto.setup.bean;

public class DischargeTemperatureMinBean {
    private int dischargeTemperatureMin = -40;

    private int dischargeTemperatureMinMin = -40;
    private int dischargeTemperatureMinMax = 99;

    public int getDischargeTemperatureMinMin() {
        return dischargeTemperatureMinMin;
    }

    public int getDischargeTemperatureMinMax() {
        return dischargeTemperatureMinMax;
    }

    public int getDischargeTemperatureMin() {
        return dischargeTemperatureMin;
    }

    public void setDischargeTemperatureMin(int dischargeTemperatureMin) {
        this.dischargeTemperatureMin = dischargeTemperatureMin;
    }
}
