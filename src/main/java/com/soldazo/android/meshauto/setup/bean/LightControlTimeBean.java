/*
 * Holds a setting that defaults to 5 with a fixed maximum of 100, and supplies its localized label
 * from the Android Resources it was given.
 */
package com.soldazo.android.meshauto.setup.bean;

import android.content.res.Resources;

import com.soldazo.android.meshauto.R;

public class LightControlTimeBean {
    private int lightControlTime = 5;
    private int lightControlTimeMax = 100;
    /**
     * Transient, so serialization leaves it out and a restored instance holds null here.
     * setResourcess must run before getLightControlTimeTip is called, because that getter reads
     * this field directly.
     */
    private transient Resources mresourcess;
    public LightControlTimeBean(Resources resourcess) {
        mresourcess = resourcess;
    }

    public void setResourcess(Resources resourcess) {
        mresourcess = resourcess;
    }
    public String getLightControlTimeTip() {
        return mresourcess.getString(R.string.optical_control_delay);
    }

    public int getLightControlTimeMax() {
        return lightControlTimeMax;
    }

    public int getLightControlTime() {
        return lightControlTime;
    }

    public void setLightControlTime(int lightControlTime) {
        this.lightControlTime = lightControlTime;
    }
}
