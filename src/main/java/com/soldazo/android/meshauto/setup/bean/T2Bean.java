/*
 * Holds a duration, an occupied power, an unoccupied power and a human-sensing delay as ints with
 * defaults. The first three also expose fixed lower and upper bounds through getters, for callers
 * that limit input.
 */
package com.soldazo.android.meshauto.setup.bean;

public class T2Bean {

    //起始时间 2
    private int t2Duration = 10;
    private int t2DurationMin = 0;
    /**
     * The bounds are set only here and have no setters: duration 0 to 770 and powers 0 to 100. The
     * defaults 10, 80 and 0 fall within them.
     */
    private int t2DurationMax = 770;

    //有人功率 3
    private int t2MannedPower = 80;
    private int t2MannedPowerMin = 0;
    private int t2MannedPowerMax = 100;

    //无人功率 4
    private int t2UnmannedPower = 0;
    private int t2UnmannedPowerMin = 0;
    private int t2UnmannedPowerMax = 100;

    //人体感应延时
    private int t2HumanSensation = 0;


    public int getT2DurationMin() {
        return t2DurationMin;
    }

    public int getT2MannedPowerMin() {
        return t2MannedPowerMin;
    }

    public int getT2UnmannedPowerMin() {
        return t2UnmannedPowerMin;
    }

    public int getT2DurationMax() {
        return t2DurationMax;
    }

    public int getT2MannedPowerMax() {
        return t2MannedPowerMax;
    }

    public int getT2UnmannedPowerMax() {
        return t2UnmannedPowerMax;
    }

    /**
     * No bounds exist for the sensing delay, which starts at 0.
     */
    public int getT2HumanSensation() {
        return t2HumanSensation;
    }

    public void setT2HumanSensation(int t2HumanSensation) {
        this.t2HumanSensation = t2HumanSensation;
    }

    public int getT2UnmannedPower() {
        return t2UnmannedPower;
    }

    public void setT2UnmannedPower(int t2UnmannedPower) {
        this.t2UnmannedPower = t2UnmannedPower;
    }

    public int getT2MannedPower() {
        return t2MannedPower;
    }

    public void setT2MannedPower(int t2MannedPower) {
        this.t2MannedPower = t2MannedPower;
    }

    public int getT2Duration() {
        return t2Duration;
    }

    /**
     * Writes the value as given with no clamping, so the stored duration can leave the 0 to 770
     * range reported by the bound getters.
     */
    public void setT2Duration(int t2Duration) {
        this.t2Duration = t2Duration;
    }
}
