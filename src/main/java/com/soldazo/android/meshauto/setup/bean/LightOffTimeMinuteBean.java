/*
 * Holds a single minute value that defaults to 0, with a plain getter and setter and no range
 * check.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LightOffTimeMinuteBean {
    private int lightOffTimeMinute = 0;

    public int getLightOffTimeMinute() {
        return lightOffTimeMinute;
    }

    public void setLightOffTimeMinute(int lightOffTimeMinute) {
        this.lightOffTimeMinute = lightOffTimeMinute;
    }
}
