/*
 * Maps each of five short control ids to its display text, read from the app's string resources
 * through the given Context, so callers can label a control by its id.
 */
package com.soldazo.android.meshauto.models;

import android.content.Context;

import com.soldazo.android.meshauto.R;

import no.nordicsemi.android.meshprovisioner.models.SigModelParser;

public class NetWorkControlModel {
    private static final String TAG = SigModelParser.class.getSimpleName();

    /**
     * Each id is a distinct short constant and serves directly as a case label in getName.
     */
    public static final short Common_Control_Read = 0x0001;
    public static final short Common_Control_Write = 0x0002;
    public static final short Params_Control_Read = 0x0003;
    public static final short Params_Control_Write = 0x0004;
    public static final short Params_Control_Time = 0x0005;

    /**
     * Looks up the string resource that matches the id, so for example 0x0005 yields the
     * realtime_data string; any other id throws IllegalStateException with the id in its message,
     * and the Context must be non-null.
     */
    public static String getName(short id,Context context) {
        String s;
        switch (id) {
            case Common_Control_Read:
                s = context.getString(R.string.common_control_read);
                break;
            case Common_Control_Write:
                s = context.getString(R.string.common_control_write);
                break;
            case Params_Control_Read:
                s = context.getString(R.string.param_control_read);
                break;
            case Params_Control_Write:
                s = context.getString(R.string.param_control_write);
                break;
            case Params_Control_Time:
                s = context.getString(R.string.realtime_data);
                break;
            default: throw new IllegalStateException("Unexpected value: " + id);
        }
        return s;
    }
}
