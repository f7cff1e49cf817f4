/*
 * Decodes a little-endian byte block into a GeneralControlBean and logs the decoded values. After
 * construction with the raw bytes, assembleMessageParameters reads from offset 0 in a fixed order.
 * It skips five header bytes, reads five shorts into the bean, skips five more shorts, then reads
 * the switch-light delay. This needs at least 27 bytes, or a read throws BufferUnderflowException.
 */
package com.soldazo.android.meshauto.transport;

import android.util.Log;

import com.soldazo.android.meshauto.setup.bean.GeneralControlBean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VendorModelCustomeReadSet{

    private static final String TAG = VendorModelCustomeReadSet.class.getSimpleName();
    /**
     * Kept as given, not copied; each decode wraps it afresh, so repeated calls return equal
     * beans.
     */
    private final byte[] params;

    public VendorModelCustomeReadSet(final byte[] params) {


        this.params = params;

    }

    public GeneralControlBean assembleMessageParameters() {

        GeneralControlBean generalControlBean = new GeneralControlBean();

        // Little-endian, so bytes 0x2C 0x01 at offsets 5–6 give a brightness of 300.
        final ByteBuffer paramsBuffer = ByteBuffer.wrap(params).order(ByteOrder.LITTLE_ENDIAN);

        // The five single bytes at offsets 0–4 are read only to move past them.
        paramsBuffer.get();
        paramsBuffer.get();
        paramsBuffer.get();
        paramsBuffer.get();
        paramsBuffer.get();

        generalControlBean.setDeviceBrightness(paramsBuffer.getShort());
        generalControlBean.setLoadSwitch(paramsBuffer.getShort());
        generalControlBean.setBrightnessDuration(paramsBuffer.getShort());
        generalControlBean.setMorningHours(paramsBuffer.getShort());
        generalControlBean.setSleepOpen(paramsBuffer.getShort());

        // These reads skip offsets 15–24 so that the delay is read from offsets 25–26.
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();

        generalControlBean.setDelayTimeOfSwitchLight(paramsBuffer.getShort());

        Log.v(TAG, "设备亮度-Lightness: " + generalControlBean.getDeviceBrightness());
        Log.v(TAG, "负载开关 开/关/自动 loadSwitch： " + generalControlBean.getLoadSwitch());
        Log.v(TAG, "灯亮时长 brightnessDuration： " + generalControlBean.getBrightnessDuration());
        Log.v(TAG, "晨亮时长 morningHours： " + generalControlBean.getMorningHours());
        Log.v(TAG, "休眠打开关闭 sleepOpen： " + generalControlBean.getSleepOpen());
        Log.v(TAG, "开关灯延时时间 DelayTimeOfSwitchLight： " + generalControlBean.getDelayTimeOfSwitchLight());

        return generalControlBean;
    }





}
