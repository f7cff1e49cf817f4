/*
 * Builds the parameter bytes of a vendor write message with opcode 0xD4 from a GeneralControlBean,
 * a stored identification code and the target ObjType. The constructor stores its inputs and at
 * once calls assembleMessageParameters. That method derives mAid from the application key, packs
 * the fields little-endian into a buffer sized to fit exactly, and stores the buffer's array in
 * mParameters. A DEVICE target gets one extra leading byte, so its block is 25 bytes instead of
 * 24.
 */
package com.soldazo.android.meshauto.transport;

import android.util.Log;

import com.soldazo.android.meshauto.enm.ObjType;
import com.soldazo.android.meshauto.setup.bean.GeneralControlBean;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.GenericMessage;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;
import no.nordicsemi.android.meshprovisioner.utils.SecureUtils;

public class VendorModelCustomeWriteSet extends GenericMessage {
    private static final String TAG = VendorModelCustomeWriteSet.class.getSimpleName();

    /**
     * Returned by getOpCode for every instance.
     */
    private static final int OP_CODE = (0xD4);//Int 212


    private GeneralControlBean generalControlBean;
    private ObjType objType;


    public VendorModelCustomeWriteSet(final ApplicationKey appKey, GeneralControlBean generalControlBean, ObjType objType) {
        super(appKey);
        this.generalControlBean = generalControlBean;
        this.objType = objType;
        // Must follow both field assignments, because assembly reads generalControlBean and
        // objType and would fail on a null bean.
        assembleMessageParameters();//预设参数
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    @Override
    public void assembleMessageParameters() {

        // mAid is the Bluetooth Mesh k4 AID of the application key and is recomputed on every
        // assembly.
        mAid = SecureUtils.calculateK4(mAppKey.getKey());

        Log.v(TAG, "设备亮度-Lightness: " + generalControlBean.getDeviceBrightness());
        Log.v(TAG, "开/关/自动 loadSwitch： " + generalControlBean.getLoadSwitch());
        Log.v(TAG, "运输（休眠） sleepOpen： " + generalControlBean.getSleepOpen());
        Log.v(TAG, "灯亮时长 brightnessDuration： " + generalControlBean.getBrightnessDuration());
        Log.v(TAG, "晨亮时长 morningHours： " + generalControlBean.getMorningHours());

        ByteBuffer  paramsBuffer;
        if (objType == ObjType.DEVICE){
            paramsBuffer = ByteBuffer.allocate(15 + 10).order(ByteOrder.LITTLE_ENDIAN);
            paramsBuffer.put((byte) 0x11);
        } else {
            paramsBuffer = ByteBuffer.allocate(14 + 10).order(ByteOrder.LITTLE_ENDIAN);
        }

        //生理特征（个数+长度）
        paramsBuffer.put((byte) 0x01);
        // 0x0B is 11, the number of shorts written after it: five bean fields, three constants,
        // two codes and the delay.
        paramsBuffer.put((byte) 0x0B);

        // Each int is cast to short, so only its low 16 bits are kept; for example, 70000 is
        // written as 4464.
        paramsBuffer.putShort((short) generalControlBean.getDeviceBrightness());

        paramsBuffer.putShort((short) generalControlBean.getLoadSwitch());
        paramsBuffer.putShort((short) generalControlBean.getBrightnessDuration());
        paramsBuffer.putShort((short) generalControlBean.getMorningHours());
        paramsBuffer.putShort((short) generalControlBean.getSleepOpen());

        paramsBuffer.putShort((short) 0x0000);
        paramsBuffer.putShort((short) 75);
        paramsBuffer.putShort((short) 0x0000);

        // The stored code is parsed as decimal and shown as 4-digit hex, e.g. "300" becomes "12c"
        // and then "012c". An empty or non-numeric value throws NumberFormatException; codes up
        // to 65535 fill the two bytes.
        String oldRecCodeToHex = String.format("%4s",Integer.toHexString(Integer.parseInt(SharedPreferencesUtil.getString("OLD_PHONE_CODE","")))).replace(" ", "0");
        Log.d(TAG, "devuser debug 新识别码：" + oldRecCodeToHex);

        // 蓝牙识别号
        paramsBuffer.putShort((short) Integer.parseInt(oldRecCodeToHex, 16));

        String recCodeToHex = String.format("%4s", Integer.toHexString(Integer.parseInt(SharedPreferencesUtil.getString("OLD_PHONE_CODE","")))).replace(" ", "0");
        Log.d(TAG, "devuser debug 老识别码： " + recCodeToHex);

        // 蓝牙识别号
        paramsBuffer.putShort((short) Integer.parseInt(recCodeToHex, 16));

        paramsBuffer.putShort((short) generalControlBean.getDelayTimeOfSwitchLight());

        // array() returns the whole allocated buffer, and the writes fill it exactly, so no
        // trailing zero bytes are left.
        mParameters = paramsBuffer.array();

        Log.v(TAG, "VendorModelCustomeWriteSet: " + MeshParserUtils.bytesToHex(mParameters, false));

    }



}
