/*
 * Holds one integer setting that defaults to 340 with a fixed floor of 0, and derives its ceiling
 * from a battery type code and battery count.
 */
package com.soldazo.android.meshauto.setup.bean;

public class L1VoltageBean {
    private int l1Voltage = 340;
    private int l1VoltageMin = 0;

    public int getL1VoltageMin() {
        return l1VoltageMin;
    }

    public int getL1Voltage() {
        return l1Voltage;
    }

    public void setL1Voltage(int l1Voltage) {
        this.l1Voltage = l1Voltage;
    }

    /**
     * Multiplies the count by a factor chosen by type code: 1440 for 0x01 and 0x02, 360 for 0x03
     * and 420 for 0x04. For example, type 0x04 with 3 batteries gives 1260, and any other code
     * gives 0.
     */
    public int getL1VoltageMax(int batteryType, int batteryNum) {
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
