/*
 * Holds a menu entry's name, which is read-only here, along with the row's tick state, which
 * defaults to false.
 */
package com.soldazo.android.meshauto.bean;

/**
 * A menu (permission) entry of a server reply, shown by SysMenuAdapter. checked is the row's tick
 * and is kept in the bean so it survives row recycling.
 */
public class SysMenuBean {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
