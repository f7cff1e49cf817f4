/*
 * Holds one auto sleep time value, starting at 0, with a plain getter and setter.
 */
package com.soldazo.android.meshauto.setup.bean;

public class AutoSleepTimeBean {
    private int autoSleepTime = 0;

    public int getAutoSleepTime() {
        return autoSleepTime;
    }

    public void setAutoSleepTime(int autoSleepTime) {
        this.autoSleepTime = autoSleepTime;
    }
}
