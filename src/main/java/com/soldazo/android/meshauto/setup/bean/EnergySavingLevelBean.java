/*
 * Holds one energy saving level, 2 by default, which is stored and returned as given.
 */
package com.soldazo.android.meshauto.setup.bean;

public class EnergySavingLevelBean {
    private int energySavingLevel = 2;

    public int getEnergySavingLevel() {
        return energySavingLevel;
    }

    public void setEnergySavingLevel(int energySavingLevel) {
        this.energySavingLevel = energySavingLevel;
    }
}
