/*
 * Holds a duration, an occupied power, an unoccupied power and a human-sensing delay as ints with
 * defaults, plus read-only lower and upper bounds for the first three. Callers can read those
 * bounds to limit input; nothing here enforces them.
 */
package com.soldazo.android.meshauto.setup.bean;

public class T3Bean {

    //起始时间 2
    private int t3Duration = 180;
    private int t3DurationMin = 0;
    /**
     * Without setters, the bounds stay at duration 0 to 770 and powers 0 to 100. The default
     * duration of 180 and the powers of 60 and 0 lie inside.
     */
    private int t3DurationMax = 770;

    //有人功率 3
    private int t3MannedPower = 60;
    private int t3MannedPowerMin = 0;
    private int t3MannedPowerMax = 100;

    //无人功率 4
    private int t3UnmannedPower = 0;
    private int t3UnmannedPowerMin = 0;
    private int t3UnmannedPowerMax = 100;

    //人体感应延时
    private int t3HumanSensation = 0;


    public int getT3DurationMin() {
        return t3DurationMin;
    }

    public int getT3MannedPowerMin() {
        return t3MannedPowerMin;
    }

    public int getT3UnmannedPowerMin() {
        return t3UnmannedPowerMin;
    }

    public int getT3DurationMax() {
        return t3DurationMax;
    }

    public int getT3MannedPowerMax() {
        return t3MannedPowerMax;
    }

    public int getT3UnmannedPowerMax() {
        return t3UnmannedPowerMax;
    }

    /**
     * Unlike the other three values, the sensing delay has no bounds pair.
     */
    public int getT3HumanSensation() {
        return t3HumanSensation;
    }

    public void setT3HumanSensation(int t3HumanSensation) {
        this.t3HumanSensation = t3HumanSensation;
    }

    public int getT3UnmannedPower() {
        return t3UnmannedPower;
    }

    public void setT3UnmannedPower(int t3UnmannedPower) {
        this.t3UnmannedPower = t3UnmannedPower;
    }

    public int getT3MannedPower() {
        return t3MannedPower;
    }

    public void setT3MannedPower(int t3MannedPower) {
        this.t3MannedPower = t3MannedPower;
    }

    public int getT3Duration() {
        return t3Duration;
    }

    /**
     * Takes any int, so a negative duration or one above 770 is stored as it is; any range check
     * belongs to the caller.
     */
    public void setT3Duration(int t3Duration) {
        this.t3Duration = t3Duration;
    }
}
