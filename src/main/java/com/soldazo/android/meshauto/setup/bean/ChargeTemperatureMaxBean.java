/*
 * Holds the upper charge temperature, 99 by default, with fixed bounds of -40 and 99. The bounds
 * have getters only, and the setter stores any int without comparing it to them.
 */
package com.soldazo.android.meshauto.setup.bean;

public class ChargeTemperatureMaxBean {
    private int chargeTemperatureMax = 99;

    private int chargeTemperatureMaxMin = -40;
    private int chargeTemperatureMaxMax = 99;


    public int getChargeTemperatureMaxMin() {
        return chargeTemperatureMaxMin;
    }

    public int getChargeTemperatureMaxMax() {
        return chargeTemperatureMaxMax;
    }

    public int getChargeTemperatureMax() {
        return chargeTemperatureMax;
    }

    public void setChargeTemperatureMax(int chargeTemperatureMax) {
        this.chargeTemperatureMax = chargeTemperatureMax;
    }
}
