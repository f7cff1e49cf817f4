/*
 * Reads fields through a fresh Calendar on each call, so results follow the default time zone at
 * call time and no state is shared between threads. A null date makes setTime throw a
 * NullPointerException.
 */
package com.soldazo.android.meshauto.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Hour and minute of a date in the phone's local time zone.
 */
public class DateTime {

    /**
     * Hour of the day, 0 to 23.
     */
    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute of the hour, 0 to 59.
     */
    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }
}
