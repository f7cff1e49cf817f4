/*
 * Holds the settings for a morning lighting period: a duration, two power levels and an integer
 * flag. The duration and both power levels each have a fixed minimum and maximum that can only be
 * read. The setters store values as given and never check them against those bounds, so any
 * clamping is left to the caller.
 */
package com.soldazo.android.meshauto.setup.bean;

public class MorningLightBean {
    /**
     * The min and max fields for this value and the two power levels have no setters. Their
     * numbers therefore stay as written here for the object's whole life.
     */
    private int morningLightDuration = 10;
    private int morningLightDurationMin = 0;
    private int morningLightDurationMax = 770;

    /**
     * The two power values share the same bounds of 0 to 100 but start at different defaults, 50
     * here and 0 for the other.
     */
    private int morningLightMannedPower = 50;
    private int morningLightMannedPowerMin = 0;
    private int morningLightMannedPowerMax = 100;

    private int morningLightUnmannedPower = 0;
    private int morningLightUnmannedPowerMin = 0;
    private int morningLightUnmannedPowerMax = 100;

    /**
     * The only value in the class without matching min and max fields. It defaults to 0.
     */
    private int morningLightHumanSensation = 0;

    public int getMorningLightDurationMin() {
        return morningLightDurationMin;
    }

    public int getMorningLightMannedPowerMin() {
        return morningLightMannedPowerMin;
    }

    public int getMorningLightUnmannedPowerMin() {
        return morningLightUnmannedPowerMin;
    }

    public int getMorningLightDurationMax() {
        return morningLightDurationMax;
    }

    public int getMorningLightMannedPowerMax() {
        return morningLightMannedPowerMax;
    }

    public int getMorningLightUnmannedPowerMax() {
        return morningLightUnmannedPowerMax;
    }

    public int getMorningLightHumanSensation() {
        return morningLightHumanSensation;
    }

    public void setMorningLightHumanSensation(int morningLightHumanSensation) {
        this.morningLightHumanSensation = morningLightHumanSensation;
    }

    public int getMorningLightUnmannedPower() {
        return morningLightUnmannedPower;
    }

    public void setMorningLightUnmannedPower(int morningLightUnmannedPower) {
        this.morningLightUnmannedPower = morningLightUnmannedPower;
    }

    public int getMorningLightMannedPower() {
        return morningLightMannedPower;
    }

    public void setMorningLightMannedPower(int morningLightMannedPower) {
        this.morningLightMannedPower = morningLightMannedPower;
    }

    public int getMorningLightDuration() {
        return morningLightDuration;
    }

    public void setMorningLightDuration(int morningLightDuration) {
        this.morningLightDuration = morningLightDuration;
    }
}
