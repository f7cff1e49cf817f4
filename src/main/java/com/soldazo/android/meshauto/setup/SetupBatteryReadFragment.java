/*
 * Shows battery settings as a read-only form: it fills spinners, switches and numeric items from a
 * ParameterControlBean, then disables every input. onCreateView builds the bean from resources and
 * replaces it with a JSON copy from SharedPreferences when one is cached. It then runs initData to
 * load ranges and values into the widgets, attaches listeners, and applies the read-only state
 * last. Stage voltages for the energy-saving levels are derived from the over-discharge voltage
 * plus a share of Z, which getZ computes from charge voltage, over-discharge voltage, battery type
 * and string count. The isinit flags absorb the spinner callback that follows a programmatic
 * selection, and makeBean_write copies the widgets back into a caller's bean.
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
import com.soldazo.android.meshauto.widget.MyParamItem1;
import com.soldazo.android.meshauto.widget.MyParamItem2;
import com.soldazo.android.meshauto.widget.MyParamItemEtInt;

/**
 * 蓄电池设置（只读）
 */
public class SetupBatteryReadFragment extends Fragment implements MyEditText.OnChangeListener {
    private static final String TAG = "SetupBatteryReadFragment";



    /**
     * Fixed at READ as a static final, so the checks in setBatteryParam and setEnergySavingParam
     * always take their read-only path in this class.
     */
    public static final OptType optType = OptType.READ;

    /**
     * Holds the section index that onCreate reads from the arguments.
     */
    private PageViewModel pageViewModel;

    /**
     * Source of every range and value shown. It is built from resources in onCreateView, then
     * replaced by the cached JSON copy in updateCacheData or by the argument of updateData.
     * initView reads it before the cache is applied.
     */
    private ParameterControlBean parameterControlBean;

    // ELB蓄电池类型：
    private String[] batteryTypeItems = {};
    // batteryTypeItems和batteryTypeItemValues位置对应
    private int[] batteryTypeItemValues = {1, 2, 3, 4};

    /**
     * Kept after the first inflate so that onCreateView returns the same view, with its loaded
     * values, when the view is requested again; those later calls skip initView, initData and
     * setEvent.
     */
    private View rootView;
    private Spinner spBatteryType;
    private MyParamItemEtInt batteryNum;
    private Switch swCustomBattery;
    private LinearLayout llGroupCustomBattery;
    private MyParamItem1 overVoltage; // 过放电电压
    private MyParamItem1 chargeVoltage; // 充电电压
    private MyParamItem1 chargeCurrent; // 充电电流
    private MyParamItem2 chargeTemperature; // 充电温度
    private Switch swOpenTemperatureControl;
    private LinearLayout llGroupTemperatureControl;
    private MyParamItem2 dischargeTemperature; // 放电温度

    private Spinner spEnergySavingLevel;
    private LinearLayout llGroupEnergySavingLevel;
    private MyParamItem1 l1Voltage;
    private MyParamItem1 l2Voltage;
    private MyParamItem1 l3Voltage;
    private MyParamItem1 l1PowerRange;
    private MyParamItem1 l2PowerRange;
    private MyParamItem1 l3PowerRange;

    /**
     * Set by initData so the next battery-type selection callback does no recomputation; the
     * callback clears it whether or not it skipped work.
     */
    private boolean isinit_Voltage = false;
    /**
     * Same guard for the energy-saving spinner: set in initData, it keeps the first callback from
     * changing the group's visibility or the stage values loaded from the bean.
     */
    private boolean isinit_Energy = false;

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String OPT_TYPE = "OPT_TYPE";


    /**
     * 蓄电池 客户自定义监听事件
     */
    private CompoundButton.OnCheckedChangeListener cclCustomBattery = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only visibility changes; the bean is not touched until makeBean_write reads the
            // switch state.
            llGroupCustomBattery.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };

    //过放电压改变
    private MyEditText.OnChangeListener ccloverVoltage = new MyEditText.OnChangeListener() {
        @Override
        public void updateParamValue(float currentValue) {

            // Recomputes stage voltages only for the intelligent levels: spinner positions 2 to 4
            // become levels 1 to 3. Close (0) and Custom (1) become -1 and 0 and leave the stage
            // fields as they are.
            int currentposion = spEnergySavingLevel.getSelectedItemPosition();
            Log.v(TAG, "OnChangeListener 过放电压1：" + currentValue);
            currentposion = currentposion - 1; //先将position减1，第一个为关闭
            if (currentposion > 0) {
                Log.v(TAG, "修改一阶电压：" + currentposion);
                setEnergySavingParamByLevel(currentposion);
            }
        }
    };

    // 充电电压
    private MyEditText.OnChangeListener cclchargeVoltage = new MyEditText.OnChangeListener() {
        @Override
        public void updateParamValue(float currentValue) {
            // Same level rule as the over-discharge listener; a new charge voltage changes X in
            // getZ and therefore every computed stage voltage.
            int currentposion = spEnergySavingLevel.getSelectedItemPosition();
            Log.v(TAG, "OnChangeListener 充电电压：1"  + currentValue);
            currentposion = currentposion - 1;
            if (currentposion > 0) {
                Log.v(TAG, "修改一阶电压1：" + currentposion);
                setEnergySavingParamByLevel(currentposion);
            }
        }
    };

    /**
     * 温控开关 事件
     */
    private CompoundButton.OnCheckedChangeListener cclOpenTemperatureControl = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking hides the group, but setReadWriteModel shows it again whenever it runs
            // afterwards.
            llGroupTemperatureControl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (!isChecked) {
                Log.v(TAG, "温控开关设置：" + isChecked);
            }
        }
    };


    /**
     * 电池类型 改变选择事件
     */
    private AdapterView.OnItemSelectedListener islBatteryType = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The cast relies on android.R.layout.simple_spinner_item, whose root is a TextView.
            // The closed spinner text is recoloured on every callback, including the one that is
            // skipped below.
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R.color.spinner_blue));

            // After a user selection, setBatteryParam runs with the current string count; in read
            // mode that call only logs.
            if (!isinit_Voltage) {
                Log.v(TAG, "islBatteryType OnItemSelectedListener");

                // 1. 获取当前的电池组串数
                int batNum = batteryNum.getCurrentValue();

                // 2. 设置电池参数
                setBatteryParam(batNum);
            }

            // Cleared unconditionally, so each initData run suppresses only one callback.
            isinit_Voltage = false;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 节能智能开关 改变选择事件
     */
    private AdapterView.OnItemSelectedListener islEnergySavingLevel = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R.color.spinner_blue));

            // Position 0 (Close) hides the stage group and any other position shows it;
            // setEnergySavingParam then refreshes the maxima and values for that position.
            if (!isinit_Energy) {
                Log.v(TAG, "islEnergySavingLevel 节能智能开关 OnItemSelectedListener");

                // 选中关闭时隐藏
                llGroupEnergySavingLevel.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                // 设置节能智能数据
                setEnergySavingParam(position);
            }

            isinit_Energy = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The section index goes into the argument Bundle, which the fragment keeps across recreation;
     * onCreate reads it back.
     */
    public static SetupBatteryReadFragment newInstance(int index) {
        SetupBatteryReadFragment fragment = new SetupBatteryReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each page instance gets its own PageViewModel.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Defaults to 1 when the fragment was created without arguments.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        pageViewModel.setIndex(index);


    }

    /**
     * Order matters here. initView reads parameterControlBean, so the bean is created first.
     * updateCacheData may swap it before initData fills the widgets. Listeners are attached only
     * after loading, so the initial setChecked calls do not reach the switch listeners.
     * setReadWriteModel runs last, so nothing it disables is re-enabled by loading.
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {

        // Returning the cached view keeps the loaded values and avoids attaching the listeners a
        // second time.
        if (rootView != null) {
            return rootView;
        }

        // Default bean whose ranges come from resources; initView needs it before any cache is
        // read.
        parameterControlBean = new ParameterControlBean(getResources());

        rootView = inflater.inflate(R.layout.fragment_setup_battery, container, false);

        initView();

        updateCacheData();

        setEvent();
        setReadWriteModel();

        Log.v(TAG, "蓄电池设置 参数设置完毕");
        return rootView;
    }


    /**
     * Called when the string count changes, because setEvent registers this fragment on
     * batteryNum. The value is truncated to int, and setBatteryParam only logs in read mode.
     * setEnergySavingParam then recomputes the stage maxima for the new count and, for spinner
     * positions 2 to 4, the stage voltages, since getZ subtracts 80 per string for type values 1
     * and 2.
     */
    @Override
    public void updateParamValue(float currentValue) {
        int batNum = (int) currentValue;

        setBatteryParam(batNum);

        // 更新节能智能设置的 一阶、二阶、三阶的电压
        int type = spEnergySavingLevel.getSelectedItemPosition();
        setEnergySavingParam(type);


    }

    /** 更新缓存的数据
     *
     */
    public void updateCacheData() {
        // 从缓存数据读取
        String parameterControlBean_device = SharedPreferencesUtil.getString("parameterControlBean_Device", null);
        // A null or empty string means nothing is cached: the resource-built bean is kept and
        // initData(true) computes the stage values. Malformed JSON makes Gson throw
        // JsonSyntaxException, which is not caught here.
        Log.v(TAG, "下发参数设置："+parameterControlBean_device);

        if (parameterControlBean_device == null || parameterControlBean_device.isEmpty()) {
            // 缓存没有数据，保持初始数据
            initData(true);
        }else{
            // 缓存中拿到数据，使用缓存数据进行初始化
            ParameterControlBean bean = new Gson().fromJson(parameterControlBean_device, ParameterControlBean.class);

            // Gson fills the bean without calling the Resources constructor, so Resources are
            // attached before the bean is used.
            bean.setResources(getResources());

            parameterControlBean = bean;

            // false keeps the cached stage voltages and copies the cached power ranges instead of
            // recomputing them from the level.
            initData(false);
        }

    }

    /**
     * 初始化View
     * 这块主要是对Layout初始化
     */
    private void initView() {

        // The order must match batteryTypeItemValues index for index, since spinner positions are
        // turned into the values 1 to 4 and getZ treats values 1 and 2 differently.
        batteryTypeItems = new String[]{
                getString(R.string.gel_battery),
                getString(R.string.lead_acid_battery),
                getString(R.string.lithium_iron_phosphate_battery),
                getString(R.string.ternary_lithium_battery),
        };

        // 电池类型
        spBatteryType = rootView.findViewById(R.id.sp_battery_type);

        // 电池组串数
        batteryNum = rootView.findViewById(R.id.battery_num);

        // 客户自定义
        RelativeLayout inCustomBattery = rootView.findViewById(R.id.in_custom_battery);
        // The included rows reuse the ids tv_tip and sw, so each lookup is made inside its own
        // include rather than on rootView.
        TextView tvTip = inCustomBattery.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.custom));
        swCustomBattery = inCustomBattery.findViewById(R.id.sw);
        llGroupCustomBattery = rootView.findViewById(R.id.ll_group_custom_battery);
        // Uses the resource-built bean, because the cache has not been read yet; initData and
        // setReadWriteModel set this visibility again.
        llGroupCustomBattery.setVisibility(parameterControlBean.customBatteryBean.getCustomBattery() == 0 ? View.GONE : View.VISIBLE);

        // 过放电压
        overVoltage = rootView.findViewById(R.id.in_over_voltage);
        // 充电电压
        chargeVoltage = rootView.findViewById(R.id.in_charge_voltage);
        // 充电电流
        chargeCurrent = rootView.findViewById(R.id.in_charge_current);

        // 温度控制
        RelativeLayout inTemperatureControl = rootView.findViewById(R.id.in_open_temperature_control);
        tvTip = inTemperatureControl.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.temperature_control));
        swOpenTemperatureControl = inTemperatureControl.findViewById(R.id.sw);
        llGroupTemperatureControl = rootView.findViewById(R.id.ll_group_temperature_control);
        // Also uses the pre-cache bean; setReadWriteModel later shows this group regardless of the
        // switch.
        llGroupTemperatureControl.setVisibility(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl() == 0 ? View.GONE : View.VISIBLE);
        // 充电温度
        chargeTemperature = rootView.findViewById(R.id.in_charge_temperature);
        // 放电温度
        dischargeTemperature = rootView.findViewById(R.id.in_discharge_temperature);


        // 节能智能开关
        RelativeLayout inEnergySavingLevel = rootView.findViewById(R.id.in_energy_saving_level);
        tvTip = inEnergySavingLevel.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.energy_saving_intelligent_switch));
        spEnergySavingLevel = inEnergySavingLevel.findViewById(R.id.sp_energy_saving_level);
        llGroupEnergySavingLevel = rootView.findViewById(R.id.ll_group_energy_saving_level);
        l1Voltage = rootView.findViewById(R.id.in_l1_voltage);
        l2Voltage = rootView.findViewById(R.id.in_l2_voltage);
        l3Voltage = rootView.findViewById(R.id.in_l3_voltage);
        l1PowerRange = rootView.findViewById(R.id.in_l1_power_range);
        l2PowerRange = rootView.findViewById(R.id.in_l2_power_range);
        l3PowerRange = rootView.findViewById(R.id.in_l3_power_range);


    }

    /**
     * 初始化数据
     */
    private void initData(boolean init) {
        // Only sets widget ranges and values. Listeners are absent on the first call from
        // onCreateView but attached when updateData calls it, so the switch listeners then fire on
        // setChecked.
        Log.v(TAG, "初始化数据");

        // 客户自定义 默认：开
        swCustomBattery.setChecked(true);
        // The group is shown regardless of the bean's customBattery value, matching the switch
        // forced on above.
        llGroupCustomBattery.setVisibility(View.VISIBLE);

        // 电池类型
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(rootView.getContext(), android.R.layout.simple_spinner_item, batteryTypeItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter is built on each call. The stored battery type is a value, not a position,
        // so it is looked up in batteryTypeItemValues, whose indexes line up with
        // batteryTypeItems.
        spBatteryType.setAdapter(adapter);
        // 根据电池类型的值找到对应的位置
        spBatteryType.setSelection(UIUtil.getSelectionByValue(batteryTypeItemValues,  parameterControlBean.batteryTypeBean.getBatteryType()));

        // 电池组串数
        batteryNum.setTip(getString(R.string.number_battery_strings));
        // The string count set here feeds getZ and the stage-voltage maxima in
        // setEnergySavingParam.
        batteryNum.setMinValue(parameterControlBean.batteryNumBean.getBatteryNumMin());
        batteryNum.setMaxValue(parameterControlBean.batteryNumBean.getBatteryNumMax());
        int defaultNum = parameterControlBean.batteryNumBean.getBatteryNum();
        batteryNum.setDefaultValue(defaultNum);
        batteryNum.setUnit(getString(R.string.strand));

        // 温控开关
        swOpenTemperatureControl.setChecked(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl() == 0 ? false : true);
        // When the control is on, the group's current visibility is left untouched.
        if (parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl() == 0) {
            // 关闭
            llGroupTemperatureControl.setVisibility(View.GONE);
        }

        overVoltage.tip.setText(getString(R.string.over_discharge_voltage));
        overVoltage.setMinValue(parameterControlBean.overVoltageBean.getOverVoltageMin());
        overVoltage.setMaxValue(parameterControlBean.overVoltageBean.getOverVoltageMax());
        overVoltage.setRate(100);
        Log.v(TAG, "过放电压2：" + parameterControlBean.overVoltageBean.getOverVoltage());
        // This voltage is the base from which every computed stage voltage in
        // setEnergySavingParamByLevel starts.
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

        // Set so that the battery-type callback caused by the setSelection above does not run
        // setBatteryParam.
        isinit_Voltage = true;
        chargeTemperature.tip.setText(getString(R.string.charging_temperature_range));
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

        // Positions are the stored level itself: setSelection takes getEnergySavingLevel directly
        // and makeBean_write stores the position back. So 0 is Close, 1 is Custom and 2 to 4 are
        // the intelligent levels.
        String[] energySavingLevelItems = {
                getString(R.string.close),
                getString(R.string.custom),
                getString(R.string.intelligent_level_one),
                getString(R.string.intelligent_level_two),
                getString(R.string.intelligent_level_three),
        };
        adapter = new ArrayAdapter<CharSequence>(rootView.getContext(), android.R.layout.simple_spinner_item, energySavingLevelItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEnergySavingLevel.setAdapter(adapter);
        spEnergySavingLevel.setVisibility(View.VISIBLE);
        spEnergySavingLevel.setSelection(parameterControlBean.energySavingLevelBean.getEnergySavingLevel());
        // Same rule as the energy-saving listener (Close hides the stage group), applied here
        // because that listener skips this first selection.
        if (parameterControlBean.energySavingLevelBean.getEnergySavingLevel() == 0) {
            // 关闭
            llGroupEnergySavingLevel.setVisibility(View.GONE);
        } else {
            llGroupEnergySavingLevel.setVisibility(View.VISIBLE);
        }
        Log.v(TAG, "设置初始值 spEnergySavingLevel：");

        l1Voltage.tip.setText(getString(R.string.order_voltage_one));
        l1Voltage.setMinValue(parameterControlBean.l1VoltageBean.getL1VoltageMin());
        // These maxima use the bean's type value and string count; setEnergySavingParam later
        // reads the spinner and the batteryNum widget instead.
        int bt = parameterControlBean.batteryTypeBean.getBatteryType();
        int bs = parameterControlBean.batteryNumBean.getBatteryNum();
        int maxValue = parameterControlBean.l1VoltageBean.getL1VoltageMax(bt, bs);
        l1Voltage.setMaxValue(maxValue);

        // This is the bean's stored stage voltage; with init true it may be overwritten below for
        // intelligent levels.
        int l1VoltageValue = parameterControlBean.l1VoltageBean.getL1Voltage();
        Log.v(TAG, "设置初始值 一阶电压：" + l1VoltageValue);
        l1Voltage.setRate(100);
        l1Voltage.setDefaultValue(l1VoltageValue);
        l1Voltage.unit.setText("V");


        l2Voltage.tip.setText(getString(R.string.order_voltage_two));
        l2Voltage.setMinValue(parameterControlBean.l2VoltageBean.getL2VoltageMin());
        maxValue = parameterControlBean.l2VoltageBean.getL2VoltageMax(bt, bs);
        l2Voltage.setMaxValue(maxValue);
        l2Voltage.setRate(100);
        l2Voltage.setDefaultValue(parameterControlBean.l2VoltageBean.getL2Voltage());
        l2Voltage.unit.setText("V");

        l3Voltage.tip.setText(getString(R.string.order_voltage_three));
        l3Voltage.setMinValue(parameterControlBean.l3VoltageBean.getL3VoltageMin());
        maxValue = parameterControlBean.l3VoltageBean.getL3VoltageMax(bt, bs);
        l3Voltage.setMaxValue(maxValue);
        l3Voltage.setRate(100);
        l3Voltage.setDefaultValue(parameterControlBean.l3VoltageBean.getL3Voltage());
        l3Voltage.unit.setText("V");

        // Set so that the energy-saving callback from the setSelection above keeps the visibility
        // and values chosen here.
        isinit_Energy = true;
        // No default power range is set at this point; values come from setEnergySavingParam or
        // setl1Voltage_and_l3PowerRangeParam below.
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


        // With default data, the selected level drives the stage values: positions 2 to 4 compute
        // them, while 0 and 1 take the bean's power ranges. With cached data, only the bean's
        // power ranges are copied and the stage voltages stay as loaded.
        if (init) {
            Log.v(TAG, "setEnergySavingParam init is true");
            // 1. 计算一阶电压、二阶电压、三阶电压、一阶电压幅度、二阶电压幅度、三阶电压幅度
            setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());

        } else {
            Log.v(TAG, "setEnergySavingParam init is false");
            setl1Voltage_and_l3PowerRangeParam();
        }

    }

    /**
     * Forces the custom and temperature groups visible whatever their switches say, then disables
     * every input. The energy-saving group keeps the visibility chosen by its level.
     */
    public void setReadWriteModel(){

        llGroupCustomBattery.setVisibility(View.VISIBLE);
        llGroupTemperatureControl.setVisibility(View.VISIBLE);

        spBatteryType.setEnabled(false);
        batteryNum.setEnabled(false);

        // 客户自定义
        swCustomBattery.setEnabled(false);

        // 过放电压
        overVoltage.setEnabled(false);

        // 充电电压
        chargeVoltage.setEnabled(false);
        // 充电电流
        chargeCurrent.setEnabled(false);

        // 温控开关
        swOpenTemperatureControl.setEnabled(false);

        chargeTemperature.setEnabled(false);

        dischargeTemperature.setEnabled(false);


        // 节能智能开关
        spEnergySavingLevel.setEnabled(false);

        l1Voltage.setEnabled(false);
        l2Voltage.setEnabled(false);
        l3Voltage.setEnabled(false);
        l1PowerRange.setEnabled(false);
        l2PowerRange.setEnabled(false);
        l3PowerRange.setEnabled(false);

        Log.v(TAG, " setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());");



    }

    /**
     * Replaces the bean and reloads without recomputing stage voltages. Listeners are already
     * attached at this point, so setChecked here reaches cclOpenTemperatureControl and can hide
     * the temperature group; the read-only visibility is then applied again. If the battery-type
     * selection does not change, isinit_Voltage stays set until the next user selection.
     */
    public void updateData(ParameterControlBean parameterControlBean) {
        this.parameterControlBean = parameterControlBean;
        initData(false);
        setReadWriteModel();
    }

    /**
     * 设置事件监听
     */
    private void setEvent() {
        spBatteryType.setOnItemSelectedListener(islBatteryType);

        // The fragment itself handles string-count changes through updateParamValue.
        batteryNum.setOnChangeListener(this);

        // Only over-discharge and charge voltage changes feed the stage computation; charge
        // current and the temperature ranges have no listener.
        overVoltage.setOnChangeListener(ccloverVoltage);

        chargeVoltage.setOnChangeListener(cclchargeVoltage);


        swCustomBattery.setOnCheckedChangeListener(cclCustomBattery);
        swOpenTemperatureControl.setOnCheckedChangeListener(cclOpenTemperatureControl);

        spBatteryType.setOnItemSelectedListener(islBatteryType);
        spEnergySavingLevel.setOnItemSelectedListener(islEnergySavingLevel);


    }

    /**
     * 设置电池参数：只读模式下不做计算
     */
    private void setBatteryParam(int batNum) {
        // Receives the string count but, with optType fixed at READ, only logs; this fragment
        // recalculates no battery ranges.
        Log.v(TAG, "setBatteryParam");

        if (optType == OptType.READ) {
            Log.e(TAG, "只读模式");
        }

    }

    /**
     * position is the energy-saving spinner position. The stage maxima are refreshed first, so the
     * values written afterwards fit the current type and count.
     */
    private void setEnergySavingParam(int position) {

        Log.v(TAG, "setEnergySavingParam：" + position);

        // 1. 补充电池组串数及范围
        int batteryType = UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType);
        // This local shadows the field, so the widget is reached through this.batteryNum.
        int batteryNum = this.batteryNum.getCurrentValue(); // 获取当前的电池组串数
        l1Voltage.setMaxValue(parameterControlBean.l1VoltageBean.getL1VoltageMax(batteryType, batteryNum));
        l2Voltage.setMaxValue(parameterControlBean.l2VoltageBean.getL2VoltageMax(batteryType, batteryNum));
        l3Voltage.setMaxValue(parameterControlBean.l3VoltageBean.getL3VoltageMax(batteryType, batteryNum));

        // 2. 根据当前的选择，重新设置电压、功率范围的Edittext's value
        if (position == 0 || position == 1) {
            // 2.1 关闭、自定义：使用参数中的功率范围进行赋值
            parameterControlBean.l1VoltageBean.getL1Voltage();
            // Close and Custom both show the power ranges stored in the bean.
            l1PowerRange.setDefaultValue(parameterControlBean.l1PowerRangeBean.getL1PowerRange());
            l2PowerRange.setDefaultValue(parameterControlBean.l2PowerRangeBean.getL2PowerRange());
            l3PowerRange.setDefaultValue(parameterControlBean.l3PowerRangeBean.getL3PowerRange());

            // 只读模式不可修改
            if (optType == OptType.READ) {
                // optType is READ, so Close and Custom stop here: stage voltages keep their values
                // and the six fields stay disabled.
                return;
            }

            l1Voltage.setEnabled(true);
            l2Voltage.setEnabled(true);
            l3Voltage.setEnabled(true);
            l1PowerRange.setEnabled(true);
            l2PowerRange.setEnabled(true);
            l3PowerRange.setEnabled(true);

            if (position == 1) {
                // Custom maps to level 0, which uses the 70/40/10 percentages and the 90/70/50
                // power ranges.
                setEnergySavingParamByLevel(position - 1); //计算一阶，2阶，3阶数据
            }


        } else {
            // 2.2 智能：根据不同的等级进行计算，注意第一个为关闭
            setEnergySavingParamByLevel(position - 1); //计算一阶，2阶，3阶数据

        }


    }

    /**
     * 使用参数中的一阶、二阶、三阶功率幅度
     */
    private void setl1Voltage_and_l3PowerRangeParam() {
        // Used for cached data: copies the stored power ranges and leaves the stage voltages
        // exactly as loaded.
        l1PowerRange.setDefaultValue(parameterControlBean.l1PowerRangeBean.getL1PowerRange());
        l2PowerRange.setDefaultValue(parameterControlBean.l2PowerRangeBean.getL2PowerRange());
        l3PowerRange.setDefaultValue(parameterControlBean.l3PowerRangeBean.getL3PowerRange());
    }

    /**
     * 根据等级计算一阶电压、二阶电压、三阶电压，并设置一阶、二阶、三阶功率幅度
     */
    private void setEnergySavingParamByLevel(int currentLevel) {
        // 获取 Z 值
        float z = (float) 0.0;
        // L1, L2 and L3 are percentages of Z added to the over-discharge voltage; 70/40/10 stays
        // in effect for level 0 and for any value outside 1 to 3.
        float L1 = (float) 70.0;
        float L2 = (float) 40.0;
        float L3 = (float) 10.0;

        z = getZ();

        Log.v(TAG, "计算getZ：" + z);
        // 计算
        float current = overVoltage.getCurrentValue();


        // Computed with the fallback percentages; the branches below recompute only for levels 1
        // to 3. Each result is truncated to int.
        int Ou1 = (int) (current + z * L1 / 100);
        int Ou2 = (int) (current + z * L2 / 100);
        int Ou3 = (int) (current + z * L3 / 100);

        // 1. 根据不同的等级进行计算，注意第一个为关闭
        if (currentLevel == 1) {
            L1 = 80;
            L2 = 60;
            L3 = 40;
            // Example for level 1 with over-discharge 1000 and Z 500: 1000+400=1400,
            // 1000+300=1300, 1000+200=1200.
            Ou1 = (int) (current + z * L1 / 100);
            Ou2 = (int) (current + z * L2 / 100);
            Ou3 = (int) (current + z * L3 / 100);
        } else if (currentLevel == 2) {
            L1 = 70;
            L2 = 50;
            L3 = 30;
            Ou1 = (int) (current + z * L1 / 100);
            Ou2 = (int) (current + z * L2 / 100);
            Ou3 = (int) (current + z * L3 / 100);
        } else if (currentLevel == 3) {
            L1 = 60;
            L2 = 40;
            L3 = 20;
            Ou1 = (int) (current + z * L1 / 100);
            Ou2 = (int) (current + z * L2 / 100);
            Ou3 = (int) (current + z * L3 / 100);
        }

        Log.v(TAG, "setEnergySavingParamByLevel 一阶电压：" + Ou1);
        Log.v(TAG, "二阶电压：" + Ou2);
        Log.v(TAG, "三阶电压：" + Ou3);

        // Stage voltages are overwritten for every level, including 0.
        l1Voltage.setDefaultValue(Ou1);
        l2Voltage.setDefaultValue(Ou2);
        l3Voltage.setDefaultValue(Ou3);

        // 2. 启用之后默认值
        if (currentLevel == 0) {
            // 当前等级为0的情况下，幅度范围为90%、70%、50%
            l1PowerRange.setDefaultValue(90);
            // Level 0 gets wider ranges than the intelligent levels and keeps the fields' current
            // enabled state.
            l2PowerRange.setDefaultValue(70);
            l3PowerRange.setDefaultValue(50);
        } else {
            // 当前等级为“一、二、三”的情况下，幅度范围为50%、35%、20%
            l1PowerRange.setDefaultValue(50);
            // Levels 1 to 3 share these ranges; only the voltage percentages above differ between
            // them.
            l2PowerRange.setDefaultValue(35);
            l3PowerRange.setDefaultValue(20);

            // 智能 ： 不可修改
            l1Voltage.setEnabled(false);
            // Locked because these values follow from the level; level 0 does not change the
            // enabled state.
            l2Voltage.setEnabled(false);
            l3Voltage.setEnabled(false);
            l1PowerRange.setEnabled(false);
            l2PowerRange.setEnabled(false);
            l3PowerRange.setEnabled(false);


        }


    }


    /**
     * 添加 蓄电池设置 参数
     */
    public ParameterControlBean makeBean_write(ParameterControlBean parameterControlBean) {

        // Writes into, and returns, the bean passed in rather than parameterControlBean. The
        // battery type is turned from a spinner position back into its value through
        // batteryTypeItemValues, while the energy-saving level is stored as the raw position.
        parameterControlBean.batteryTypeBean.setBatteryType(UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType));
        parameterControlBean.batteryNumBean.setBatteryNum(batteryNum.getCurrentValue());
        // Switches are stored as 1 for on and 0 for off, matching the == 0 checks in initView and
        // initData.
        parameterControlBean.customBatteryBean.setCustomBattery(swCustomBattery.isChecked() ? 1 : 0);
        parameterControlBean.overVoltageBean.setOverVoltage(overVoltage.getCurrentValue());
        parameterControlBean.chargeVoltageBean.setChargeVoltage(chargeVoltage.getCurrentValue());
        parameterControlBean.chargeCurrentBean.setChargeCurrent(chargeCurrent.getCurrentValue());
        parameterControlBean.openTemperatureControlBean.setOpenTemperatureControl(swOpenTemperatureControl.isChecked() ? 1 : 0);
        // Each range widget yields a separate minimum and maximum, stored in separate bean fields.
        parameterControlBean.chargeTemperatureMinBean.setChargeTemperatureMin(chargeTemperature.getCurrentValueMin());
        parameterControlBean.chargeTemperatureMaxBean.setChargeTemperatureMax(chargeTemperature.getCurrentValueMax());
        parameterControlBean.dischargeTemperatureMinBean.setDischargeTemperatureMin(dischargeTemperature.getCurrentValueMin());
        parameterControlBean.dischargeTemperatureMaxBean.setDischargeTemperatureMax(dischargeTemperature.getCurrentValueMax());
        parameterControlBean.energySavingLevelBean.setEnergySavingLevel(spEnergySavingLevel.getSelectedItemPosition());

        int v = l1Voltage.getCurrentValue();
        Log.v(TAG, "下发参数 一阶电压：" + v);

        parameterControlBean.l1VoltageBean.setL1Voltage(l1Voltage.getCurrentValue());
        l2Voltage.getCurrentValue();
        parameterControlBean.l2VoltageBean.setL2Voltage(l2Voltage.getCurrentValue());
        parameterControlBean.l3VoltageBean.setL3Voltage(l3Voltage.getCurrentValue());
        parameterControlBean.l1PowerRangeBean.setL1PowerRange(l1PowerRange.getCurrentValue());
        parameterControlBean.l2PowerRangeBean.setL2PowerRange(l2PowerRange.getCurrentValue());
        parameterControlBean.l3PowerRangeBean.setL3PowerRange(l3PowerRange.getCurrentValue());
        return parameterControlBean;
    }

    /**
     * 计算公式 Z = （X - Y）* 95%
     * 其中X=充电电压（铅酸和胶体为：充电电压-80*组串数）
     * 其中Y=过放电压
     */
    private float getZ() {
        // Example with type value 2, charge voltage 2880, 12 strings and over-discharge 1100: X =
        // 2880 - 960 = 1920, and Z = (1920 - 1100) * 95 / 100 = 779.
        float x = (float) 0.0;
        float y = (float) 0.0;
        float z = (float) 0.0;
        int batteryType = UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType);

        // Values 1 and 2 belong to spinner positions 0 and 1.
        if (batteryType == 1 || batteryType == 2) {
            x = chargeVoltage.getCurrentValue() - 80 * batteryNum.getCurrentValue();
        } else {
            x = chargeVoltage.getCurrentValue();
        }

        y = overVoltage.getCurrentValue();
        Log.v(TAG, "getZ（）-> x：" + x);
        Log.v(TAG, "getZ（）-> y：" + y);

        // Float arithmetic. Z is negative when X is below the over-discharge voltage, which puts
        // every stage voltage below that voltage.
        z = (x - y) * 95 / 100;

        return z;
    }

}
