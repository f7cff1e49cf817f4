/*
 * Holds the delay before switching the light after human sensation, 30 by default, with a getter
 * and setter that accept any int.
 */
package com.soldazo.android.meshauto.setup.bean;

public class DelayTomeOfSwitchLightAfterHumanSensationBean {
    private int delayTimeOfSwitchLightAfterHumanSensation = 30;

    public int getDelayTimeOfSwitchLightAfterHumanSensation() {
        return delayTimeOfSwitchLightAfterHumanSensation;
    }

    public void setDelayTimeOfSwitchLightAfterHumanSensation(int delayTimeOfSwitchLightAfterHumanSensation) {
        this.delayTimeOfSwitchLightAfterHumanSensation = delayTimeOfSwitchLightAfterHumanSensation;
    }
}
