/*
 * Builds and runs the battery settings page: battery type and count, an optional custom group
 * (over-discharge voltage, charge voltage, charge current), an optional temperature-control group
 * (charge and discharge temperature ranges), and an energy-saving level with three voltage
 * thresholds and three power ranges. onCreateView inflates the layout once and loads a
 * ParameterControlBean from cached JSON or from resource defaults. initData pushes that bean into
 * the widgets, and then listeners are attached and the read/write mode applied. Changing the
 * battery type, the count or, at an intelligent level, either voltage recomputes dependent
 * defaults through setBatteryParam, setEnergySavingParam and setEnergySavingParamByLevel, whose
 * thresholds derive from getZ. makeBean_write reads the widgets back into a bean, and the static
 * optType decides read-only or editable behaviour for every instance.
 */
package com.soldazo.android.meshauto.setup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.enm.OptType;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.widget.MyEditText;
import com.soldazo.android.meshauto.widget.MyEditText.OnChangeListener;
import com.soldazo.android.meshauto.widget.MyParamItem1;
import com.soldazo.android.meshauto.widget.MyParamItem2;
import com.soldazo.android.meshauto.widget.MyParamItemEtInt;

public class SetupBatteryFragment extends Fragment implements MyEditText.OnChangeListener {

    private static final String TAG = "SetupBatteryFragment";
    /**
     * Key under which newInstance stores the mode as an int; the mode the class actually reads is
     * the static optType, not this argument.
     */
    private static final String OPT_TYPE = "OPT_TYPE";
    private static final String ARG_SECTION_NUMBER = "section_number";
    private PageViewModel pageViewModel;
    private View rootView;
    /**
     * Spinner labels, filled in initView from string resources in the same order as
     * batteryTypeItemValues.
     */
    private String[] batteryTypeItems = new String[]{};
    /**
     * Type codes paired by position with the four labels (gel, lead-acid, lithium iron phosphate,
     * ternary lithium); setBatteryParam and getZ branch on these codes.
     */
    private int[] batteryTypeItemValues = new int[]{0x01, 0x02, 0x03, 0x04};
    private Spinner spBatteryType;
    private MyParamItemEtInt batteryNum;
    private Switch swCustomBattery;
    private LinearLayout llGroupCustomBattery;
    private MyParamItem1 overVoltage, chargeVoltage, chargeCurrent;
    private Switch swOpenTemperatureControl;
    private LinearLayout llGroupTemperatureControl;
    private MyParamItem2 chargeTemperature, dischargeTemperature;
    private LinearLayout llGroupEnergySavingLevel;
    private MyParamItem1 l1Voltage, l2Voltage, l3Voltage;
    private MyParamItem1 l1PowerRange, l2PowerRange, l3PowerRange;
    private Spinner spEnergySavingLevel;
    /**
     * Current settings source: built from resources in onCreateView, then replaced by the cached
     * bean or by updateData; initData takes every default and range from it.
     */
    private ParameterControlBean parameterControlBean;
    /**
     * Raised in initData so the battery type spinner's next selection callback does not overwrite
     * the loaded voltages with type defaults; that callback clears it again.
     */
    private boolean isinit_Voltage = false;
    /**
     * Raised in initData so the energy-saving spinner's next selection callback does not recompute
     * thresholds over the loaded values; that callback clears it again.
     */
    private boolean isinit_Energy = false;


    /**
     * Stores the section index and an int mode in the arguments; only the index is read back, in
     * onCreate.
     */
    public static SetupBatteryFragment newInstance(int index, int optType) {
        SetupBatteryFragment fragment = new SetupBatteryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        bundle.putInt(OPT_TYPE, optType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section index defaults to 1 when no arguments were supplied.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);

    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Returning the existing view keeps widget state and avoids reloading the cache or
        // registering listeners again when the view is requested a second time.
        if (rootView != null)
            return rootView;
        // Resource-based defaults; updateCacheData may replace them before any widget is filled.
        parameterControlBean = new ParameterControlBean(getResources());
        rootView = inflater.inflate(R.layout.fragment_setup_battery, container, false);
        // Order matters: initView finds the widgets that initData fills, and listeners are
        // attached only after initData so its setChecked calls reach no switch listener yet.
        initView();
        updateCacheData();
        setEvent();
        // With no mode set, every widget keeps its layout-default enabled state.
        if (optType != null)
            setReadWriteModel();
        Log.v(TAG, "蓄电池设置 参数设置完毕");
        return rootView;
    }

    public void updateCacheData() {
        // The last bean saved for the device, as JSON, or null when none exists.
        String parameterControlBean_str = SharedPreferencesUtil.getString("parameterControlBean_Device", null);
        Log.v(TAG, "下发参数设置：" + parameterControlBean_str);
        // A missing or empty string keeps the resource defaults and has initData derive
        // energy-saving values; a cached bean keeps its own stored power ranges.
        if (parameterControlBean_str != null && !parameterControlBean_str.isEmpty()) {
            ParameterControlBean parameterControlBean_temp = new Gson().fromJson(parameterControlBean_str, ParameterControlBean.class);
            // The deserialized bean is given the fragment's resources, as the constructor path
            // receives them, before it replaces the current bean.
            parameterControlBean_temp.setResources(this.getResources());
            parameterControlBean = parameterControlBean_temp;
            initData(false);
        } else
            initData(true);


    }

    private void initView() {
        // Label order must match batteryTypeItemValues, since positions in one array pair with
        // codes in the other.
        batteryTypeItems = new String[]{
                getString(R.string.gel_battery),
                getString(R.string.lead_acid_battery),
                getString(R.string.lithium_iron_phosphate_battery),
                getString(R.string.ternary_lithium_battery),
        };


        spBatteryType = this.rootView.findViewById(R.id.sp_battery_type);
        batteryNum = this.rootView.findViewById(R.id.battery_num);
        // The custom and temperature rows reuse a layout whose shared tv_tip and sw ids are looked
        // up inside each row, so each row gets its own label and switch.
        RelativeLayout in_custom_battery = this.rootView.findViewById(R.id.in_custom_battery);
        TextView tv_tip = in_custom_battery.findViewById(R.id.tv_tip);
        tv_tip.setText(getString(R.string.custom));
        swCustomBattery = in_custom_battery.findViewById(R.id.sw);
        llGroupCustomBattery = this.rootView.findViewById(R.id.ll_group_custom_battery);
        // Initial visibility from the resource-default bean; initData sets it again from whichever
        // bean it ends up using.
        llGroupCustomBattery.setVisibility(parameterControlBean.customBatteryBean.getCustomBattery() == 0 ? View.GONE : View.VISIBLE);
        overVoltage = this.rootView.findViewById(R.id.in_over_voltage);
        chargeVoltage = this.rootView.findViewById(R.id.in_charge_voltage);
        chargeCurrent = this.rootView.findViewById(R.id.in_charge_current);
        RelativeLayout open_temperature_control = this.rootView.findViewById(R.id.in_open_temperature_control);
        TextView open_tv_tip = open_temperature_control.findViewById(R.id.tv_tip);
        open_tv_tip.setText(getString(R.string.temperature_control));
        swOpenTemperatureControl = open_temperature_control.findViewById(R.id.sw);
        llGroupTemperatureControl = this.rootView.findViewById(R.id.ll_group_temperature_control);
        llGroupTemperatureControl.setVisibility(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl() == 0 ? View.GONE : View.VISIBLE);
        chargeTemperature = this.rootView.findViewById(R.id.in_charge_temperature);
        dischargeTemperature = this.rootView.findViewById(R.id.in_discharge_temperature);
        RelativeLayout energy_saving = this.rootView.findViewById(R.id.in_energy_saving_level);
        TextView tvEnergySaving_tv_tip = energy_saving.findViewById(R.id.tv_tip);
        tvEnergySaving_tv_tip.setText(getString(R.string.energy_saving_intelligent_switch));
        spEnergySavingLevel = energy_saving.findViewById(R.id.sp_energy_saving_level);
        llGroupEnergySavingLevel = this.rootView.findViewById(R.id.ll_group_energy_saving_level);
        l1Voltage = this.rootView.findViewById(R.id.in_l1_voltage);
        l2Voltage = this.rootView.findViewById(R.id.in_l2_voltage);
        l3Voltage = this.rootView.findViewById(R.id.in_l3_voltage);
        l1PowerRange = this.rootView.findViewById(R.id.in_l1_power_range);
        l2PowerRange = this.rootView.findViewById(R.id.in_l2_power_range);
        l3PowerRange = this.rootView.findViewById(R.id.in_l3_power_range);

    }

    /**
     * Pushes parameterControlBean into every widget, ranges before values. isinitSetting chooses
     * whether power ranges are derived from the energy-saving level (true) or copied from the bean
     * (false).
     */
    private void initData(boolean isinitSetting) {
        Log.v(TAG, "初始化数据");
        Log.v(TAG, "optType:" + optType);
        //自定义单独设置
        if (optType == OptType.READ) {
            Log.v(TAG, "自定义开关： Read");
            swCustomBattery.setChecked(true);
            llGroupCustomBattery.setVisibility(View.VISIBLE);
        } else {
            Log.v(TAG, "自定义开关： WRITE");
            Log.v(TAG, "parameterControlBean.customBatteryBean.getCustomBattery() : " + parameterControlBean.customBatteryBean.getCustomBattery());
            swCustomBattery.setChecked(parameterControlBean.customBatteryBean.getCustomBattery() == 0 ? false : true);
            llGroupCustomBattery.setVisibility(parameterControlBean.customBatteryBean.getCustomBattery() == 1 ? View.VISIBLE : View.GONE);
        }


        //初始化数据
        ArrayAdapter<String> spBatteryTypeAdapter = new ArrayAdapter<>(this.rootView.getContext(), android.R.layout.simple_spinner_item, batteryTypeItems);
        // 设置下拉列表的风格
        spBatteryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spBatteryType.setAdapter(spBatteryTypeAdapter);
        // The stored type code is mapped back to a spinner position through the same code array.
        spBatteryType.setSelection(UIUtil.getSelectionByValue(batteryTypeItemValues, parameterControlBean.batteryTypeBean.getBatteryType()));
        batteryNum.setTip(getString(R.string.number_battery_strings));
        batteryNum.setMinValue(parameterControlBean.batteryNumBean.getBatteryNumMin());
        batteryNum.setMaxValue(parameterControlBean.batteryNumBean.getBatteryNumMax());
        int batteryNum_default = parameterControlBean.batteryNumBean.getBatteryNum();
        batteryNum.setDefaultValue(batteryNum_default);
        batteryNum.setUnit(getString(R.string.strand));
        swOpenTemperatureControl.setChecked(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl() == 0 ? false : true);
        llGroupTemperatureControl.setVisibility(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl() == 0 ? View.GONE : View.VISIBLE);
        overVoltage.tip.setText(getString(R.string.over_discharge_voltage));
        overVoltage.setMinValue(parameterControlBean.overVoltageBean.getOverVoltageMin());
        overVoltage.setMaxValue(parameterControlBean.overVoltageBean.getOverVoltageMax());
        // Every voltage and current field uses rate 100, while the temperature and power range
        // fields set none.
        overVoltage.setRate(100);
        Log.v(TAG, "过放电压2：" + parameterControlBean.overVoltageBean.getOverVoltage());
        overVoltage.setDefaultValue(parameterControlBean.overVoltageBean.getOverVoltage());
        overVoltage.unit.setText("V");
        chargeVoltage.tip.setText(getString(R.string.charging_voltage));
        chargeVoltage.setMinValue(parameterControlBean.chargeVoltageBean.getChargeVoltageMin());
        chargeVoltage.setMaxValue(parameterControlBean.chargeVoltageBean.getChargeVoltageMax());
        chargeVoltage.setRate(100);
        Log.v(TAG, "充电电压2：" + parameterControlBean.chargeVoltageBean.getChargeVoltage());
        chargeVoltage.setDefaultValue(parameterControlBean.chargeVoltageBean.getChargeVoltage());
        chargeVoltage.unit.setText("V");
        chargeCurrent.tip.setText(getString(R.string.charging_current1));
        chargeCurrent.setMinValue(parameterControlBean.chargeCurrentBean.getChargeCurrentMin());
        chargeCurrent.setMaxValue(parameterControlBean.chargeCurrentBean.getChargeCurrentMax());
        chargeCurrent.setRate(100);
        chargeCurrent.setDefaultValue(parameterControlBean.chargeCurrentBean.getChargeCurrent());
        chargeCurrent.unit.setText("A");
        // Raised only after the voltage defaults are in place; islBatteryType checks it on its
        // next call.
        isinit_Voltage = true;
        chargeTemperature.tip.setText(getString(R.string.charging_temperature_range));
        // Each temperature item has separate bounds for the start and the end of its range, taken
        // from the Min and Max beans respectively.
        chargeTemperature.setStartMinValue(parameterControlBean.chargeTemperatureMinBean.getChargeTemperatureMinMin());
        chargeTemperature.setStartMaxValue(parameterControlBean.chargeTemperatureMinBean.getChargeTemperatureMinMax());
        chargeTemperature.setStartDefaultValue(parameterControlBean.chargeTemperatureMinBean.getChargeTemperatureMin());
        chargeTemperature.setEndMinValue(parameterControlBean.chargeTemperatureMaxBean.getChargeTemperatureMaxMin());
        chargeTemperature.setEndMaxValue(parameterControlBean.chargeTemperatureMaxBean.getChargeTemperatureMaxMax());
        chargeTemperature.setEndDefaultValue(parameterControlBean.chargeTemperatureMaxBean.getChargeTemperatureMax());
        chargeTemperature.unit.setText("℃");
        dischargeTemperature.tip.setText(getString(R.string.discharge_temperature_range));
        dischargeTemperature.setStartMinValue(parameterControlBean.dischargeTemperatureMinBean.getDischargeTemperatureMinMin());
        dischargeTemperature.setStartMaxValue(parameterControlBean.dischargeTemperatureMinBean.getDischargeTemperatureMinMax());
        dischargeTemperature.setStartDefaultValue(parameterControlBean.dischargeTemperatureMinBean.getDischargeTemperatureMin());
        dischargeTemperature.setEndMinValue(parameterControlBean.dischargeTemperatureMaxBean.getDischargeTemperatureMaxMin());
        dischargeTemperature.setEndMaxValue(parameterControlBean.dischargeTemperatureMaxBean.getDischargeTemperatureMaxMax());
        dischargeTemperature.setEndDefaultValue(parameterControlBean.dischargeTemperatureMaxBean.getDischargeTemperatureMax());
        dischargeTemperature.unit.setText("℃");
        //节能智能开关

        String[] energySavingLevelItems = new String[]{
                getString(R.string.close),
                getString(R.string.custom),
                getString(R.string.intelligent_level_one),
                getString(R.string.intelligent_level_two),
                getString(R.string.intelligent_level_three),
        };

        ArrayAdapter<String> spEnergySavingLevelAdapter = new ArrayAdapter<>(this.rootView.getContext(), android.R.layout.simple_spinner_item, energySavingLevelItems);
        // 设置下拉列表的风格
        spEnergySavingLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spEnergySavingLevel.setAdapter(spEnergySavingLevelAdapter);
        spEnergySavingLevel.setVisibility(View.VISIBLE);
        spEnergySavingLevel.setSelection(parameterControlBean.energySavingLevelBean.getEnergySavingLevel());
        // Level 0 (close) hides the thresholds group.
        if (parameterControlBean.energySavingLevelBean.getEnergySavingLevel() == 0)
            llGroupEnergySavingLevel.setVisibility(View.GONE);
        else llGroupEnergySavingLevel.setVisibility(View.VISIBLE);
        Log.v(TAG, "设置初始值 spEnergySavingLevel：");
        l1Voltage.tip.setText(getString(R.string.order_voltage_one));
        l1Voltage.setMinValue(parameterControlBean.l1VoltageBean.getL1VoltageMin());
        // Threshold maxima depend on the bean's battery type and count; setEnergySavingParam
        // recomputes them from the widgets when those change.
        int l1Voltage_max = parameterControlBean.l1VoltageBean.getL1VoltageMax(parameterControlBean.batteryTypeBean.getBatteryType(),parameterControlBean.batteryNumBean.getBatteryNum());
        l1Voltage.setMaxValue(l1Voltage_max);
        int l1Voltage_init = parameterControlBean.l1VoltageBean.getL1Voltage();
        Log.v(TAG, "设置初始值 一阶电压：" + l1Voltage_init);
        l1Voltage.setRate(100);
        l1Voltage.setDefaultValue(l1Voltage_init);
        l1Voltage.unit.setText("V");
        l2Voltage.tip.setText(getString(R.string.order_voltage_two));
        l2Voltage.setMinValue(parameterControlBean.l2VoltageBean.getL2VoltageMin());
        l2Voltage.setMaxValue(parameterControlBean.l2VoltageBean.getL2VoltageMax(parameterControlBean.batteryTypeBean.getBatteryType(),parameterControlBean.batteryNumBean.getBatteryNum()));
        l2Voltage.setRate(100);
        l2Voltage.setDefaultValue(parameterControlBean.l2VoltageBean.getL2Voltage());
        l2Voltage.unit.setText("V");
        l3Voltage.tip.setText(getString(R.string.order_voltage_three));
        l3Voltage.setMinValue(parameterControlBean.l3VoltageBean.getL3VoltageMin());
        l3Voltage.setMaxValue(parameterControlBean.l3VoltageBean.getL3VoltageMax(parameterControlBean.batteryTypeBean.getBatteryType(), parameterControlBean.batteryNumBean.getBatteryNum()));
        l3Voltage.setRate(100);
        l3Voltage.setDefaultValue(parameterControlBean.l3VoltageBean.getL3Voltage());
        l3Voltage.unit.setText("V");
        // Raised after the thresholds are loaded; islEnergySavingLevel checks it on its next call.
        isinit_Energy = true;
        // Only bounds are set for the power ranges here; their values come from the branch at the
        // end.
        l1PowerRange.tip.setText(getString(R.string.order_amplitude_one));
        l1PowerRange.setMinValue(parameterControlBean.l1PowerRangeBean.getL1PowerRangeMin());
        l1PowerRange.setMaxValue(parameterControlBean.l1PowerRangeBean.getL1PowerRangeMax());
        l1PowerRange.unit.setText("%");
        l2PowerRange.tip.setText(getString(R.string.order_amplitude_two));
        l2PowerRange.setMinValue(parameterControlBean.l2PowerRangeBean.getL2PowerRangeMin());
        l2PowerRange.setMaxValue(parameterControlBean.l2PowerRangeBean.getL2PowerRangeMax());
        l2PowerRange.unit.setText("%");
        l3PowerRange.tip.setText(getString(R.string.order_amplitude_three));
        l3PowerRange.setMinValue(parameterControlBean.l3PowerRangeBean.getL3PowerRangeMin());
        l3PowerRange.setMaxValue(parameterControlBean.l3PowerRangeBean.getL3PowerRangeMax());
        l3PowerRange.unit.setText("%");

        // Without a cached bean, power ranges (and, for custom or intelligent levels, thresholds)
        // come from the selected level; with one, only the bean's stored power ranges are copied
        // in.
        if (isinitSetting) {
            Log.v(TAG, "setEnergySavingParam init is true");
            setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());

        } else {
            Log.v(TAG, "setEnergySavingParam init is false");
            setl1Voltage_and_l3PowerRangeParam();
        }


    }

    /**
     * Only OptType.WRITE makes the widgets editable; any other mode disables all sixteen controls
     * and shows both optional groups so their values can be read.
     */
    public void setReadWriteModel() {
        boolean readwrite = false;
        if (optType == OptType.WRITE) {
            readwrite = true;
        } else {
            llGroupCustomBattery.setVisibility(View.VISIBLE);
            llGroupTemperatureControl.setVisibility(View.VISIBLE);
        }
        spBatteryType.setEnabled(readwrite);//电池类型
        batteryNum.setEnabled(readwrite);//电池数量
        swCustomBattery.setEnabled(readwrite);
        overVoltage.setEnabled(readwrite);
        chargeVoltage.setEnabled(readwrite);
        chargeCurrent.setEnabled(readwrite);
        swOpenTemperatureControl.setEnabled(readwrite);
        chargeTemperature.setEnabled(readwrite);
        dischargeTemperature.setEnabled(readwrite);
        spEnergySavingLevel.setEnabled(readwrite);
        l1Voltage.setEnabled(readwrite);
        l2Voltage.setEnabled(readwrite);
        l3Voltage.setEnabled(readwrite);
        l1PowerRange.setEnabled(readwrite);
        l2PowerRange.setEnabled(readwrite);
        l3PowerRange.setEnabled(readwrite);
        Log.v(TAG, " setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());");
    }

    /**
     * Replaces the bean and refills every widget, keeping its stored power ranges; the view must
     * already exist because initData writes to the widgets.
     */
    public void updateData(ParameterControlBean parameterControlBeanUpdate) {
        parameterControlBean = parameterControlBeanUpdate;
        initData(false);
    }

    /**
     * Shows or hides the custom battery fields with the switch; no values change.
     */
    private CompoundButton.OnCheckedChangeListener cclCustomBattery = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            llGroupCustomBattery.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * Spinner position minus one gives the level, so only intelligent levels (positions 2 to 4,
     * levels 1 to 3) recompute thresholds from the new voltage. At close or custom, an edited
     * voltage leaves thresholds untouched. Example: position 3 gives level 2.
     */
    private OnChangeListener ccloverVoltage = new OnChangeListener() {
        @Override
        public void updateParamValue(float value) {
            Log.v(TAG, "OnChangeListener 过放电压1：" + value);
            int selection = spEnergySavingLevel.getSelectedItemPosition() - 1; //智能一阶位置；
            if (selection > 0) {
                Log.v(TAG, "修改一阶电压：" + selection);
                setEnergySavingParamByLevel(selection);
            }
        }
    };
    /**
     * Same rule as ccloverVoltage, since charge voltage also feeds getZ.
     */
    private OnChangeListener cclchargeVoltage = new OnChangeListener() {
        @Override
        public void updateParamValue(float value) {
            Log.v(TAG, "OnChangeListener 充电电压：1" + value);
            int selection = spEnergySavingLevel.getSelectedItemPosition() - 1; //智能一阶位置；
            if (selection > 0) {
                Log.v(TAG, "修改一阶电压1：" + selection);
                setEnergySavingParamByLevel(selection);
            }

        }
    };
    /**
     * Shows or hides the temperature ranges with the switch; values are left as they are.
     */
    private CompoundButton.OnCheckedChangeListener cclOpenTemperatureControl = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            llGroupTemperatureControl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (!isChecked) {
                Log.v(TAG, "温控开关设置：" + isChecked);
            }
        }
    };
    /**
     * Skips the first callback after initData so loaded voltages survive; later type changes reset
     * voltages and current to that type's defaults for the current battery count.
     */
    private AdapterView.OnItemSelectedListener islBatteryType = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.spinner_blue));
            if (!isinit_Voltage) {
                Log.v(TAG, "islBatteryType OnItemSelectedListener");
                setBatteryParam(batteryNum.getCurrentValue());
            }
            // Cleared on every call, so only one callback is skipped per initData.
            isinit_Voltage = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Skips the first callback after initData; later changes toggle the thresholds group and
     * re-derive values for the new position.
     */
    private AdapterView.OnItemSelectedListener islEnergySavingLevel = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.spinner_blue));

            if (!isinit_Energy) {
                Log.v(TAG, "islEnergySavingLevel 节能智能开关 OnItemSelectedListener");
                llGroupEnergySavingLevel.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                setEnergySavingParam(position);
            }
            isinit_Energy = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The battery count widget reports to this fragment's updateParamValue; the battery type
     * listener is set twice with the same object, the second call replacing the first.
     */
    private void setEvent() {
        spBatteryType.setOnItemSelectedListener(islBatteryType);
        batteryNum.setOnChangeListener(this);
        overVoltage.setOnChangeListener(ccloverVoltage);
        chargeVoltage.setOnChangeListener(cclchargeVoltage);
        swCustomBattery.setOnCheckedChangeListener(cclCustomBattery);
        swOpenTemperatureControl.setOnCheckedChangeListener(cclOpenTemperatureControl);
        spBatteryType.setOnItemSelectedListener(islBatteryType);
        spEnergySavingLevel.setOnItemSelectedListener(islEnergySavingLevel);
    }

    /**
     * Sets type defaults scaled by the battery count: charge current 1000, and per-battery
     * over-discharge/charge voltages of 1110/1440 for gel and lead-acid, 280/360 for lithium iron
     * phosphate, and 300/420 for ternary lithium. Example: 4 lithium iron phosphate batteries give
     * 1120 and 1440. An unknown code leaves both voltages unchanged. The energy-saving values are
     * then refreshed from the new voltages.
     */
    private void setBatteryParam(int batNum) {
        Log.v(TAG, "setBatteryParam");
        // READ mode never changes values, and the energy-saving refresh at the end is skipped as
        // well.
        if (optType == OptType.READ) {
            Log.e(TAG, "只读模式");
            return;
        }
        int batteryVal = UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType);
        chargeCurrent.setDefaultValue(1000);
        if (batteryVal == 0x01) {//胶体电池
            overVoltage.setDefaultValue(batNum * 1110);
            chargeVoltage.setDefaultValue(batNum * 1440);
        } else if (batteryVal == 0x02) {//铅酸电池
            overVoltage.setDefaultValue(batNum * 1110);
            chargeVoltage.setDefaultValue(batNum * 1440);
        } else if (batteryVal == 0x03) {//磷酸铁锂
            overVoltage.setDefaultValue(batNum * 280);
            chargeVoltage.setDefaultValue(batNum * 360);
        } else if (batteryVal == 0x04) {//三元锂电池
            overVoltage.setDefaultValue(batNum * 300);
            chargeVoltage.setDefaultValue(batNum * 420);
        }
        Log.v(TAG, "setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition()) 222;");
        setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());
    }


    /**
     * Recomputes the threshold maxima from the widgets' current type and count, then sets values
     * by spinner position. Position 0 restores the bean's power ranges and leaves thresholds as
     * they are. Position 1 also derives level-0 thresholds with power ranges 90/70/50 and keeps
     * them editable. Positions 2 to 4 derive levels 1 to 3 and lock the six fields.
     */
    private void setEnergySavingParam(int position) {
        Log.v(TAG, "setEnergySavingParam：" + position);

        int batteryVal = UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType);
        int batteryNumber = batteryNum.getCurrentValue();
        l1Voltage.setMaxValue(parameterControlBean.l1VoltageBean.getL1VoltageMax(batteryVal, batteryNumber));
        l2Voltage.setMaxValue(parameterControlBean.l2VoltageBean.getL2VoltageMax(batteryVal, batteryNumber));
        l3Voltage.setMaxValue(parameterControlBean.l3VoltageBean.getL3VoltageMax(batteryVal, batteryNumber));

        if (position == 0 || position == 1) {
            int l1voltage = parameterControlBean.l1VoltageBean.getL1Voltage();

            l1PowerRange.setDefaultValue(parameterControlBean.l1PowerRangeBean.getL1PowerRange());
            l2PowerRange.setDefaultValue(parameterControlBean.l2PowerRangeBean.getL2PowerRange());
            l3PowerRange.setDefaultValue(parameterControlBean.l3PowerRangeBean.getL3PowerRange());
            // In READ mode positions 0 and 1 stop here, leaving the fields disabled and the custom
            // thresholds unchanged.
            if (optType == OptType.READ) return;
            l1Voltage.setEnabled(true);
            l2Voltage.setEnabled(true);
            l3Voltage.setEnabled(true);
            l1PowerRange.setEnabled(true);
            l2PowerRange.setEnabled(true);
            l3PowerRange.setEnabled(true);
            if (position == 1) //如果是自定义
            {
                setEnergySavingParamByLevel(position - 1);
            }
        } else {
            // Positions 2 to 4 reach this call even in READ mode.
            setEnergySavingParamByLevel(position - 1);
        }
    }

    /**
     * Copies only the bean's three power ranges; thresholds keep whatever initData set.
     */
    private void setl1Voltage_and_l3PowerRangeParam() {
        l1PowerRange.setDefaultValue(parameterControlBean.l1PowerRangeBean.getL1PowerRange());
        l2PowerRange.setDefaultValue(parameterControlBean.l2PowerRangeBean.getL2PowerRange());
        l3PowerRange.setDefaultValue(parameterControlBean.l3PowerRangeBean.getL3PowerRange());
    }

    /**
     * Places thresholds between the over-discharge voltage x and x plus z (from getZ), at fixed
     * percentages of z: level 0 uses 70/40/10, level 1 uses 80/60/40, level 2 uses 70/50/30 and
     * level 3 uses 60/40/20. Results are truncated to int. Example: x 1120 and z 304 at level 1
     * give 1363, 1302 and 1241.
     */
    private void setEnergySavingParamByLevel(int level) {
        float z = getZ();
        Log.v(TAG, "计算getZ：" + z);

        float x = overVoltage.getCurrentValue();
        // Level 0 percentages, partly overridden below: level 2 keeps l1 at 70, and level 3 keeps
        // l2 at 40.
        int l1 = (int) (x + z * 70 / 100);
        int l2 = (int) (x + z * 40 / 100);
        int l3 = (int) (x + z * 10 / 100);


        if (level == 1) {// 智能一阶
            l1 = (int) (x + z * 80 / 100);
            l2 = (int) (x + z * 60 / 100);
            l3 = (int) (x + z * 40 / 100);
        } else if (level == 2)//智能二阶
        {
            l2 = (int) (x + z * 50 / 100);
            l3 = (int) (x + z * 30 / 100);
        } else if (level == 3)//智能三阶
        {
            l1 = (int) (x + z * 60 / 100);
            l3 = (int) (x + z * 20 / 100);
        }


        Log.v(TAG, "setEnergySavingParamByLevel 一阶电压：" + l1);
        Log.v(TAG, "二阶电压：" + l2);
        Log.v(TAG, "三阶电压：" + l3);
        l1Voltage.setDefaultValue(l1);
        l2Voltage.setDefaultValue(l2);
        l3Voltage.setDefaultValue(l3);
        // Level 0 (custom) keeps the fields editable with power ranges 90/70/50; intelligent
        // levels set 50/35/20 and lock all six fields.
        if (level == 0) {
            l1PowerRange.setDefaultValue(90);
            l2PowerRange.setDefaultValue(70);
            l3PowerRange.setDefaultValue(50);
        } else {
            l1PowerRange.setDefaultValue(50);
            l2PowerRange.setDefaultValue(35);
            l3PowerRange.setDefaultValue(20);
            l1Voltage.setEnabled(false);
            l2Voltage.setEnabled(false);
            l3Voltage.setEnabled(false);
            l1PowerRange.setEnabled(false);
            l2PowerRange.setEnabled(false);
            l3PowerRange.setEnabled(false);
        }

    }

    /**
     * Copies every widget into the given bean and returns that same object. Switches become 1 or
     * 0, and the energy-saving level is stored as the spinner position, matching how initData
     * reads it back.
     */
    public ParameterControlBean makeBean_write(ParameterControlBean parameterControlBeanWrite) {
        parameterControlBeanWrite.batteryTypeBean.setBatteryType(UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType));
        parameterControlBeanWrite.batteryNumBean.setBatteryNum(batteryNum.getCurrentValue());
        parameterControlBeanWrite.customBatteryBean.setCustomBattery(swCustomBattery.isChecked() ? 1 : 0);
        parameterControlBeanWrite.overVoltageBean.setOverVoltage(overVoltage.getCurrentValue());
        parameterControlBeanWrite.chargeVoltageBean.setChargeVoltage(chargeVoltage.getCurrentValue());
        parameterControlBeanWrite.chargeCurrentBean.setChargeCurrent(chargeCurrent.getCurrentValue());
        parameterControlBeanWrite.openTemperatureControlBean.setOpenTemperatureControl(swOpenTemperatureControl.isChecked() ? 1 : 0);
        parameterControlBeanWrite.chargeTemperatureMinBean.setChargeTemperatureMin(chargeTemperature.getCurrentValueMin());
        parameterControlBeanWrite.chargeTemperatureMaxBean.setChargeTemperatureMax(chargeTemperature.getCurrentValueMax());
        parameterControlBeanWrite.dischargeTemperatureMinBean.setDischargeTemperatureMin(dischargeTemperature.getCurrentValueMin());
        parameterControlBeanWrite.dischargeTemperatureMaxBean.setDischargeTemperatureMax(dischargeTemperature.getCurrentValueMax());
        parameterControlBeanWrite.energySavingLevelBean.setEnergySavingLevel(spEnergySavingLevel.getSelectedItemPosition());
        int l1voltage = l1Voltage.getCurrentValue();
        Log.v(TAG, "下发参数 一阶电压：" + l1voltage);
        parameterControlBeanWrite.l1VoltageBean.setL1Voltage(l1Voltage.getCurrentValue());
        int l2voltage = l2Voltage.getCurrentValue();
        parameterControlBeanWrite.l2VoltageBean.setL2Voltage(l2Voltage.getCurrentValue());
        parameterControlBeanWrite.l3VoltageBean.setL3Voltage(l3Voltage.getCurrentValue());
        parameterControlBeanWrite.l1PowerRangeBean.setL1PowerRange(l1PowerRange.getCurrentValue());
        parameterControlBeanWrite.l2PowerRangeBean.setL2PowerRange(l2PowerRange.getCurrentValue());
        parameterControlBeanWrite.l3PowerRangeBean.setL3PowerRange(l3PowerRange.getCurrentValue());
        return parameterControlBeanWrite;
    }

    /**
     * Usable voltage span: charge voltage minus over-discharge voltage, times 95/100; for gel and
     * lead-acid, 80 per battery is first taken off the charge voltage. Example: 4 lithium iron
     * phosphate batteries at 1440 and 1120 give (1440 - 1120) * 0.95 = 304. One lead-acid battery
     * at 1440 and 1110 gives (1360 - 1110) * 0.95 = 237.5.
     */
    private float getZ() {
        int batteryNumber = batteryNum.getCurrentValue();//电池数
        int batteryTypeSelectValue = UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType);//电池型号

        float x = 0.0f;
        if (batteryTypeSelectValue == 1 || batteryTypeSelectValue == 2)
            x = (float) chargeVoltage.getCurrentValue() - batteryNumber * 80;
        else
            x = chargeVoltage.getCurrentValue();//充电电压
        float y = overVoltage.getCurrentValue();//过放电压
        Log.v(TAG, "getZ（）-> x：" + x);
        Log.v(TAG, "getZ（）-> y：" + y);
        float z = (x - y) * 95 / 100;
        return z;
    }

    /**
     * Called by the battery count widget with the new count. setBatteryParam already ends with
     * setEnergySavingParam, so outside READ mode the energy-saving values are computed twice; in
     * READ mode only the second call runs.
     */
    @Override
    public void updateParamValue(float value) {

        setBatteryParam((int) value);
        setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());
    }

    /**
     * Static, so one mode is shared by every instance. initData, setReadWriteModel and the
     * recompute paths read it, and null counts as neither READ nor WRITE.
     */
    static public OptType optType;

    /**
     * Writes the shared static field through the instance; it must be called before onCreateView
     * for the mode to reach the widgets.
     */
    public void setOptType(OptType optType) {
        this.optType = optType;
    }
}
