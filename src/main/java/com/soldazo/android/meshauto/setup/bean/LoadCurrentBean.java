/*
 * Holds a setting that defaults to 1000, with fixed bounds of 0 and 10000, and supplies its
 * localized label from the Android Resources it was given.
 */
package com.soldazo.android.meshauto.setup.bean;

import android.content.res.Resources;

import com.soldazo.android.meshauto.R;

public class LoadCurrentBean {
    private int loadCurrent = 1000;
    private int loadCurrentMin = 0;
    private int loadCurrentMax = 10000;
    /**
     * Transient, so serialization leaves it out and a restored instance holds null here.
     * setResourcess must run before getLoadCurrentTip is called, because that getter reads this
     * field directly.
     */
    private transient Resources mresourcess;
    public LoadCurrentBean(Resources resourcess) {
        mresourcess = resourcess;
    }

    public void setResourcess(Resources resourcess) {
        mresourcess = resourcess;
    }
    public int getLoadCurrentMin() {
        return loadCurrentMin;
    }

    public int getLoadCurrentMax() {
        return loadCurrentMax;
    }

    public String getLoadCurrentTip() {
        return mresourcess.getString(R.string.load_current);
    }

    public int getLoadCurrent() {
        return loadCurrent;
    }

    public void setLoadCurrent(int loadCurrent) {
        this.loadCurrent = loadCurrent;
    }
}
