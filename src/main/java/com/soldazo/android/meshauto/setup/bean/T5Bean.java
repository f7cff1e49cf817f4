/*
 * Holds a duration, an occupied power, an unoccupied power and a human-sensing delay as ints with
 * defaults. The first three have read-only bounds that callers can use to limit input; the setters
 * do not apply them.
 */
package com.soldazo.android.meshauto.setup.bean;

public class T5Bean {

    //起始时间 2
    private int t5Duration = 0;
    private int t5DurationMin = 0;
    /**
     * The bounds are fixed because they have no setters: duration 0 to 770 and powers 0 to 100.
     * The defaults 0, 60 and 0 sit within them, with the duration at its lower bound.
     */
    private int t5DurationMax = 770;

    //有人功率 3
    private int t5MannedPower = 60;
    private int t5MannedPowerMin = 0;
    private int t5MannedPowerMax = 100;

    //无人功率 4
    private int t5UnmannedPower = 0;
    private int t5UnmannedPowerMin = 0;
    private int t5UnmannedPowerMax = 100;

    //人体感应延时
    private int t5HumanSensation = 0;


    public int getT5DurationMin() {
        return t5DurationMin;
    }

    public int getT5MannedPowerMin() {
        return t5MannedPowerMin;
    }

    public int getT5UnmannedPowerMin() {
        return t5UnmannedPowerMin;
    }

    public int getT5DurationMax() {
        return t5DurationMax;
    }

    public int getT5MannedPowerMax() {
        return t5MannedPowerMax;
    }

    public int getT5UnmannedPowerMax() {
        return t5UnmannedPowerMax;
    }

    /**
     * No bounds pair is kept for the sensing delay.
     */
    public int getT5HumanSensation() {
        return t5HumanSensation;
    }

    public void setT5HumanSensation(int t5HumanSensation) {
        this.t5HumanSensation = t5HumanSensation;
    }

    public int getT5UnmannedPower() {
        return t5UnmannedPower;
    }

    public void setT5UnmannedPower(int t5UnmannedPower) {
        this.t5UnmannedPower = t5UnmannedPower;
    }

    public int getT5MannedPower() {
        return t5MannedPower;
    }

    public void setT5MannedPower(int t5MannedPower) {
        this.t5MannedPower = t5MannedPower;
    }

    public int getT5Duration() {
        return t5Duration;
    }

    /**
     * Stores the argument directly, so a value outside the reported 0 to 770 range is kept and
     * returned unchanged by getT5Duration.
     */
    public void setT5Duration(int t5Duration) {
        this.t5Duration = t5Duration;
    }
}
