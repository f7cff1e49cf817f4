/*
 * Holds the temperature-range mode code, which defaults to 0x01.
 * ParameterControlBean.setDefaultTemperatureParam reads it.
 */
package com.soldazo.android.meshauto.setup.bean;

public class OpenTemperatureControlBean {
    /**0x00 : 默认温度范围   0x01 ： 自定义温度范围*/
    private int openTemperatureControl = 0x01;

    /**
     * Returns the raw int code rather than a boolean, despite the is- prefix.
     */
    public int isOpenTemperatureControl() {
        return openTemperatureControl;
    }

    public void setOpenTemperatureControl(int openTemperatureControl) {
        this.openTemperatureControl = openTemperatureControl;
    }
}
