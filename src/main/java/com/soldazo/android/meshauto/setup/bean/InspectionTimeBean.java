/*
 * Holds the inspection interval in minutes, 1 by default; SetupElseFragment maps it to a spinner
 * entry only on an exact match.
 */
package com.soldazo.android.meshauto.setup.bean;

public class InspectionTimeBean {
    private int inspectionTime = 1;

    public int getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(int inspectionTime) {
        this.inspectionTime = inspectionTime;
    }
}
