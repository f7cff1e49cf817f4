/*
 * Holds the lower charge temperature, -40 by default, with fixed bounds of -40 and 99. The bounds
 * can only be read, and setChargeTemperatureMin stores any int unchecked.
 */
package com.soldazo.android.meshauto.setup.bean;

public class ChargeTemperatureMinBean {
    private int chargeTemperatureMin = -40;

    private int chargeTemperatureMinMin = -40;
    private int chargeTemperatureMinMax = 99;


    public int getChargeTemperatureMinMin() {
        return chargeTemperatureMinMin;
    }

    public int getChargeTemperatureMinMax() {
        return chargeTemperatureMinMax;
    }

    public int getChargeTemperatureMin() {
        return chargeTemperatureMin;
    }

    public void setChargeTemperatureMin(int chargeTemperatureMin) {
        this.chargeTemperatureMin = chargeTemperatureMin;
    }
}
