/*
 * Holds one integer mode code that defaults to 5, stored as given without validation.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LoadWorkingModeBean {

    private int loadWorkingMode = 5;

    public int getLoadWorkingMode() {
        return loadWorkingMode;
    }

    public void setLoadWorkingMode(int loadWorkingMode) {
        this.loadWorkingMode = loadWorkingMode;
    }
}
