/*
 * Holds a single hour value that defaults to 18, with a plain getter and setter and no range
 * check.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LightOnTimeHourBean {
    private int lightOnTimeHour = 18;

    public int getLightOnTimeHour() {
        return lightOnTimeHour;
    }

    public void setLightOnTimeHour(int lightOnTimeHour) {
        this.lightOnTimeHour = lightOnTimeHour;
    }

}
