/*
 * Holds a duration, an occupied power, an unoccupied power and a human-sensing delay as ints with
 * defaults. Fixed bounds for the first three can be read but not changed, giving callers limits
 * for input that this class does not enforce itself.
 */
package com.soldazo.android.meshauto.setup.bean;

public class T4Bean {

    //起始时间 2
    private int t4Duration = 0;
    private int t4DurationMin = 0;
    /**
     * The bounds have no setters, so they remain duration 0 to 770 and powers 0 to 100. The
     * default duration here is 0, the lower bound itself, with an occupied power of 60.
     */
    private int t4DurationMax = 770;

    //有人功率 3
    private int t4MannedPower = 60;
    private int t4MannedPowerMin = 0;
    private int t4MannedPowerMax = 100;

    //无人功率 4
    private int t4UnmannedPower = 0;
    private int t4UnmannedPowerMin = 0;
    private int t4UnmannedPowerMax = 100;

    //人体感应延时
    private int t4HumanSensation = 0;


    public int getT4DurationMin() {
        return t4DurationMin;
    }

    public int getT4MannedPowerMin() {
        return t4MannedPowerMin;
    }

    public int getT4UnmannedPowerMin() {
        return t4UnmannedPowerMin;
    }

    public int getT4DurationMax() {
        return t4DurationMax;
    }

    public int getT4MannedPowerMax() {
        return t4MannedPowerMax;
    }

    public int getT4UnmannedPowerMax() {
        return t4UnmannedPowerMax;
    }

    /**
     * The sensing delay is the one value without bounds.
     */
    public int getT4HumanSensation() {
        return t4HumanSensation;
    }

    public void setT4HumanSensation(int t4HumanSensation) {
        this.t4HumanSensation = t4HumanSensation;
    }

    public int getT4UnmannedPower() {
        return t4UnmannedPower;
    }

    public void setT4UnmannedPower(int t4UnmannedPower) {
        this.t4UnmannedPower = t4UnmannedPower;
    }

    public int getT4MannedPower() {
        return t4MannedPower;
    }

    public void setT4MannedPower(int t4MannedPower) {
        this.t4MannedPower = t4MannedPower;
    }

    public int getT4Duration() {
        return t4Duration;
    }

    /**
     * No check against getT4DurationMin or getT4DurationMax is made, so any int passed in is what
     * the getter later returns.
     */
    public void setT4Duration(int t4Duration) {
        this.t4Duration = t4Duration;
    }
}
