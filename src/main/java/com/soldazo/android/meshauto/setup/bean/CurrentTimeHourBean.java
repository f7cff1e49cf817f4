/*
 * Holds an hour taken from DateTime.getHour for the current time when the bean is constructed; it
 * stays at that hour until setCurrentTimeHour is called.
 */
package com.soldazo.android.meshauto.setup.bean;

import com.soldazo.android.meshauto.utils.DateTime;

import java.util.Date;

public class CurrentTimeHourBean {
    private int currentTimeHour = DateTime.getHour(new Date());

    public int getCurrentTimeHour() {
        return currentTimeHour;
    }

    public void setCurrentTimeHour(int currentTimeHour) {
        this.currentTimeHour = currentTimeHour;
    }
}
