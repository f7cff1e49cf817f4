/*
 * Holds a minute taken from DateTime.getMinute for the current time when the bean is constructed;
 * it stays at that minute until setCurrentTimeMinute is called.
 */
package com.soldazo.android.meshauto.setup.bean;

import com.soldazo.android.meshauto.utils.DateTime;

import java.util.Date;

public class CurrentTimeMinuteBean {
    private int currentTimeMinute = DateTime.getMinute(new Date());


    public int getCurrentTimeMinute() {
        return currentTimeMinute;
    }

    public void setCurrentTimeMinute(int currentTimeMinute) {
        this.currentTimeMinute = currentTimeMinute;
    }
}
