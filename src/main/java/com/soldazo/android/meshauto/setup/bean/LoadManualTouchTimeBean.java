/*
 * Holds a single integer value that defaults to 0, with a plain getter and setter and no range
 * check.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LoadManualTouchTimeBean {
    private int loadManualTouchTime = 0;

    public int getLoadManualTouchTime() {
        return loadManualTouchTime;
    }

    public void setLoadManualTouchTime(int loadManualTouchTime) {
        this.loadManualTouchTime = loadManualTouchTime;
    }
}
