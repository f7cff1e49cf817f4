/*
 * Holds the change code string, empty by default; SetupElseFragment stores it trimmed and
 * uppercased.
 */
package com.soldazo.android.meshauto.setup.bean;

public class ChangeCodeBean {
    private String changeCode = "";

    public String getchangeCode() {
        return changeCode;
    }

    public void setchangeCode(String changeCode) {
        this.changeCode = changeCode;
    }
}
