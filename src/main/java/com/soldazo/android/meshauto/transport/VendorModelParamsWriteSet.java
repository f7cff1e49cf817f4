/*
 * Builds a vendor-model mesh access message that writes a full set of lighting, battery and
 * temperature settings from a ParameterControlBean as one fixed 118-byte little-endian payload.
 * Both constructors store their inputs and then call assembleMessageParameters. That method
 * derives the key identifier, fills the payload field by field in a fixed order and keeps the
 * result in mParameters. When the target is ObjType.DEVICE the payload is also cut into eight
 * numbered segments. A caller then fetches those segments one at a time through
 * getunpackParameter, moving the index with setSendLeng.
 */
package com.soldazo.android.meshauto.transport;

import android.util.Log;

import com.soldazo.android.meshauto.enm.ObjType;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.utils.CodeUtil;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.GenericMessage;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;
import no.nordicsemi.android.meshprovisioner.utils.SecureUtils;

public class VendorModelParamsWriteSet extends GenericMessage {
    private static final boolean Unpack = true;
    private static final String TAG = VendorModelParamsWriteSet.class.getSimpleName();
    private static final int OP_CODE = 0x00D4;
    /**
     * Buffer capacity for both target types. The puts in assembleMessageParameters fill exactly
     * these 118 bytes, so adding a field without raising this value makes put throw
     * BufferOverflowException. The segmenting in unpackingMessageParameters also assumes this
     * length.
     */
    private static final int Params_SET_TRANSITION_PARAMS_LENGTH = 118;
    private static final int Params_64_65_SET_TRANSITION_PARAMS_LENGTH = 4;
    private static final int Params_66_70_SET_TRANSITION_PARAMS_LENGTH = 10;

    /**
     * One array per segment, header byte first. Only unpackingMessageParameters assigns it, so it
     * stays null for non-DEVICE targets unless that method is called directly.
     */
    protected List<byte[]> unpackParameters;
    private final int mModelIdentifier;
    private final int mCompanyIdentifier;
    /**
     * Index of the segment that getunpackParameter returns; the caller moves it with setSendLeng.
     */
    private int sendLeng = 0;

    private boolean isChangeCode = false;
    /**
     * Source of every field value. It is read during construction, so changing it later does not
     * alter mParameters unless assembleMessageParameters runs again.
     */
    private ParameterControlBean parameterControlBean;
    private ObjType objType;

    /**
     * Constructs VendorModelParamsWriteSet message.
     *
     * @param appKey    {@link ApplicationKey} key for this message.
     * @param companyIdentifier Company Identifier of the Vendor Model
     * @param modelIdentifier   Vendor Model ID to which this message belongs to.
     */
    public VendorModelParamsWriteSet(final ApplicationKey appKey,
                                     final int modelIdentifier,
                                     final int companyIdentifier,
                                     final ParameterControlBean parameterControlBean,
                                     ObjType objType
                                     ) {
        super(appKey);
        this.mModelIdentifier = modelIdentifier;
        this.mCompanyIdentifier = companyIdentifier;
        this.parameterControlBean = parameterControlBean;
        this.objType = objType;
        // Must come after the field assignments: assembly reads parameterControlBean and objType,
        // and would throw NullPointerException if they were still null.
        assembleMessageParameters();
    }

    public VendorModelParamsWriteSet(final ApplicationKey appKey,
                                     final ParameterControlBean parameterControlBean,
                                     ObjType objType) {

        super(appKey);
        // This constructor fixes the model and company identifiers instead of taking them from the
        // caller.
        this.mModelIdentifier = 84148224;
        this.mCompanyIdentifier = 1284;

        this.parameterControlBean = parameterControlBean;

        this.objType = objType;

        // Same ordering rule as the first constructor: assembly runs only after the bean and the
        // target are set.
        assembleMessageParameters();


    }

    /**
     * Assembles the PDU for the VendorModelParamsWriteSet message.
     */
    @Override
    public void assembleMessageParameters() {
        // The AID is derived from the application key with the mesh k4 function, so the message
        // can be matched to its key.
        mAid = SecureUtils.calculateK4(mAppKey.getKey());

        ByteBuffer mParamsBuffer = null;
        if(objType == ObjType.DEVICE)
            mParamsBuffer = ByteBuffer.allocate(Params_SET_TRANSITION_PARAMS_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        else
            mParamsBuffer = ByteBuffer.allocate(Params_SET_TRANSITION_PARAMS_LENGTH).order(ByteOrder.LITTLE_ENDIAN);

        // Two fixed lead bytes open the payload, ahead of the new and old code fields.
        mParamsBuffer.put((byte)0x09);
        mParamsBuffer.put((byte)0x0A);

        String tempNewCode;
        // With the change switch at 1 the new code comes from changeCodeBean. Otherwise the stored
        // OLD_PHONE_CODE is sent as the new code, so both code fields carry the same value.
        if (parameterControlBean.isChangeCode.getLightSwitch() == 1) {
            Log.d(TAG, "taoyj debug 修改识别码");
            tempNewCode = parameterControlBean.changeCodeBean.getchangeCode();
        } else {
            Log.d(TAG, "taoyj debug 不修改识别码");
            tempNewCode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        }
        // The code is a decimal string turned into a 16-bit value: "4660" becomes hex "1234", is
        // padded to four digits, parsed as 0x1234 and written as bytes 34 12 (codes up to 65535
        // fill the two bytes). Empty or non-numeric text and negative numbers throw
        // NumberFormatException.
        String newCodeStr = String.format("%4s", Integer.toHexString(Integer.parseInt(tempNewCode))).replace(" ", "0");
        Log.d(TAG, "taoyj debug 新识别码：" + newCodeStr);
        mParamsBuffer.putShort((short) Integer.parseInt(newCodeStr, 16));

        // The old code defaults to the stored value and is replaced by CodeUtil.getOldPhoneCode()
        // only when a code change is requested. It goes through the same decimal-to-16-bit
        // conversion as the new code and throws in the same cases.
        String tempOldCode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        if (parameterControlBean.isChangeCode.getLightSwitch() == 1) {
            tempOldCode = CodeUtil.getOldPhoneCode();
        }
        String oldCodeStr = String.format("%4s", Integer.toHexString(Integer.parseInt(tempOldCode))).replace(" ", "0");
        Log.d(TAG, "taoyj debug 老识别码： " + oldCodeStr);
        mParamsBuffer.putShort((short) Integer.parseInt(oldCodeStr, 16));

        // Two more fixed bytes precede the settings block.
        mParamsBuffer.put((byte)0x0C);
        mParamsBuffer.put((byte)0x42);
        // Each (short) cast keeps only the low 16 bits, so a value of 70000 would be written as
        // 4464.
        mParamsBuffer.putShort((short)parameterControlBean.inspectionTimeBean.getInspectionTime());
        mParamsBuffer.putShort((short)parameterControlBean.loadWorkingModeBean.getLoadWorkingMode());
        // Integer division by 10 drops the last digit: 1234 is written as 123.
        short mLoadCurrent = (short)(parameterControlBean.loadCurrentBean.getLoadCurrent() / 10);
        Log.d(TAG, "负载电流:" + mLoadCurrent);
        mParamsBuffer.putShort(mLoadCurrent);
        // Times go out as one byte each, minute before hour. Values above 255 keep only their low
        // byte.
        mParamsBuffer.put((byte)parameterControlBean.lightOnTimeMinuteBean.getLightOnTimeMinute());
        mParamsBuffer.put((byte)parameterControlBean.lightOnTimeHourBean.getLightOnTimeHour());
        mParamsBuffer.put((byte)parameterControlBean.lightOffTimeMinuteBean.getLightOffTimeMinute());
        mParamsBuffer.put((byte)parameterControlBean.lightOffTimeHourBean.getLightOffTimeHour());
        mParamsBuffer.put((byte)parameterControlBean.currentTimeMinuteBean.getCurrentTimeMinute());
        mParamsBuffer.put((byte)parameterControlBean.currentTimeHourBean.getCurrentTimeHour());
        // The T1 to T5 and morning light entries are written in three runs in the same order:
        // durations here, manned powers next, and unmanned powers after the sensing fields.
        // Swapping entries moves values into other slots.
        mParamsBuffer.putShort((short)parameterControlBean.t1Bean.getT1Duration());
        mParamsBuffer.putShort((short)parameterControlBean.t2Bean.getT2Duration());
        mParamsBuffer.putShort((short)parameterControlBean.t3Bean.getT3Duration());
        mParamsBuffer.putShort((short)parameterControlBean.t4Bean.getT4Duration());
        mParamsBuffer.putShort((short)parameterControlBean.t5Bean.getT5Duration());
        mParamsBuffer.putShort((short)parameterControlBean.morningLightBean.getMorningLightDuration());
        mParamsBuffer.putShort((short)parameterControlBean.t1Bean.getT1MannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t2Bean.getT2MannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t3Bean.getT3MannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t4Bean.getT4MannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t5Bean.getT5MannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.morningLightBean.getMorningLightMannedPower());
        int bitMorningLightHumanSensation = parameterControlBean.morningLightBean.getMorningLightHumanSensation();
        int bitT5HumanSensation = parameterControlBean.t5Bean.getT5HumanSensation();
        int bitT4HumanSensation = parameterControlBean.t4Bean.getT4HumanSensation();
        int bitT3HumanSensation = parameterControlBean.t3Bean.getT3HumanSensation();
        int bitT2HumanSensation = parameterControlBean.t2Bean.getT2HumanSensation();
        int bitT1HumanSensation = parameterControlBean.t1Bean.getT1HumanSensation();
        // Packs six 0/1 flags into one value, with morning light as bit 5 down to T1 as bit 0,
        // under two leading zero bits. For example, T1 and T3 on gives the string 00000101, which
        // is 5. The string stays eight characters only when each flag is a single digit.
        short humanSensation = MeshParserUtils.bitToByte(MessageFormat.format("00{0}{1}{2}{3}{4}{5}", bitMorningLightHumanSensation, bitT5HumanSensation, bitT4HumanSensation, bitT3HumanSensation, bitT2HumanSensation, bitT1HumanSensation));
        mParamsBuffer.putShort(humanSensation);
        mParamsBuffer.putShort((short)parameterControlBean.delayTomeOfSwitchLightAfterHumanSensationBean.getDelayTimeOfSwitchLightAfterHumanSensation());
        mParamsBuffer.putShort((short)parameterControlBean.t1Bean.getT1UnmannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t2Bean.getT2UnmannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t3Bean.getT3UnmannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t4Bean.getT4UnmannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.t5Bean.getT5UnmannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.morningLightBean.getMorningLightUnmannedPower());
        mParamsBuffer.putShort((short)parameterControlBean.energySavingLevelBean.getEnergySavingLevel());

        mParamsBuffer.putShort((short)parameterControlBean.l1VoltageBean.getL1Voltage());
        mParamsBuffer.putShort((short)parameterControlBean.l2VoltageBean.getL2Voltage());
        mParamsBuffer.putShort((short)parameterControlBean.l3VoltageBean.getL3Voltage());

        mParamsBuffer.putShort((short) parameterControlBean.l1PowerRangeBean.getL1PowerRange());
        mParamsBuffer.putShort((short) parameterControlBean.l2PowerRangeBean.getL2PowerRange());
        mParamsBuffer.putShort((short) parameterControlBean.l3PowerRangeBean.getL3PowerRange());

        mParamsBuffer.putShort((short)parameterControlBean.autoSleepTimeBean.getAutoSleepTime());

        // Five zero shorts fill ten bytes that carry no bean value and keep the fields after them
        // at their positions.
        for (int i = 0; i < 5; i++) {
            mParamsBuffer.putShort((short) 0);
        }
        short mLightControlVoltage = (short)parameterControlBean.lightControlVoltageBean.getLightControlVoltage();
        Log.d(TAG, "光控电压写:" + mLightControlVoltage);
        mParamsBuffer.putShort(mLightControlVoltage);
        mParamsBuffer.putShort((short)parameterControlBean.lightControlTimeBean.getLightControlTime());
        mParamsBuffer.putShort((short)parameterControlBean.lightSwitchBean.getLightSwitch());
        // Another ten zero bytes sit between the light switch and the battery type.
        for (int i = 0; i < 5; i++) {
            mParamsBuffer.putShort((short) 0);
        }
        mParamsBuffer.putShort((short)parameterControlBean.batteryTypeBean.getBatteryType());
        Log.d(TAG, "电池类型 写:" + parameterControlBean.batteryTypeBean.getBatteryType());

        mParamsBuffer.putShort((short)parameterControlBean.batteryNumBean.getBatteryNum());
        Log.d(TAG, "电池串数 写:" + parameterControlBean.batteryNumBean.getBatteryNum());

         // Called after battery type and count are written and before the over-voltage, charge
         // voltage and charge current beans are read. Anything it sets on those beans is therefore
         // what gets written.
         parameterControlBean.setDegaultBatteryParam();

        short mOverVoltage = (short) parameterControlBean.overVoltageBean.getOverVoltage();
        Log.d(TAG, "过放电压 写:" + mOverVoltage);
        mParamsBuffer.putShort(mOverVoltage);

        short mChargeVoltage = (short) parameterControlBean.chargeVoltageBean.getChargeVoltage();
        Log.d(TAG, "充电电压 写:" + mChargeVoltage);
        mParamsBuffer.putShort(mChargeVoltage);

        short mChargeCurrent = (short) parameterControlBean.chargeCurrentBean.getChargeCurrent();
        Log.d(TAG, "充电电流 写:" + mChargeCurrent);
        mParamsBuffer.putShort(mChargeCurrent);

        // Same ordering for temperatures: this runs before the four temperature beans are read.
        parameterControlBean.setDefaultTemperatureParam();

        // Temperatures are signed single bytes in the range -128 to 127, so -10 is written as F6.
        byte mChargeTemperatureMax = (byte) parameterControlBean.chargeTemperatureMaxBean.getChargeTemperatureMax();
        byte mChargeTemperatureMin = (byte) parameterControlBean.chargeTemperatureMinBean.getChargeTemperatureMin();
        Log.d(TAG, "充电温度范围大值 写:" + mChargeTemperatureMax);
        Log.d(TAG, "充电温度范围小值 写:" + mChargeTemperatureMin);
        mParamsBuffer.put(mChargeTemperatureMax);
        mParamsBuffer.put(mChargeTemperatureMin);

        byte mDischargeTemperatureMax = (byte) parameterControlBean.dischargeTemperatureMaxBean.getDischargeTemperatureMax();
        byte mDischargeTemperatureMin = (byte) parameterControlBean.dischargeTemperatureMinBean.getDischargeTemperatureMin();
        Log.d(TAG, "放电温度范围大值 写:" + mDischargeTemperatureMax);
        Log.d(TAG, "放电温度范围小值 写:" + mDischargeTemperatureMin);
        mParamsBuffer.put(mDischargeTemperatureMax);
        mParamsBuffer.put(mDischargeTemperatureMin);

        // Two zero bytes close the payload at 116 + 2 = 118 bytes, filling the buffer exactly.
        for (int i = 0; i < 2; i++) {
            mParamsBuffer.put((byte) 0);
        }
        // array() returns the buffer's whole backing array, all 118 bytes, without trimming it to
        // the position.
        mParameters = mParamsBuffer.array();

        Log.v(TAG, "VendorModelCustomeWriteSet: " + MeshParserUtils.bytesToHex(mParameters, false));
        // Only DEVICE targets are segmented. For other targets mParameters is complete, but both
        // segment getters return null.
        if(objType == objType.DEVICE)
            unpackingMessageParameters();
    }

    /**
     * Splits the parameters into eight segments of up to 15 bytes, each led by a header byte
     * whose high nibble is 8 and whose low nibble is the segment number (1 to 8).
     */
    public void unpackingMessageParameters() {
        // A new list replaces any earlier one, so calling this again rebuilds all eight segments
        // from the current mParameters.
        unpackParameters = new ArrayList<>();
        // Keeps the last four characters of the bit string of 8, the nibble 1000 reused in every
        // header.
        String highNibble = MeshParserUtils.byteToBitString((byte)8).substring(4, 8);
        for (int i = 0; i < 8; i++) {
            ByteBuffer mParamsBuffer;
            // Segments 1 to 7 hold the header plus 15 payload bytes. The eighth holds the header
            // plus the remaining 118 - 7 * 15 = 13 bytes, so its 14-byte buffer is filled exactly;
            // a longer payload would overflow it.
            if (i < 7) {
                mParamsBuffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            } else {
                mParamsBuffer = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
            }
            String lowNibble = MeshParserUtils.byteToBitString((byte)(i+1)).substring(4, 8);
            // Header example: segment 1 gives 1000 0001, byte 0x81, and segment 8 gives 0x88.
            mParamsBuffer.put(MeshParserUtils.bitToByte(highNibble+lowNibble));
            Log.v(TAG, "unpackingMessageParameters->mParameters.length: " + MeshParserUtils.bytesToHex(mParamsBuffer.array(), false));
            Log.v(TAG, MessageFormat.format("unpackingMessageParameters->mParameters 开始位置: {0} -> {1}", 15 * i, 15 * (i + 1)));
            // Segment index i copies payload bytes 15*i through 15*i + 14; for example, index 2
            // takes bytes 30 to 44.
            for (int t = 15 * i; t < 15 * (i + 1); t++) {
                // The bound check stops the last segment at the payload end: with 118 bytes it
                // copies bytes 105 to 117.
                if (t < mParameters.length)
                    mParamsBuffer.put(mParameters[t]);
            }
            Log.v(TAG, "unpackingMessageParameters: " + MeshParserUtils.bytesToHex(mParamsBuffer.array(), false));
            unpackParameters.add(mParamsBuffer.array());
        }
    }

    /**
     * Returns null, not an empty list, when no segments exist.
     */
    public final List<byte[]> getunpackParameters() {
        if (unpackParameters != null && unpackParameters.size() > 0)
            return unpackParameters;
        return null;
    }

    /**
     * Returns the segment at sendLeng, or null once sendLeng reaches the segment count of 8. A
     * negative sendLeng makes get throw IndexOutOfBoundsException.
     */
    public final byte[] getunpackParameter() {
        if (unpackParameters != null && unpackParameters.size() > 0 && unpackParameters.size() > sendLeng) {
            return unpackParameters.get(sendLeng);
        }
        return null;
    }

    /**
     * Returns the op code of this message
     */
    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    public int getSendLeng() {
        return sendLeng;
    }

    /**
     * Accepts any int. getunpackParameter returns null at or above the segment count but throws
     * for a negative index.
     */
    public void setSendLeng(int sendLeng) {
        this.sendLeng = sendLeng;
    }

    public static String getTAG() {
        return TAG;
    }
}
