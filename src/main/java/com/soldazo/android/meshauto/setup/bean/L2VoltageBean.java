/*
 * Holds one integer setting that defaults to 320 with a fixed floor of 0, and derives its ceiling
 * from a battery type code and battery count.
 */
package com.soldazo.android.meshauto.setup.bean;

public class L2VoltageBean {
    private int l2Voltage = 320;
    private int l2VoltageMin = 0;

    public int getL2VoltageMin() {
        return l2VoltageMin;
    }

    public int getL2Voltage() {
        return l2Voltage;
    }

    public void setL2Voltage(int l2Voltage) {
        this.l2Voltage = l2Voltage;
    }

    /**
     * Multiplies the count by a factor chosen by type code: 1440 for 0x01 and 0x02, 360 for 0x03
     * and 420 for 0x04. For example, type 0x03 with 4 batteries gives 1440, and any other code
     * gives 0.
     */
    public int getL2VoltageMax(int batteryType, int batteryNum) {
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
