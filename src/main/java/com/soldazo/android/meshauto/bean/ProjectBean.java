/*
 * Holds one project entry. Its fields other than checked have no setters, so they are filled by
 * whatever builds the object from the reply. checked starts false.
 */
package com.soldazo.android.meshauto.bean;

/**
 * A project entry of a server reply, shown by ServerProjectAdapter. checked is the row's tick
 * and is not part of the reply.
 */
public class ProjectBean {
    private String projectName;
    private String projectCode;
    private int deviceCount;
    /**
     * Kept in the bean so the tick survives row recycling.
     */
    private boolean checked;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
