/*
 * Holds one integer flag that defaults to 1. ParameterControlBean keeps two independent instances
 * of this class.
 */
package com.soldazo.android.meshauto.setup.bean;

public class LightSwitchBean {

    private int lightSwitch = 1;

    public int getLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(int lightSwitch) {
        this.lightSwitch = lightSwitch;
    }
}
