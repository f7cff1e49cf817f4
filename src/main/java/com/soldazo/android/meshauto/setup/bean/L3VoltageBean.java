/*
 * Holds one integer setting that defaults to 300 with a fixed floor of 0, and derives its ceiling
 * from a battery type code and battery count.
 */
package com.soldazo.android.meshauto.setup.bean;

public class L3VoltageBean {
    private int l3Voltage = 300;
    private int l3VoltageMin = 0;

    public int getL3VoltageMin() {
        return l3VoltageMin;
    }

    public int getL3Voltage() {
        return l3Voltage;
    }

    public void setL3Voltage(int l3Voltage) {
        this.l3Voltage = l3Voltage;
    }

    /**
     * Multiplies the count by a factor chosen by type code: 1440 for 0x01 and 0x02, 360 for 0x03
     * and 420 for 0x04. For example, type 0x01 with 2 batteries gives 2880, and any other code
     * gives 0.
     */
    public int getL3VoltageMax(int batteryType, int batteryNum) {
        int ret = 0;
        if (batteryType == 0x01) {
            ret = batteryNum * 1440;
        } else if (batteryType == 0x02) {
            ret = batteryNum * 1440;
        } else if (batteryType == 0x03) {
            ret = batteryNum * 360;
        } else if (batteryType == 0x04) {
            ret = batteryNum * 420;
        }
        return ret;
    }
}
