/*
 * Groups six general device settings as plain int fields with fixed starting values. Each field
 * has a getter and a setter, and the setters store any int without range checks, so callers must
 * keep values valid themselves.
 */
package com.soldazo.android.meshauto.setup.bean;

public class GeneralControlBean {
    private int deviceBrightness = 100;
    /**
     * Starts at 2, so a new bean holds a load switch state other than 0 or 1.
     */
    private int loadSwitch = 2;

    private int brightnessDuration = 200;
    private int morningHours = 10;
    /**
     * The only field here that starts at 0.
     */
    private int sleepOpen = 0;
    private int delayTimeOfSwitchLight = 15;

    public int getDeviceBrightness() {
        return deviceBrightness;
    }

    public int getLoadSwitch() {
        return loadSwitch;
    }

    public int getSleepOpen() {
        return sleepOpen;
    }

    public int getBrightnessDuration() {
        return brightnessDuration;
    }

    public int getMorningHours() {
        return morningHours;
    }

    public void setDeviceBrightness(int deviceBrightness) {
        this.deviceBrightness = deviceBrightness;
    }

    public void setLoadSwitch(int loadSwitch) {
        this.loadSwitch = loadSwitch;
    }

    public void setSleepOpen(int sleepOpen) {
        this.sleepOpen = sleepOpen;
    }

    public void setBrightnessDuration(int brightnessDuration) {
        this.brightnessDuration = brightnessDuration;
    }

    public void setMorningHours(int morningHours) {
        this.morningHours = morningHours;
    }

    public int getDelayTimeOfSwitchLight() {
        return delayTimeOfSwitchLight;
    }

    public void setDelayTimeOfSwitchLight(int delayTimeOfSwitchLight) {
        this.delayTimeOfSwitchLight = delayTimeOfSwitchLight;
    }
}
