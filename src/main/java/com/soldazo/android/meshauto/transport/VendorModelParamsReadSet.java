/*
 * Decodes a little-endian parameter block into a ParameterControlBean built with the given
 * Resources. assembleMessageParameters walks one buffer from offset 0 in a fixed order, skipping
 * header and unused fields and storing the rest into the bean's sub-beans. byteToBit splits the
 * packed sensing bytes into two-bit zone values. Each field's position follows from the reads
 * before it, so changing any read shifts every later field. The block must hold at least 135
 * bytes, or a read throws BufferUnderflowException.
 */
package com.soldazo.android.meshauto.transport;

import android.content.res.Resources;
import android.util.Log;

import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VendorModelParamsReadSet {

    /**
     * The tag is taken from VendorModelParamsWriteSet, so this class's log lines, and the value
     * getTAG returns, carry that name.
     */
    private static final String TAG = VendorModelParamsWriteSet.class.getSimpleName();
    /**
     * Kept by reference; each decode wraps it again from position 0.
     */
    private final byte[] params;
    private Resources mresources;

    public VendorModelParamsReadSet(final byte[] params, Resources resources) {

        this.params = params;
        this.mresources = resources;
    }

    public ParameterControlBean assembleMessageParameters() {

        ParameterControlBean parameterControlBean = new ParameterControlBean(mresources);

        final ByteBuffer paramsBuffer = ByteBuffer.wrap(params).order(ByteOrder.LITTLE_ENDIAN);
        //生理特征（个数+长度）
        paramsBuffer.get();
        // The five single bytes at offsets 0–4 are only read to advance the position.
        paramsBuffer.get();
        //车型
        paramsBuffer.get();
        //版本编码
        paramsBuffer.get();
        //蓝牙设备识别码
        paramsBuffer.get();
        // The short at offsets 5–6 and the ten shorts at 7–26 are skipped, which puts inspection
        // time at offset 27.
        paramsBuffer.getShort();

        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        // Next come inspection time (27), load mode (29) and load current (31), which is stored
        // times ten, so raw 150 becomes 1500. The six time bytes at 33–38 follow; they are signed,
        // so a byte above 127 reads as negative.
        paramsBuffer.getShort();
        //巡检时间
        parameterControlBean.inspectionTimeBean.setInspectionTime(paramsBuffer.getShort());
        // 出厂负载工作模式
        parameterControlBean.loadWorkingModeBean.setLoadWorkingMode(paramsBuffer.getShort());

        //出厂负载电流
        parameterControlBean.loadCurrentBean.setLoadCurrent(paramsBuffer.getShort() * 10);
        //开灯时间-分
        parameterControlBean.lightOnTimeMinuteBean.setLightOnTimeMinute(paramsBuffer.get());
        //开灯时间-时
        parameterControlBean.lightOnTimeHourBean.setLightOnTimeHour(paramsBuffer.get());
        //关灯时间-分
        parameterControlBean.lightOffTimeMinuteBean.setLightOffTimeMinute(paramsBuffer.get());
        //关灯时间-时
        parameterControlBean.lightOffTimeHourBean.setLightOffTimeHour(paramsBuffer.get());
        //当前时间-分
        parameterControlBean.currentTimeMinuteBean.setCurrentTimeMinute(paramsBuffer.get());
        //当前时间-时
        parameterControlBean.currentTimeHourBean.setCurrentTimeHour(paramsBuffer.get());

        // T1-T5时间bean
        parameterControlBean.t1Bean.setT1Duration(paramsBuffer.getShort());
        // T1 duration was read from offset 39; T2–T5 follow at 41–47 and the morning duration at
        // 49.
        parameterControlBean.t2Bean.setT2Duration(paramsBuffer.getShort());
        parameterControlBean.t3Bean.setT3Duration(paramsBuffer.getShort());
        parameterControlBean.t4Bean.setT4Duration(paramsBuffer.getShort());
        parameterControlBean.t5Bean.setT5Duration(paramsBuffer.getShort());

        // 晨亮 时间bean
        parameterControlBean.morningLightBean.setMorningLightDuration(paramsBuffer.getShort());

        // T1-T5有人功率bean
        parameterControlBean.t1Bean.setT1MannedPower(paramsBuffer.getShort());
        // T1 manned power was read from offset 51; T2–T5 follow at 53–59 and the morning value at
        // 61.
        parameterControlBean.t2Bean.setT2MannedPower(paramsBuffer.getShort());
        parameterControlBean.t3Bean.setT3MannedPower(paramsBuffer.getShort());
        parameterControlBean.t4Bean.setT4MannedPower(paramsBuffer.getShort());
        parameterControlBean.t5Bean.setT5MannedPower(paramsBuffer.getShort());

        // 晨亮有人功率bean
        short morningLightMannedPower = paramsBuffer.getShort();
        parameterControlBean.morningLightBean.setMorningLightMannedPower(morningLightMannedPower);

        // T1-T5、晨亮人体感应bean
        byte byte1 = paramsBuffer.get();
        // byte1 sits at offset 63 and byte2 at offset 64; these two bytes pack the sensitivity of
        // all six zones.
        byte byte2 = paramsBuffer.get();

        // byteToBit gives eight characters with the most significant bit first.
        String byte1Str = byteToBit(byte1);
        String byte2Str = byteToBit(byte2);
        // 每两位二进制字符为一个区的值
        int byte1Str_1 = Integer.parseInt(byte1Str.substring(0, 2));
        // The pairs are parsed as decimal, so a zone value is 0, 1, 10 or 11, not 0–3. The low
        // four bits of byte1 are not used.
        int byte1Str_2 = Integer.parseInt(byte1Str.substring(2, 4));

        // For example, byte2 = 0x9C gives "10011100", so T2 = 10, T1 = 1, T4 = 11 and T3 = 0.
        int byte2Str_1 = Integer.parseInt(byte2Str.substring(0, 2));
        int byte2Str_2 = Integer.parseInt(byte2Str.substring(2, 4));
        int byte2Str_3 = Integer.parseInt(byte2Str.substring(4, 6));
        int byte2Str_4 = Integer.parseInt(byte2Str.substring(6, 8));

        // 晨亮区人体敏感度
        parameterControlBean.morningLightBean.setMorningLightHumanSensation(byte1Str_1);
        // T5区人体敏感度
        parameterControlBean.t5Bean.setT5HumanSensation(byte1Str_2);
        // T4区人体敏感度
        parameterControlBean.t4Bean.setT4HumanSensation(byte2Str_3);
        // T3区人体敏感度
        parameterControlBean.t3Bean.setT3HumanSensation(byte2Str_4);
        // T2区人体敏感度
        parameterControlBean.t2Bean.setT2HumanSensation(byte2Str_1);
        // T1区人体敏感度
        parameterControlBean.t1Bean.setT1HumanSensation(byte2Str_2);


        //开关灯延时时间
        short delayTimeOfSwitchLightAfterHumanSensation = paramsBuffer.getShort();
        // The delay is read from offset 65, right after the two sensing bytes.
        parameterControlBean.delayTomeOfSwitchLightAfterHumanSensationBean.setDelayTimeOfSwitchLightAfterHumanSensation(delayTimeOfSwitchLightAfterHumanSensation);

        // T1-T5无人功率bean
        parameterControlBean.t1Bean.setT1UnmannedPower(paramsBuffer.getShort());
        // T1 unmanned power was read from offset 67; T2–T5 follow at 69–75, morning unmanned power
        // at 77 and the energy-saving level at 79.
        parameterControlBean.t2Bean.setT2UnmannedPower(paramsBuffer.getShort());
        parameterControlBean.t3Bean.setT3UnmannedPower(paramsBuffer.getShort());
        parameterControlBean.t4Bean.setT4UnmannedPower(paramsBuffer.getShort());
        parameterControlBean.t5Bean.setT5UnmannedPower(paramsBuffer.getShort());

        // 晨亮区无人功率bean
        parameterControlBean.morningLightBean.setMorningLightUnmannedPower(paramsBuffer.getShort());
        //出厂负载节能等级
        parameterControlBean.energySavingLevelBean.setEnergySavingLevel(paramsBuffer.getShort());

        // 一阶降功率电压bean
        short l1Voltage = paramsBuffer.getShort();
        // The three voltages come from offsets 81, 83 and 85. Their ranges follow at 87–91 and the
        // auto-sleep time at 93.
        parameterControlBean.l1VoltageBean.setL1Voltage(l1Voltage);
        Log.d(TAG, "一阶降功率电压读取参数：" + l1Voltage);

        // 二阶降功率电压bean
        short l2Voltage = paramsBuffer.getShort();
        parameterControlBean.l2VoltageBean.setL2Voltage(l2Voltage);
        Log.d(TAG, "二阶降功率电压读取参数：" + l2Voltage);

        // 三阶降功率电压bean
        short l3Voltage = paramsBuffer.getShort();
        parameterControlBean.l3VoltageBean.setL3Voltage(l3Voltage);
        Log.d(TAG, "三阶降功率电压读取参数：" + l3Voltage);

        // 一阶有效范围bean
        parameterControlBean.l1PowerRangeBean.setL1PowerRange(paramsBuffer.getShort());
        // 二阶有效范围bean
        parameterControlBean.l2PowerRangeBean.setL2PowerRange(paramsBuffer.getShort());
        // 三阶有效范围bean
        parameterControlBean.l3PowerRangeBean.setL3PowerRange(paramsBuffer.getShort());

        // 关闭自动休眠时间读取
        parameterControlBean.autoSleepTimeBean.setAutoSleepTime(paramsBuffer.getShort());
        // 发电开始日期
        paramsBuffer.getShort();
        // 发电开始年
        paramsBuffer.getShort();
        // 发电开始月
        paramsBuffer.getShort();
        // 发电单位规律应用天数
        paramsBuffer.getShort();
        // 发电单位标准化天数
        paramsBuffer.getShort();

        // 光控电压
        short lightControlVoltage = paramsBuffer.getShort();
        // Read from offset 105, after the five skipped generation shorts at 95–104. Light-control
        // time follows at 107 and the light switch at 109.
        Log.d(TAG, "光控电压读:" + lightControlVoltage);
        parameterControlBean.lightControlVoltageBean.setLightControlVoltage(lightControlVoltage);

        // 光控延时时长
        parameterControlBean.lightControlTimeBean.setLightControlTime(paramsBuffer.getShort());

        // 路灯开关
        parameterControlBean.lightSwitchBean.setLightSwitch(paramsBuffer.getShort());

        // 地图经纬度
        paramsBuffer.getShort();
        // The four map shorts at 111–118 and the battery temperature at 119–120 are skipped.
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        paramsBuffer.getShort();
        // 电池温度
        paramsBuffer.getShort();

        //电池类型
        parameterControlBean.batteryTypeBean.setBatteryType(paramsBuffer.getShort());
        // Battery type comes from offset 121. Count, over-discharge voltage, charge voltage and
        // charge current follow at 123, 125, 127 and 129.
        Log.d(TAG, "电池类型 读:" + parameterControlBean.batteryTypeBean.getBatteryType());
        // 电池串数
        short batteryNum = paramsBuffer.getShort();
        parameterControlBean.batteryNumBean.setBatteryNum(batteryNum);
        Log.d(TAG, "电池串数 读:" + parameterControlBean.batteryNumBean.getBatteryNum());

        // 过放电压
        parameterControlBean.overVoltageBean.setOverVoltage(paramsBuffer.getShort());
        Log.d(TAG, "过放电压 读:" + parameterControlBean.overVoltageBean.getOverVoltage());

        // 充电电压
        parameterControlBean.chargeVoltageBean.setChargeVoltage(paramsBuffer.getShort());
        // 充电电流
        parameterControlBean.chargeCurrentBean.setChargeCurrent(paramsBuffer.getShort());

        // 充电温度范围大小值
        byte chargeTemperatureMax = paramsBuffer.get();
        // The temperature limits are signed single bytes, so 0xF6 reads as -10. The maximum comes
        // first: charge limits are at 131–132 and discharge limits at 133–134.
        byte chargeTemperatureMin = paramsBuffer.get();
        Log.d(TAG, "充电温度范围大值 读:" + chargeTemperatureMax);
        Log.d(TAG, "充电温度范围小值 读:" + chargeTemperatureMin);
        parameterControlBean.chargeTemperatureMaxBean.setChargeTemperatureMax(chargeTemperatureMax);
        parameterControlBean.chargeTemperatureMinBean.setChargeTemperatureMin(chargeTemperatureMin);

        // 放电温度范围大小值
        byte dischargeTemperatureMax = paramsBuffer.get();
        byte dischargeTemperatureMin = paramsBuffer.get();
        Log.d(TAG, "放电温度范围大值 读:" + dischargeTemperatureMax);
        Log.d(TAG, "放电温度范围小值 读:" + dischargeTemperatureMin);
        parameterControlBean.dischargeTemperatureMaxBean.setDischargeTemperatureMax(dischargeTemperatureMax);
        parameterControlBean.dischargeTemperatureMinBean.setDischargeTemperatureMin(dischargeTemperatureMin);

        // Decoding ends at position 135; any further bytes are ignored.
        return parameterControlBean;
    }

    //字符串二进制
    public static String byteToBit(byte b) {
        // Shifting and then masking with 1 leaves each digit as 0 or 1 even for negative bytes, so
        // -1 gives "11111111". The leading "" makes each digit append as text instead of adding up
        // as a number.
        return "" + (byte) ((b >> 7) & 0x1) + (byte) ((b >> 6) & 0x1)
                + (byte) ((b >> 5) & 0x1) + (byte) ((b >> 4) & 0x1)
                + (byte) ((b >> 3) & 0x1) + (byte) ((b >> 2) & 0x1)
                + (byte) ((b >> 1) & 0x1) + (byte) ((b >> 0) & 0x1);
    }

    /**
     * Returns the shared TAG value.
     */
    public static String getTAG() {
        return TAG;
    }
}
