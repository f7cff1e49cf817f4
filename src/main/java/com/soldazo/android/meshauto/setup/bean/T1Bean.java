/*
 * Holds one group of settings: a duration, a power for the occupied case, a power for the
 * unoccupied case and a human-sensing delay, each an int with a default. The duration and both
 * powers have bounds that can be read but not changed, which callers can use to limit input.
 */
package com.soldazo.android.meshauto.setup.bean;

public class T1Bean {

    //起始时间 2
    private int t1Duration = 10;
    private int t1DurationMin = 0;
    /**
     * The bounds have no setters, so they stay fixed for the life of an instance: duration 0 to
     * 770 and both powers 0 to 100. The defaults of 10, 100 and 0 lie inside.
     */
    private int t1DurationMax = 770;

    //有人功率 3
    private int t1MannedPower = 100;
    private int t1MannedPowerMin = 0;
    private int t1MannedPowerMax = 100;

    //无人功率 4
    private int t1UnmannedPower = 0;
    private int t1UnmannedPowerMin = 0;
    private int t1UnmannedPowerMax = 100;

    //人体感应延时
    private int t1HumanSensation = 0;


    public int getT1DurationMin() {
        return t1DurationMin;
    }


    public int getT1MannedPowerMin() {
        return t1MannedPowerMin;
    }

    public int getT1UnmannedPowerMin() {
        return t1UnmannedPowerMin;
    }


    public int getT1DurationMax() {
        return t1DurationMax;
    }


    public int getT1UnmannedPowerMax() {
        return t1UnmannedPowerMax;
    }

    public int getT1MannedPowerMax() {
        return t1MannedPowerMax;
    }

    /**
     * The sensing delay is the one value with no bounds pair.
     */
    public int getT1HumanSensation() {
        return t1HumanSensation;
    }

    public void setT1HumanSensation(int t1HumanSensation) {
        this.t1HumanSensation = t1HumanSensation;
    }

    public int getT1UnmannedPower() {
        return t1UnmannedPower;
    }

    public void setT1UnmannedPower(int t1UnmannedPower) {
        this.t1UnmannedPower = t1UnmannedPower;
    }

    public int getT1MannedPower() {
        return t1MannedPower;
    }

    public void setT1MannedPower(int t1MannedPower) {
        this.t1MannedPower = t1MannedPower;
    }

    public int getT1Duration() {
        return t1Duration;
    }

    /**
     * Stores any int unchecked; nothing here compares it with the bounds, so a call with 800 keeps
     * 800 even though getT1DurationMax returns 770.
     */
    public void setT1Duration(int t1Duration) {
        this.t1Duration = t1Duration;
    }
}
