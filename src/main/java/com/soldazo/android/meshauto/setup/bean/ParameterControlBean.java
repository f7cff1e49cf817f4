/*
 * Aggregates the parameter settings, one public sub-bean per value, so callers read and write them
 * directly. Most sub-beans are created by field initializers. The three that show localized labels
 * need Android Resources, so the constructor builds them, and setResources reattaches Resources
 * after serialization has dropped the transient references. Two methods overwrite dependent values
 * from other fields. setDegaultBatteryParam derives the battery voltages and charge current from
 * battery type and count when the battery is not custom. setDefaultTemperatureParam moves each
 * temperature limit to its bean's own bound when the mode code is 0x00.
 */
package com.soldazo.android.meshauto.setup.bean;

import android.content.res.Resources;
import android.util.Log;

public class ParameterControlBean {
    public InspectionTimeBean inspectionTimeBean = new InspectionTimeBean();
    public LoadWorkingModeBean loadWorkingModeBean = new LoadWorkingModeBean();
    public LightOnTimeMinuteBean lightOnTimeMinuteBean = new LightOnTimeMinuteBean();
    public LightOnTimeHourBean lightOnTimeHourBean = new LightOnTimeHourBean();
    public LightOffTimeMinuteBean lightOffTimeMinuteBean = new LightOffTimeMinuteBean();
    public LightOffTimeHourBean lightOffTimeHourBean = new LightOffTimeHourBean();
    public CurrentTimeMinuteBean currentTimeMinuteBean = new CurrentTimeMinuteBean();
    public CurrentTimeHourBean currentTimeHourBean = new CurrentTimeHourBean();
    public T1Bean t1Bean = new T1Bean();
    public T2Bean t2Bean = new T2Bean();
    public T3Bean t3Bean = new T3Bean();
    public T4Bean t4Bean = new T4Bean();
    public T5Bean t5Bean = new T5Bean();
    public MorningLightBean morningLightBean = new MorningLightBean();
    public DelayTomeOfSwitchLightAfterHumanSensationBean delayTomeOfSwitchLightAfterHumanSensationBean = new DelayTomeOfSwitchLightAfterHumanSensationBean();
    public EnergySavingLevelBean energySavingLevelBean = new EnergySavingLevelBean();
    public L1VoltageBean l1VoltageBean = new L1VoltageBean();
    public L2VoltageBean l2VoltageBean = new L2VoltageBean();
    public L3VoltageBean l3VoltageBean = new L3VoltageBean();
    public L1PowerRangeBean l1PowerRangeBean = new L1PowerRangeBean();
    public L2PowerRangeBean l2PowerRangeBean = new L2PowerRangeBean();
    public L3PowerRangeBean l3PowerRangeBean = new L3PowerRangeBean();
    public AutoSleepTimeBean autoSleepTimeBean = new AutoSleepTimeBean();
    public LightSwitchBean lightSwitchBean = new LightSwitchBean();
    /**
     * A second, separate LightSwitchBean instance. It starts at the same default of 1 as
     * lightSwitchBean but changes independently of it.
     */
    public LightSwitchBean isChangeCode = new LightSwitchBean();
    public ChangeCodeBean changeCodeBean = new ChangeCodeBean();
    public BatteryTypeBean batteryTypeBean = new BatteryTypeBean();
    public BatteryNumBean batteryNumBean = new BatteryNumBean();
    public OverVoltageBean overVoltageBean = new OverVoltageBean();
    public ChargeVoltageBean chargeVoltageBean = new ChargeVoltageBean();
    public ChargeCurrentBean chargeCurrentBean = new ChargeCurrentBean();
    public ChargeTemperatureMaxBean chargeTemperatureMaxBean = new ChargeTemperatureMaxBean();
    public ChargeTemperatureMinBean chargeTemperatureMinBean = new ChargeTemperatureMinBean();
    public DischargeTemperatureMaxBean dischargeTemperatureMaxBean = new DischargeTemperatureMaxBean();
    public DischargeTemperatureMinBean dischargeTemperatureMinBean = new DischargeTemperatureMinBean();
    public CustomBatteryBean customBatteryBean = new CustomBatteryBean();
    public OpenTemperatureControlBean openTemperatureControlBean = new OpenTemperatureControlBean();
    public LoadManualTouchTimeBean loadManualTouchTimeBean = new LoadManualTouchTimeBean();
    /**
     * These three stay null until the constructor body runs, because they need Resources and field
     * initializers cannot see the constructor argument.
     */
    public LoadCurrentBean loadCurrentBean;
    public LightControlVoltageBean lightControlVoltageBean;
    public LightControlTimeBean lightControlTimeBean;
    /**
     * Transient, like the Resources fields inside the three sub-beans, so serialization keeps none
     * of them and setResources has to restore all four together.
     */
    private transient Resources mresourcess;

    /**
     * Call this on an instance whose Resources references were lost, for example after it was
     * rebuilt from serialized form, and before any of the tip getters. It needs the three label
     * beans to be non-null; normal construction guarantees that.
     */
    public void setResources(Resources resourcess) {
        mresourcess = resourcess;
        loadCurrentBean.setResourcess(mresourcess);
        lightControlVoltageBean.setResourcess(mresourcess);
        lightControlTimeBean.setResourcess(mresourcess);
    }

    /**
     * Stores Resources first, then builds the three beans that need it. The parameter and the
     * field refer to the same object here, so it makes no difference which one is passed.
     */
    public ParameterControlBean(Resources resourcess) {

        mresourcess = resourcess;
        loadCurrentBean = new LoadCurrentBean(resourcess);
        lightControlVoltageBean = new LightControlVoltageBean(mresourcess);
        lightControlTimeBean = new LightControlTimeBean(mresourcess);
    }

    /**
     * Acts only when the custom-battery flag is 0x00; otherwise nothing changes. It resets the
     * charge current to 1000 and sets the over-voltage and charge voltage to per-battery factors
     * times the battery count. For example, type 0x03 with 4 batteries gives an over-voltage of
     * 1120 and a charge voltage of 1440. The charge-voltage factors match the ceilings in the L1
     * to L3 voltage beans.
     */
    public void setDegaultBatteryParam() {
        String tag = "ParameterControlBean";
        Log.v(tag, "xqz debug 判断是否是自定义电压");
        if (customBatteryBean.getCustomBattery() == 0x00) {

            Log.v(tag, "xqz debug  判断不是自定义电压，设置默认 过放电压、充电电压、充电电流");

            // Type and count are read once at call time, so call this after the battery type or
            // count changes, or the derived voltages will reflect the old values.
            int batType = batteryTypeBean.getBatteryType();
            int batNum = batteryNumBean.getBatteryNum();
            // Set before the type check, so an unrecognized type code still resets the current
            // while leaving both voltages unchanged.
            chargeCurrentBean.setChargeCurrent(1000);
            Log.v(tag, "xqz debug batType : " + batType);
            // Types 0x01 and 0x02 produce identical values: 1110 and 1440 per battery, so 2
            // batteries give 2220 and 2880.
            if (batType == 0x01) {
                Log.v(tag, "xqz debug BATTERY_TYPE_JT : ");
                overVoltageBean.setOverVoltage(batNum * 1110);
                chargeVoltageBean.setChargeVoltage(batNum * 1440);
            } else if (batType == 0x02) {
                Log.v(tag, "xqz debug BATTERY_TYPE_QS : ");
                overVoltageBean.setOverVoltage(batNum * 1110);
                chargeVoltageBean.setChargeVoltage(batNum * 1440);
            } else if (batType == 0x03) {
                Log.v(tag, "xqz debug BATTERY_TYPE_LST : ");
                overVoltageBean.setOverVoltage(batNum * 280);
                chargeVoltageBean.setChargeVoltage(batNum * 360);
            } else if (batType == 0x04) {
                Log.v(tag, "xqz debug BATTERY_TYPE_SY : ");
                overVoltageBean.setOverVoltage(batNum * 300);
                chargeVoltageBean.setChargeVoltage(batNum * 420);
            }
            // These logs show the values after the branch. For an unknown type, they show whatever
            // was stored before.
            Log.v(tag, "xqz debug 过放电压 : " + overVoltageBean.getOverVoltage());
            Log.v(tag, "xqz debug 充电电压 : " + chargeVoltageBean.getChargeVoltage());
            Log.v(tag, "xqz debug 充电电流 : " + chargeCurrentBean.getChargeCurrent());
        }
    }

    /**
     * Acts only when the mode code is 0x00. It sets both minimums to their beans' lowest allowed
     * values and both maximums to their highest allowed values, so each limit spans its full
     * range. Any other code leaves all four values untouched.
     */
    public void setDefaultTemperatureParam() {
        String tag = "ParameterControlBean";
        Log.v(tag, "xqz debug setDefaultTemperatureParam判断是否是自定义温度范围");
        if (openTemperatureControlBean.isOpenTemperatureControl() == 0x00) {
            Log.v(tag, "xqz debug setDefaultTemperatureParam 不是自定义温度范围");
            // Each limit is taken from its own bean's bound getter, so changing a bound in those
            // beans changes what this method applies.
            chargeTemperatureMinBean.setChargeTemperatureMin(chargeTemperatureMinBean.getChargeTemperatureMinMin());
            chargeTemperatureMaxBean.setChargeTemperatureMax(chargeTemperatureMaxBean.getChargeTemperatureMaxMax());
            dischargeTemperatureMinBean.setDischargeTemperatureMin(dischargeTemperatureMinBean.getDischargeTemperatureMinMin());
            dischargeTemperatureMaxBean.setDischargeTemperatureMax(dischargeTemperatureMaxBean.getDischargeTemperatureMaxMax());
        }
    }
}
