/*
 * Holds the charge current, 1000 by default, with bounds of 0 and 4000. The value and both bounds
 * have setters, and setChargeCurrent accepts any int, so range checks are left to the caller.
 */
package com.soldazo.android.meshauto.setup.bean;

public class ChargeCurrentBean {
    private int chargeCurrent = 1000;
    private int chargeCurrentMin = 0;
    private int chargeCurrentMax = 4000;

    public int getChargeCurrentMin() {
        return chargeCurrentMin;
    }

    public void setChargeCurrentMin(int chargeCurrentMin) {
        this.chargeCurrentMin = chargeCurrentMin;
    }

    public int getChargeCurrentMax() {
        return chargeCurrentMax;
    }

    public void setChargeCurrentMax(int chargeCurrentMax) {
        this.chargeCurrentMax = chargeCurrentMax;
    }

    public int getChargeCurrent() {
        return chargeCurrent;
    }

    public void setChargeCurrent(int chargeCurrent) {
        this.chargeCurrent = chargeCurrent;
    }
}
