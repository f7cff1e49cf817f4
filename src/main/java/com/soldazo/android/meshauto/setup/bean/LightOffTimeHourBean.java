/*
 * Holds a single hour value that defaults to 0, with a plain getter and setter and no range check.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LightOffTimeHourBean {
    private int lightOffTimeHour = 0;

    public int getLightOffTimeHour() {
        return lightOffTimeHour;
    }

    public void setLightOffTimeHour(int lightOffTimeHour) {
        this.lightOffTimeHour = lightOffTimeHour;
    }
}
