/*
 * Holds a setting that defaults to 200, with fixed bounds of 0 and 2000, and supplies its
 * localized label from the Android Resources it was given.
 */
package com.soldazo.android.meshauto.setup.bean;

import android.content.res.Resources;

import com.soldazo.android.meshauto.R;

public class LightControlVoltageBean {
    private int lightControlVoltage = 200;
    private int lightControlVoltageMin = 0;
    private int lightControlVoltageMax = 2000;
    /**
     * Transient, so serialization leaves it out and a restored instance holds null here.
     * setResourcess must run before getLightControlVoltageTip is called.
     */
    private transient Resources mresourcess;
    public LightControlVoltageBean(Resources resourcess) {
        mresourcess = resourcess;
    }

    public void setResourcess(Resources resourcess) {
        mresourcess = resourcess;
    }
    public int getLightControlVoltageMin() {
        return lightControlVoltageMin;
    }

    public int getLightControlVoltageMax() {
        return lightControlVoltageMax;
    }

    /**
     * Looks up the string on every call instead of caching it, so the label follows whichever
     * Resources object was attached most recently.
     */
    public String getLightControlVoltageTip() {
        return mresourcess.getString(R.string.light_controlled_voltage);
    }

    public int getLightControlVoltage() {
        return lightControlVoltage;
    }

    public void setLightControlVoltage(int lightControlVoltage) {
        this.lightControlVoltage = lightControlVoltage;
    }
}
