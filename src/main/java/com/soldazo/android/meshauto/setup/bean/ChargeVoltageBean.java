/*
 * Holds the charge voltage, 360 by default, with a stored minimum of 250; the maximum is not a
 * field but the constant 4000 returned by getChargeVoltageMax.
 */
package com.soldazo.android.meshauto.setup.bean;

public class ChargeVoltageBean {
    private int chargeVoltage = 360;
    private int chargeVoltageMin = 250;

    public int getChargeVoltageMin() {
        return chargeVoltageMin;
    }

    public int getChargeVoltage() {
        return chargeVoltage;
    }

    public void setChargeVoltage(int chargeVoltage) {
        this.chargeVoltage = chargeVoltage;
    }

    public int getChargeVoltageMax() {
        return 4000;
    }
}
