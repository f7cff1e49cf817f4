/*
 * Holds a single minute value that defaults to 0, with a plain getter and setter and no range
 * check.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LightOnTimeMinuteBean {
    private int lightOnTimeMinute = 0;

    public int getLightOnTimeMinute() {
        return lightOnTimeMinute;
    }

    public void setLightOnTimeMinute(int lightOnTimeMinute) {
        this.lightOnTimeMinute = lightOnTimeMinute;
    }
}
