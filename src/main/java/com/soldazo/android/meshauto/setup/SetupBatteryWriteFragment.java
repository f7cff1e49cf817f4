/*
 * Builds a settings page for writing battery and energy-saving parameters. It inflates one cached
 * view and fills its widgets from a ParameterControlBean, which comes either from cached JSON in
 * SharedPreferences or from resources. makeBean_write copies the widget values back into a bean.
 * Edits chain together: changing the battery type or the string count resets the over-discharge
 * voltage, charge voltage and charge current. setEnergySavingParam then derives the three stage
 * voltages from getZ and the over-discharge voltage. Two isinit flags, armed during each initData
 * pass, make the first callback from each spinner skip this chain, so loaded values are not
 * overwritten.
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
 * The fragment listens on the battery-count field through its own updateParamValue. The
 * over-discharge and charge voltage fields use the anonymous listeners declared further down.
 */
public class SetupBatteryWriteFragment extends Fragment implements MyEditText.OnChangeListener{
    private static final String TAG = "SetupBatteryWriteFragment";

    public static OptType optType = OptType.WRITE;

    private static final String ARG_SECTION_NUMBER = "section_number";


    private PageViewModel pageViewModel;
    private View rootView;
    /**
     * Spinner labels are filled in initView from string resources, because getString needs the
     * fragment to be attached. The array is empty until then.
     */
    private String[]  batteryTypeItems = new String[]{};
    /**
     * Battery-type codes by spinner position: position 0 is code 1, up to position 3, which is
     * code 4. The bean stores these codes, not positions, and setBatteryParam and getZ branch on
     * them.
     */
    private int[]     batteryTypeItemValues = new int[]{1, 2, 3, 4};

    /**
     * Model read by nearly every method here. updateCacheData or updateData replaces it wholesale,
     * after which initData must run again to show the new values.
     */
    private ParameterControlBean parameterControlBean;

    // 电池类型
    private Spinner        spBatteryType;
    // 电池串数
    private MyParamItemEtInt batteryNum;
    // 自定义
    private Switch         swCustomBattery;
    private LinearLayout   llGroupCustomBattery;
    private MyParamItem1   overVoltage;       // 过放电压
    private MyParamItem1   chargeVoltage;     // 充电电压
    private MyParamItem1   chargeCurrent;     // 充电电流
    // 温度控制
    private Switch         swOpenTemperatureControl;
    private LinearLayout   llGroupTemperatureControl;
    private MyParamItem2   chargeTemperature; //充电温度范围
    private MyParamItem2   dischargeTemperature; //放电温度范围
    // 节能级别
    private Spinner        spEnergySavingLevel;
    private LinearLayout   llGroupEnergySavingLevel;
    private MyParamItem1   l1Voltage;      // 一阶电压（V）
    private MyParamItem1   l2Voltage;      // 二阶电压（V）
    private MyParamItem1   l3Voltage;      // 三阶电压（V）
    private MyParamItem1   l1PowerRange;      // 一阶幅值（%）
    private MyParamItem1   l2PowerRange;      // 二阶幅值（%）
    private MyParamItem1   l3PowerRange;      // 三阶幅值（%）

    /**
     * Stores the section index as a fragment argument so it survives recreation; onCreate reads it
     * back.
     */
    public static SetupBatteryWriteFragment newInstance(int index) {
        SetupBatteryWriteFragment fragment = new SetupBatteryWriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and the index defaults to 1 when no arguments
        // were set.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    /**
     * Only the first call runs the setup sequence below. Later calls return the cached view as-is,
     * so widget contents and listeners persist and nothing is reloaded.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        // 视图只创建一次，之后复用缓存的视图
        if (rootView != null) {
            return rootView;
        }

        // 获取参数控制的信息
        parameterControlBean = new ParameterControlBean(getResources());

        // parameterControlBean is built before inflating because initView reads its custom-battery
        // and temperature-control flags to set the initial group visibility.
        rootView = inflater.inflate(R.layout.fragment_setup_battery, container, false);

        // 初始化控件
        initView();
        // 更新缓存数据
        updateCacheData();
        // 初始化事件
        setEvent();


        // Order matters here. initView must find the widgets before updateCacheData fills them.
        // setEvent attaches listeners afterwards, so the initial setChecked calls do not reach the
        // switch handlers. setReadWriteModel then turns every input on.
        setReadWriteModel();



        return rootView;
    }

    // 更新缓存数据
    public void updateCacheData(){
        //获取缓存的设备参数
        String cachePd =  SharedPreferencesUtil.getString("parameterControlBean_Device", null);
        // A missing or empty cache keeps the resource-built bean and calls initData(true), which
        // computes energy-saving values. A cached bean is shown with initData(false), which
        // restores its stored stage amplitudes instead.
        if (cachePd==null || cachePd.isEmpty()) {
            initData(true);
        } else {
            Gson gson= new Gson();
            ParameterControlBean parameterControlBean = gson.fromJson(cachePd, ParameterControlBean.class);
            // Gson creates the object without the constructor that takes Resources, so they are
            // attached again before the bean is used.
            parameterControlBean.setResources(getResources());
            this.parameterControlBean = parameterControlBean;
            initData(false);
        }
    }


    // 初始化控件
    private void initView(){
        //初始化电池类型下拉框
        batteryTypeItems = new String[]{
                getString(R.string.gel_battery),
                getString(R.string.lead_acid_battery),
                getString(R.string.lithium_iron_phosphate_battery),
                getString(R.string.ternary_lithium_battery)
        };

        // Only looks up widgets and sets labels and the two group visibilities; values are left to
        // initData. It must run after rootView is inflated and parameterControlBean exists.
        spBatteryType       = rootView.findViewById(R.id.sp_battery_type);

        // 电池串数
        batteryNum          = rootView.findViewById(R.id.battery_num);


        // 自定义电池
        RelativeLayout rlCustom = rootView.findViewById(R.id.in_custom_battery);
        ((TextView)rlCustom.findViewById(R.id.tv_tip)).setText(getString(R.string.custom));
        swCustomBattery     = rlCustom.findViewById(R.id.sw);
        llGroupCustomBattery = rootView.findViewById(R.id.ll_group_custom_battery);
        // A stored flag of 0 hides the custom-battery group; any other value shows it.
        llGroupCustomBattery.setVisibility(parameterControlBean.customBatteryBean.getCustomBattery()==0?View.GONE:View.VISIBLE);


        overVoltage         = rootView.findViewById(R.id.in_over_voltage);
        chargeVoltage       = rootView.findViewById(R.id.in_charge_voltage);
        chargeCurrent       = rootView.findViewById(R.id.in_charge_current);



        RelativeLayout rlTemperatureControl = rootView.findViewById(R.id.in_open_temperature_control);
        ((TextView)rlTemperatureControl.findViewById(R.id.tv_tip)).setText(getString(R.string.temperature_control));
        swOpenTemperatureControl     = rlTemperatureControl.findViewById(R.id.sw);
        llGroupTemperatureControl    = rootView.findViewById(R.id.ll_group_temperature_control);
        llGroupTemperatureControl.setVisibility(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl()==0?View.GONE:View.VISIBLE);
        chargeTemperature    = rootView.findViewById(R.id.in_charge_temperature);
        dischargeTemperature = rootView.findViewById(R.id.in_discharge_temperature);

        RelativeLayout rlEnergySavingLevel = rootView.findViewById(R.id.in_energy_saving_level);
        ((TextView)rlEnergySavingLevel.findViewById(R.id.tv_tip)).setText(getString(R.string.energy_saving_intelligent_switch));
        // This spinner sits inside the included row, so it is looked up there rather than on
        // rootView.
        spEnergySavingLevel          = rlEnergySavingLevel.findViewById(R.id.sp_energy_saving_level);
        llGroupEnergySavingLevel    = rootView.findViewById(R.id.ll_group_energy_saving_level);
        l1Voltage   = rootView.findViewById(R.id.in_l1_voltage);
        l2Voltage  = rootView.findViewById(R.id.in_l2_voltage);
        l3Voltage   = rootView.findViewById(R.id.in_l3_voltage);
        l1PowerRange      = rootView.findViewById(R.id.in_l1_power_range);
        l2PowerRange     = rootView.findViewById(R.id.in_l2_power_range);
        l3PowerRange      = rootView.findViewById(R.id.in_l3_power_range);

    }

    // 初始化数据
    private void initData(boolean init){
        // Pushes the current bean into every widget: labels, ranges, rates and starting values.
        // The init argument only decides how the stage amplitudes are filled at the end. The
        // method also arms both isinit flags, so the spinner callbacks that follow setSelection
        // skip their reset logic.
        Log.d(TAG, "初始化数据");

        // 自定义电池
        swCustomBattery.setChecked(parameterControlBean.customBatteryBean.getCustomBattery()==0?false:true);
        llGroupCustomBattery.setVisibility(parameterControlBean.customBatteryBean.getCustomBattery()==1?View.VISIBLE:View.GONE);

        // 电池类型
        ArrayAdapter<String> spBatteryTypeAdapter = new ArrayAdapter<>(rootView.getContext(),
                android.R.layout.simple_spinner_item, batteryTypeItems);
        // A new adapter is created on every pass, so updateData also rebuilds both spinners' item
        // lists.
        spBatteryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBatteryType.setAdapter(spBatteryTypeAdapter);
        // The stored battery-type code is turned back into a spinner position through
        // batteryTypeItemValues; for example, code 3 selects position 2.
        spBatteryType.setSelection(UIUtil.getSelectionByValue(batteryTypeItemValues,parameterControlBean.batteryTypeBean.getBatteryType()));
        // 电池串数
        batteryNum.setTip(getString(R.string.number_battery_strings));
        batteryNum.setMinValue(parameterControlBean.batteryNumBean.getBatteryNumMin());
        // The minimum string count comes from the bean, but the maximum is fixed at 8.
        batteryNum.setMaxValue(8);
        int tempBatNum = parameterControlBean.batteryNumBean.getBatteryNum();
        batteryNum.setDefaultValue(tempBatNum);
        batteryNum.setUnit(getString(R.string.strand));


        // 温度控制
        swOpenTemperatureControl.setChecked(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl()==0?false:true);
        llGroupTemperatureControl.setVisibility(parameterControlBean.openTemperatureControlBean.isOpenTemperatureControl()==0?View.GONE:View.VISIBLE);

        overVoltage.tip.setText(getString(R.string.over_discharge_voltage));
        overVoltage.setMinValue(parameterControlBean.overVoltageBean.getOverVoltageMin());
        overVoltage.setMaxValue(parameterControlBean.overVoltageBean.getOverVoltageMax());
        // Voltage and current fields use rate 100 with the bean's integer values. makeBean_write
        // reads the same kind of integers back through getCurrentValue.
        overVoltage.setRate(100);
        Log.d(TAG, "过放电压2："+parameterControlBean.overVoltageBean.getOverVoltage());
        overVoltage.setDefaultValue(parameterControlBean.overVoltageBean.getOverVoltage());
        overVoltage.unit.setText("V");

        chargeVoltage.tip.setText(getString(R.string.charging_voltage));
        chargeVoltage.setMinValue(parameterControlBean.chargeVoltageBean.getChargeVoltageMin());
        chargeVoltage.setMaxValue(parameterControlBean.chargeVoltageBean.getChargeVoltageMax());
        chargeVoltage.setRate(100);
        Log.d(TAG, "充电电压2："+parameterControlBean.chargeVoltageBean.getChargeVoltage());
        chargeVoltage.setDefaultValue(parameterControlBean.chargeVoltageBean.getChargeVoltage());
        chargeVoltage.unit.setText("V");

        chargeCurrent.tip.setText(getString(R.string.charging_current1));
        chargeCurrent.setMinValue(parameterControlBean.chargeCurrentBean.getChargeCurrentMin());
        chargeCurrent.setMaxValue(parameterControlBean.chargeCurrentBean.getChargeCurrentMax());
        chargeCurrent.setRate(100);
        chargeCurrent.setDefaultValue(parameterControlBean.chargeCurrentBean.getChargeCurrent());
        chargeCurrent.unit.setText("A");
        // Arms the battery-type skip flag. The spinner will report the selection set above, and
        // islBatteryType must not treat that report as a user change that resets the string count
        // and voltages.
        isinit_Voltage = true;



        chargeTemperature.tip.setText(getString(R.string.charging_temperature_range));
        // Each temperature range takes the bounds and starting value for its lower end from one
        // bean, and for its upper end from another.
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



        // Positions here are the stored energy-saving level: 0 off, 1 custom, and 2 to 4
        // intelligent levels one to three. setEnergySavingParam and both voltage listeners depend
        // on this order.
        String[]    energySavingLevelItems = new String[]{
                getString(R.string.close),
                getString(R.string.custom),
                getString(R.string.intelligent_level_one),
                getString(R.string.intelligent_level_two),
                getString(R.string.intelligent_level_three)};
        // 节能级别
        ArrayAdapter<String>  spEnergySavingLevelAdapter = new ArrayAdapter<>(rootView.getContext(),
                android.R.layout.simple_spinner_item, energySavingLevelItems);
        spEnergySavingLevelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEnergySavingLevel.setAdapter(spEnergySavingLevelAdapter);
        spEnergySavingLevel.setVisibility(View.VISIBLE);
        // The stored level is used directly as the spinner position, unlike battery type, which
        // goes through a code table.
        spEnergySavingLevel.setSelection(parameterControlBean.energySavingLevelBean.getEnergySavingLevel());
        // Level 0 (off) hides the stage voltage and amplitude group.
        if (parameterControlBean.energySavingLevelBean.getEnergySavingLevel()==0) {
            llGroupEnergySavingLevel.setVisibility(View.GONE);
        } else {
            llGroupEnergySavingLevel.setVisibility(View.VISIBLE);
        }
        Log.d(TAG, "设置初始值 spEnergySavingLevel：");

        // 一阶电压
        l1Voltage.tip.setText(getString(R.string.order_voltage_one));
        l1Voltage.setMinValue(parameterControlBean.l1VoltageBean.getL1VoltageMin());

        // Stage voltage limits depend on the battery type code and string count.
        // setEnergySavingParam recomputes them whenever either changes.
        int l1VoltageMax = parameterControlBean.l1VoltageBean.getL1VoltageMax(parameterControlBean.batteryTypeBean.getBatteryType(),parameterControlBean.batteryNumBean.getBatteryNum());

        l1Voltage.setMaxValue(l1VoltageMax);

        int l1Voltage = parameterControlBean.l1VoltageBean.getL1Voltage();
        Log.d(TAG, "设置初始值 一阶电压："+l1Voltage);
        this.l1Voltage.setRate(100);
        this.l1Voltage.setDefaultValue(l1Voltage);
        this.l1Voltage.unit.setText("V");

        // 二阶电压
        l2Voltage.tip.setText(getString(R.string.order_voltage_two));
        l2Voltage.setMinValue(parameterControlBean.l2VoltageBean.getL2VoltageMin());
        l2Voltage.setMaxValue(parameterControlBean.l2VoltageBean.getL2VoltageMax(parameterControlBean.batteryTypeBean.getBatteryType(),parameterControlBean.batteryNumBean.getBatteryNum()));
        l2Voltage.setRate(100);
        l2Voltage.setDefaultValue(parameterControlBean.l2VoltageBean.getL2Voltage());
        l2Voltage.unit.setText("V");

        // 三阶电压
        l3Voltage.tip.setText(getString(R.string.order_voltage_three));
        l3Voltage.setMinValue(parameterControlBean.l3VoltageBean.getL3VoltageMin());
        l3Voltage.setMaxValue(parameterControlBean.l3VoltageBean.getL3VoltageMax(parameterControlBean.batteryTypeBean.getBatteryType(),parameterControlBean.batteryNumBean.getBatteryNum()));
        l3Voltage.setRate(100);
        l3Voltage.setDefaultValue(parameterControlBean.l3VoltageBean.getL3Voltage());
        l3Voltage.unit.setText("V");
        // Arms the energy-level skip flag, so the selection callback triggered by setSelection
        // above leaves the stage values loaded here untouched.
        isinit_Energy = true;

        // 一阶幅值
        l1PowerRange.tip.setText(getString(R.string.order_amplitude_one));
        // Amplitude fields get only their ranges here; their starting values come from the branch
        // at the end of this method.
        l1PowerRange.setMinValue(parameterControlBean.l1PowerRangeBean.getL1PowerRangeMin());
        l1PowerRange.setMaxValue(parameterControlBean.l1PowerRangeBean.getL1PowerRangeMax());
        l1PowerRange.unit.setText("%");

        // 二阶幅值
        l2PowerRange.tip.setText(getString(R.string.order_amplitude_two));
        l2PowerRange.setMinValue(parameterControlBean.l2PowerRangeBean.getL2PowerRangeMin());
        l2PowerRange.setMaxValue(parameterControlBean.l2PowerRangeBean.getL2PowerRangeMax());
        l2PowerRange.unit.setText("%");

        // 三阶幅值
        l3PowerRange.tip.setText(getString(R.string.order_amplitude_three));
        l3PowerRange.setMinValue(parameterControlBean.l3PowerRangeBean.getL3PowerRangeMin());
        l3PowerRange.setMaxValue(parameterControlBean.l3PowerRangeBean.getL3PowerRangeMax());
        l3PowerRange.unit.setText("%");



        // true computes amplitudes, and for intelligent levels also the stage voltages, from the
        // selected level. false copies the bean's stored amplitudes, so cached or supplied values
        // are shown unchanged.
        if (init) {
            // 如果是初始化，就直接调用计算智能开关
            Log.d(TAG, "setEnergySavingParam init is true");
            setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());
        } else {
            // 如果不是初始化，就设置各阶幅值
            Log.d(TAG, "setEnergySavingParam init is false");
            setl1Voltage_and_l3PowerRangeParam();
        }

    }


    /**
     * Runs after initData in onCreateView, so it also re-enables stage fields that an intelligent
     * level had disabled there.
     */
    public void setReadWriteModel(){
            spBatteryType.setEnabled(true);
            batteryNum.setEnabled(true);
            swCustomBattery.setEnabled(true);
            overVoltage.setEnabled(true);
            chargeVoltage.setEnabled(true);
            chargeCurrent.setEnabled(true);
            swOpenTemperatureControl.setEnabled(true);
            chargeTemperature.setEnabled(true);
            dischargeTemperature.setEnabled(true);
            spEnergySavingLevel.setEnabled(true);
            l1Voltage.setEnabled(true);
            l2Voltage.setEnabled(true);
            l3Voltage.setEnabled(true);
            l1PowerRange.setEnabled(true);
            l2PowerRange.setEnabled(true);
            l3PowerRange.setEnabled(true);

            Log.d(TAG, " setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());");
    }

    /**
     * Replaces the bean with one supplied by the caller and redisplays it with its stored
     * amplitudes. It may only be called after onCreateView has built the widgets.
     */
    public void updateData(ParameterControlBean parameterControlBeanTep)
    {
        this.parameterControlBean = parameterControlBeanTep;
        initData(false);
    }
    // 初始化事件
    private void setEvent(){

        // 电池类型 改变事件
        spBatteryType.setOnItemSelectedListener(islBatteryType);
        // 电池串数 更改事件
        batteryNum.setOnChangeListener(this);
        // 过放电压 更改事件
        overVoltage.setOnChangeListener(ccloverVoltage);
        // 充电电压 更改事件
        chargeVoltage.setOnChangeListener(cclchargeVoltage);
        // 自定义电池 改变事件
        swCustomBattery.setOnCheckedChangeListener(cclCustomBattery);

        // 温控 改变事件
        swOpenTemperatureControl.setOnCheckedChangeListener(cclOpenTemperatureControl);
        // 电池类型
        spBatteryType.setOnItemSelectedListener(islBatteryType);
        // 节能级别
        spEnergySavingLevel.setOnItemSelectedListener(islEnergySavingLevel);

    }

    /**
     * Only toggles the visibility of the custom-battery group; makeBean_write reads the switch
     * state itself.
     */
    private CompoundButton.OnCheckedChangeListener cclCustomBattery = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            llGroupCustomBattery.setVisibility(isChecked?View.VISIBLE:View.GONE);
        }
    };

    //Switch 改变事件
private CompoundButton.OnCheckedChangeListener cclOpenTemperatureControl = new CompoundButton.OnCheckedChangeListener() {
    // Shows or hides the temperature range group to match the switch. Turning it off does not
    // reset the range values, which makeBean_write still reads.
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        llGroupTemperatureControl.setVisibility(isChecked?View.VISIBLE:View.GONE);

            if (!isChecked) {
                Log.d(TAG, "温控开关设置："+isChecked);
            }

    }
};

// 初始化的时候，不执行该回调
private boolean isinit_Voltage = false;

    /**
     * Runs on every battery-type selection, including the one the spinner reports after initData;
     * isinit_Voltage tells the two apart.
     */
    private AdapterView.OnItemSelectedListener islBatteryType = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 设置spinner 改变时的颜色
            TextView tvSelectText = (TextView) view;
            // view is the selected row's TextView from simple_spinner_item and is recoloured on
            // each selection.
            tvSelectText.setTextColor(getResources().getColor(R.color.spinner_blue));
            if (isinit_Voltage == false) {
                // 非初始化时才重置电池参数
                Log.d(TAG, "batteryNum.setDefaultValue(1);");
                // A new battery type restarts at one string, and the voltage and current defaults
                // are recomputed from the count the field now holds.
                batteryNum.setDefaultValue(1);
                Log.d(TAG, "islBatteryType OnItemSelectedListener");
                setBatteryParam(batteryNum.getCurrentValue());
            }
            // Cleared unconditionally, so only the first callback after initData is skipped.
            isinit_Voltage = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };



    /**
     * Follows the same pattern as islBatteryType, using isinit_Energy. The callback after initData
     * is skipped. Later ones show or hide the stage group and recompute the stage values for the
     * chosen position.
     */
    private AdapterView.OnItemSelectedListener islEnergySavingLevel = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 设置spinner 改变时的颜色
            TextView tvSelectText = (TextView) view;
            tvSelectText.setTextColor(getResources().getColor(R.color.spinner_blue));

            // 设置节能参数
            if (isinit_Energy == false) {
                Log.d(TAG, "islEnergySavingLevel 节能智能开关 OnItemSelectedListener");
                // On the skipped first pass, initData has already set this visibility from the
                // stored level.
                llGroupEnergySavingLevel.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
                setEnergySavingParam(position);
            }
            isinit_Energy = false;
        }
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    // 初始化的时候，不执行状态的回调
private boolean isinit_Energy = false;

    // 根据电池类型和串数设置电池参数
    private void setBatteryParam(int num){
        // Resets the per-string defaults for the selected type, then refreshes the stage limits
        // and values. Codes 1 and 2 use 1110 over-discharge and 1440 charge per string; code 3
        // uses 280 and 360; code 4 uses 300 and 420. For example, 4 strings of code 3 give 1120
        // and 1440. Charge current is always reset to 1000, and any other code leaves both
        // voltages unchanged.
        Log.d(TAG, "setBatteryParam");
        // The code comes from the spinner's current position, not from the bean.
        int batteryType  = UIUtil.getValueBySpinner(batteryTypeItemValues,spBatteryType);

        chargeCurrent.setDefaultValue(1000);
        if (batteryType == 1) {
            overVoltage.setDefaultValue(num*1110);
            chargeVoltage.setDefaultValue(num*1440);
        } else if (batteryType == 2) {
            overVoltage.setDefaultValue(num*1110);
            chargeVoltage.setDefaultValue(num*1440);
        } else if (batteryType == 3) {
            overVoltage.setDefaultValue(num*280);
            chargeVoltage.setDefaultValue(num*360);
        } else if (batteryType == 4) {
            overVoltage.setDefaultValue(num*300);
            chargeVoltage.setDefaultValue(num*420);
        }
        Log.d(TAG, "setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition()) 222;");
        setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());
    }

    /**
     * Recomputes the stage voltage limits from the current type and count, then fills the stage
     * values by position. Positions 0 and 1 restore the bean's amplitudes and enable all stage
     * fields, and position 1 then also applies level 0. Positions 2 to 4 apply levels 1 to 3,
     * which lock the fields.
     */
    private void setEnergySavingParam(int position){
        Log.d(TAG, "setEnergySavingParam："+position);
            // 更新最大值
            int batteryType  = UIUtil.getValueBySpinner(batteryTypeItemValues,spBatteryType);
            // Reads the count currently in the field, not the bean's, so the limits follow unsaved
            // edits.
            int _batteryNum = batteryNum.getCurrentValue();
            l1Voltage.setMaxValue(parameterControlBean.l1VoltageBean.getL1VoltageMax(batteryType,_batteryNum));
            l2Voltage.setMaxValue(parameterControlBean.l2VoltageBean.getL2VoltageMax(batteryType,_batteryNum));
            l3Voltage.setMaxValue(parameterControlBean.l3VoltageBean.getL3VoltageMax(batteryType,_batteryNum));

            // For position 1, the amplitudes restored here are then overwritten by level 0's
            // values of 90, 70 and 50.
            if (position == 0 ||position == 1) {
                parameterControlBean.l1VoltageBean.getL1Voltage();
                l1PowerRange.setDefaultValue(parameterControlBean.l1PowerRangeBean.getL1PowerRange());
                l2PowerRange.setDefaultValue(parameterControlBean.l2PowerRangeBean.getL2PowerRange());
                l3PowerRange.setDefaultValue(parameterControlBean.l3PowerRangeBean.getL3PowerRange());
                l1Voltage.setEnabled(true);
                l2Voltage.setEnabled(true);
                l3Voltage.setEnabled(true);
                l1PowerRange.setEnabled(true);
                l2PowerRange.setEnabled(true);
                l3PowerRange.setEnabled(true);

                if (position == 1) {
                    setEnergySavingParamByLevel(position-1);
                }
            } else {
                setEnergySavingParamByLevel(position-1);
            }

    }
    // 用当前参数恢复各阶幅值
    private void setl1Voltage_and_l3PowerRangeParam() {
        // Copies only the stored amplitudes; the stage voltages keep the values initData has
        // already set.
        l1PowerRange.setDefaultValue(parameterControlBean.l1PowerRangeBean.getL1PowerRange());
        l2PowerRange.setDefaultValue(parameterControlBean.l2PowerRangeBean.getL2PowerRange());
        l3PowerRange.setDefaultValue(parameterControlBean.l3PowerRangeBean.getL3PowerRange());

    }

    // 按节能级别计算各阶电压和幅值
    private void setEnergySavingParamByLevel(int level){
        // Places the three stage voltages above the over-discharge voltage y, at percentages of z
        // from getZ, truncated to int. Level 0 uses 70, 40 and 10 percent for stages one to three;
        // level 1 uses 80, 60 and 40; level 2 uses 70, 50 and 30; level 3 uses 60, 40 and 20. For
        // example, z of 304 and y of 1120 at level 2 give 1332, 1272 and 1211.
        float z = getZ();
        Log.d(TAG, "计算getZ："+z);
        float y = overVoltage.getCurrentValue();

        // 三阶
        int _l3Voltage = (int)(10.0F*z/100.0F+y);
        // 二阶
        int _l2Voltage = (int)(40.0F*z/100.0F+y);
        // 一阶
        int _l1Voltage = (int)(70.0F*z/100.0F+y);

        if (level ==1) {
            _l1Voltage = (int)(80.0F*z/100.0F+y);
            // Stage three takes the 40 percent value computed above before stage two is raised to
            // 60 percent.
            _l3Voltage = _l2Voltage;
            _l2Voltage = (int)(60.0F*z/100.0F+y);
        } else if (level==2) {
            _l2Voltage = (int)(50.0F*z/100.0F+y);
            _l3Voltage = (int)(30.0F*z/100.0F+y);
        } else if (level==3) {
            _l1Voltage = (int)(60.0F*z/100.0F+y);
            _l3Voltage = (int)(20.0F*z/100.0F+y);
        }

        Log.d(TAG, "setEnergySavingParamByLevel 一阶电压："+_l1Voltage);
        Log.d(TAG, "二阶电压："+_l2Voltage);
        Log.d(TAG, "三阶电压："+_l3Voltage);

        l1Voltage.setDefaultValue(_l1Voltage);
        l2Voltage.setDefaultValue(_l2Voltage);
        l3Voltage.setDefaultValue(_l3Voltage);

        // Level 0 (custom) gets amplitudes 90, 70 and 50 and stays editable. Levels 1 to 3 get 50,
        // 35 and 20 and lock all six stage fields.
        if (level==0) {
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
     * Writes the form into the given bean and returns that same object; each nested bean it
     * touches must be non-null. Battery type is written back as its code, the switches as 1 or 0,
     * and the energy level as the spinner position.
     */
    public ParameterControlBean makeBean_write(ParameterControlBean bean){

        int  batteryType  = UIUtil.getValueBySpinner(batteryTypeItemValues, spBatteryType);
        bean.batteryTypeBean.setBatteryType(batteryType);
        bean.batteryNumBean.setBatteryNum(batteryNum.getCurrentValue());

        Log.d(TAG, "电池串数 读："+bean.batteryNumBean.getBatteryNum());
        bean.customBatteryBean.setCustomBattery(swCustomBattery.isChecked()?1:0);
        bean.overVoltageBean.setOverVoltage(overVoltage.getCurrentValue());
        bean.chargeVoltageBean.setChargeVoltage(chargeVoltage.getCurrentValue());
        bean.chargeCurrentBean.setChargeCurrent(chargeCurrent.getCurrentValue());

        bean.openTemperatureControlBean.setOpenTemperatureControl(swOpenTemperatureControl.isChecked()?1:0);
        bean.chargeTemperatureMinBean.setChargeTemperatureMin(chargeTemperature.getCurrentValueMin());
        bean.chargeTemperatureMaxBean.setChargeTemperatureMax(chargeTemperature.getCurrentValueMax());
        bean.dischargeTemperatureMinBean.setDischargeTemperatureMin(dischargeTemperature.getCurrentValueMin());
        bean.dischargeTemperatureMaxBean.setDischargeTemperatureMax(dischargeTemperature.getCurrentValueMax());

        bean.energySavingLevelBean.setEnergySavingLevel(spEnergySavingLevel.getSelectedItemPosition());
        Log.d(TAG, "下发参数 一阶电压："+l1Voltage.getCurrentValue());
        bean.l1VoltageBean.setL1Voltage(l1Voltage.getCurrentValue());
        l2Voltage.getCurrentValue();
        bean.l2VoltageBean.setL2Voltage(l2Voltage.getCurrentValue());
        bean.l3VoltageBean.setL3Voltage(l3Voltage.getCurrentValue());
        bean.l1PowerRangeBean.setL1PowerRange(l1PowerRange.getCurrentValue());
        bean.l2PowerRangeBean.setL2PowerRange(l2PowerRange.getCurrentValue());
        bean.l3PowerRangeBean.setL3PowerRange(l3PowerRange.getCurrentValue());

        return bean;
    }
    /**
     * Editing the over-discharge voltage shifts both y and z. Only positions 2 to 4 give a level
     * above 0 and are recomputed, so off and custom keep their typed stage values.
     */
    private MyEditText.OnChangeListener ccloverVoltage = new MyEditText.OnChangeListener() {
        @Override
        public void updateParamValue(float v) {
            Log.d(TAG, "OnChangeListener 过放电压1："+v);
            int _level = spEnergySavingLevel.getSelectedItemPosition()-1;
            if (_level >0) {
                Log.d(TAG, "修改一阶电压："+_level);
                setEnergySavingParamByLevel(_level);
            }
        }
    };
    /**
     * Charge voltage feeds x in getZ, so the same recomputation and the same position rule apply.
     */
    private MyEditText.OnChangeListener cclchargeVoltage = new MyEditText.OnChangeListener() {
        @Override
        public void updateParamValue(float v) {
            Log.d(TAG, "OnChangeListener 充电电压：1"+v);
            int _level = spEnergySavingLevel.getSelectedItemPosition()-1;
            if (_level >0) {
                Log.d(TAG, "修改一阶电压1："+_level);
                setEnergySavingParamByLevel(_level);
            }
        }
    };

    /**
     * z is 95 percent of the span from the over-discharge voltage up to the charge voltage, where
     * codes 1 and 2 first subtract 80 per string from the charge voltage. For example, code 1 with
     * 4 strings, charge 5760 and over-discharge 4440 gives x of 5440 and z of 950. Code 3 with
     * charge 1440 and over-discharge 1120 gives z of 304.
     */
    private float getZ(){
        // 电池类型
        int  batteryType  = UIUtil.getValueBySpinner(batteryTypeItemValues,spBatteryType);
        float x;
        if (batteryType == 1 || batteryType == 2) {
            x = (float) chargeVoltage.getCurrentValue() - batteryNum.getCurrentValue()*80;
        } else {
            x = chargeVoltage.getCurrentValue();
        }
        float y = overVoltage.getCurrentValue();
        Log.d(TAG, "getZ（）-> x："+x);
        Log.d(TAG, "getZ（）-> y："+y);
        float z = (x-y)*95.0F/100.0F;
        return z;
    }

    /**
     * Called by the battery-count field with its new value. It truncates the value to a string
     * count, resets the voltage defaults for it, then refreshes the stage limits and values.
     * setBatteryParam already ends with the same setEnergySavingParam call, so the second call
     * repeats it with unchanged inputs.
     */
    @Override
    public void updateParamValue(float v) {
        setBatteryParam((int) v);
        setEnergySavingParam(spEnergySavingLevel.getSelectedItemPosition());
    }


}
