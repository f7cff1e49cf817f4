/*
 * Shows and edits a device's load settings: the working mode, load current, light-control time,
 * five time intervals plus a morning-light interval, the light-on, light-off and current clock
 * times, and the delay after human sensation. The values come from a ParameterControlBean, first
 * built from Resources and then replaced by a JSON copy cached in SharedPreferences if one exists,
 * and initData copies them into the widgets. The time-picker dialogs write clock times straight
 * into that bean. Every other value stays in its widget until makeBean_write copies it into a bean
 * the caller supplies. The static optType, read when the view is built, decides whether the inputs
 * can be edited.
 */
package com.soldazo.android.meshauto.setup;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.enm.OptType;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.widget.MyParamItemEtInt;
import com.soldazo.android.meshauto.widget.MyParamItemSbEtSw;
import com.soldazo.android.meshauto.widget.MyParamItemSw;

/**
 * Bean and widget references are instance state, so every method below works on the bean that
 * initData last copied into the widgets.
 */
public class SetupLoadFragment extends Fragment {

    /**
     * Bundle key that newInstance writes the section index under and that onCreate reads it back
     * from.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private PageViewModel pageViewModel;
    private View rootView;
    /**
     * Static, so one value is shared by every instance of this fragment. Only onCreateView reads
     * it, so a change made after the view exists has no effect until setReadWriteModel is called
     * again.
     */
    public static OptType optType;
    /**
     * Source of the values shown in the widgets, and the store for the three clock times, which
     * the time pickers update in place.
     */
    private ParameterControlBean parameterControlBean;

    private Spinner sploadWorkingMode;
    private MyParamItemEtInt loadCurrent;
    private SeekBar sbLightControlTime;
    private TextView tipLightControlTime;
    private TextView tvLightControlTime;
    private MyParamItemSw humanSensationAll;
    private MyParamItemSbEtSw time1;
    private MyParamItemSbEtSw time2;
    private MyParamItemSbEtSw time3;
    private MyParamItemSbEtSw time4;
    private MyParamItemSbEtSw time5;
    private MyParamItemSbEtSw timeMorningLight;
    private TextView tipLightOnTime;
    private TextView tvLightOnTime;
    private TextView tipLightOffTime;
    private TextView tvLightOffTime;
    private TextView tipCurrentTime;
    private TextView tvCurrentTime;
    private SeekBar sbDelayTimeOfSwitchLightAfterHumanSensation;
    private TextView tvDelayTimeOfSwitchLightAfterHumanSensation;
    private TextView tipDelayTimeOfSwitchLightAfterHumanSensation;
    /**
     * Device codes paired by index with the four spinner labels built in initData: position 0 maps
     * to 1, position 1 to 3, position 2 to 4 and position 3 to 5, so a stored mode of 4
     * corresponds to the third label. Both arrays must keep the same length and order.
     */
    private int[] loadWorkingModeItemValues = {1,3,4,5};
    /**
     * Empty until initData fills it from string resources, which requires the fragment to be
     * attached.
     */
    private String[] loadWorkingModeItems={};


    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static SetupLoadFragment newInstance(int index) {
        SetupLoadFragment fragment = new SetupLoadFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this index back and passes it to the PageViewModel.
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so it is kept across configuration changes of
        // the same fragment.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Fallback used when the fragment was created without arguments rather than through
        // newInstance.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the view built the first time, so widgets, listeners and entered values are kept
        // when the view is requested again, and the setup below runs once per instance.
        if (rootView != null) return rootView;

        // A bean built from resources supplies the defaults. updateCacheData may replace it at the
        // end of this method.
        parameterControlBean = new ParameterControlBean(getResources());
        rootView = inflater.inflate(R.layout.fragment_setup_load, container, false);
        // initView must run first because initData and setEvent use the fields it fills.
        initView();
        initData();
        // Listeners are attached after the first initData, so its initial setProgress calls do not
        // pass through the seek-bar listeners.
        setEvent();
        // The read/write mode is applied only when optType has been set. Otherwise the widgets
        // keep their layout's default enabled state.
        if (optType != null) setReadWriteModel();
        // Overwrites the defaults with cached device values when any exist, which runs initData a
        // second time with the listeners already attached.
        updateCacheData();
        return rootView;
    }

    private void initView() {
        sploadWorkingMode = rootView.findViewById(R.id.sp_load_working_mode);
        loadCurrent = rootView.findViewById(R.id.load_current);
        // Each included row reuses the ids tv_tip, sb and tv_value, so lookups go through the row
        // layout. rootView.findViewById would return the first match among all the rows.
        RelativeLayout layout = rootView.findViewById(R.id.in_Light_control_time);
        tipLightControlTime = layout.findViewById(R.id.tv_tip);
        sbLightControlTime = layout.findViewById(R.id.sb);
        tvLightControlTime = layout.findViewById(R.id.tv_value);
        humanSensationAll = rootView.findViewById(R.id.open_human_sensation_all);
        time1 = rootView.findViewById(R.id.time_1);
        time2 = rootView.findViewById(R.id.time_2);
        time3 = rootView.findViewById(R.id.time_3);
        time4 = rootView.findViewById(R.id.time_4);
        time5 = rootView.findViewById(R.id.time_5);
        timeMorningLight = rootView.findViewById(R.id.time_morning_light);
        RelativeLayout inLightOnTime = rootView.findViewById(R.id.inLightOnTime);
        tipLightOnTime = inLightOnTime.findViewById(R.id.tv_tip);
        tvLightOnTime = inLightOnTime.findViewById(R.id.tv_value);
        RelativeLayout inLightOffTime = rootView.findViewById(R.id.inLightOffTime);
        tipLightOffTime = inLightOffTime.findViewById(R.id.tv_tip);
        tvLightOffTime = inLightOffTime.findViewById(R.id.tv_value);
        RelativeLayout inCurrentTime = rootView.findViewById(R.id.inCurrentTime);
        tipCurrentTime = inCurrentTime.findViewById(R.id.tv_tip);
        tvCurrentTime = inCurrentTime.findViewById(R.id.tv_value);
        RelativeLayout inDelayTimeOfSwitchLightAfterHumanSensation = rootView.findViewById(R.id.in_delay_time_of_switch_light_after_human_sensation);
        sbDelayTimeOfSwitchLightAfterHumanSensation = inDelayTimeOfSwitchLightAfterHumanSensation.findViewById(R.id.sb);
        tvDelayTimeOfSwitchLightAfterHumanSensation = inDelayTimeOfSwitchLightAfterHumanSensation.findViewById(R.id.tv_value);
        tipDelayTimeOfSwitchLightAfterHumanSensation = inDelayTimeOfSwitchLightAfterHumanSensation.findViewById(R.id.tv_tip);
    }

    private void initData() {
        // Labels in the same order as loadWorkingModeItemValues, so a position in one array
        // indexes the other.
        loadWorkingModeItems = new String[]{getResources().getString(R.string.light_control),
                getResources().getString(R.string.light_control_open),
                getResources().getString(R.string.light_control_close),
                getResources().getString(R.string.light_control_test)};

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_spinner_item, loadWorkingModeItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sploadWorkingMode.setAdapter(spinnerAdapter);
        sploadWorkingMode.setVisibility(View.VISIBLE);
        sploadWorkingMode.setOnItemSelectedListener(islLoadWorkingMode);
        // The stored mode code is turned into a spinner position through the value array, e.g. a
        // stored 5 selects the last label.
        sploadWorkingMode.setSelection(UIUtil.getSelectionByValue(loadWorkingModeItemValues, parameterControlBean.loadWorkingModeBean.getLoadWorkingMode()));

        loadCurrent.setTip(parameterControlBean.loadCurrentBean.getLoadCurrentTip());
        loadCurrent.setMinValue(parameterControlBean.loadCurrentBean.getLoadCurrentMin());
        loadCurrent.setMaxValue(parameterControlBean.loadCurrentBean.getLoadCurrentMax());
        loadCurrent.setDefaultValue(parameterControlBean.loadCurrentBean.getLoadCurrent());
        loadCurrent.setUnit("mA");

        tipLightControlTime.setText(parameterControlBean.lightControlTimeBean.getLightControlTimeTip());
        sbLightControlTime.setMax(parameterControlBean.lightControlTimeBean.getLightControlTimeMax());
        sbLightControlTime.setProgress(parameterControlBean.lightControlTimeBean.getLightControlTime());
        // Progress is in seconds, from 0 up to the bean's maximum, and the label shows the number
        // with an S suffix, e.g. 30 as "30S".
        tvLightControlTime.setText(String.valueOf(parameterControlBean.lightControlTimeBean.getLightControlTime())+"S");

        humanSensationAll.setTip(getResources().getString(R.string.human_body_induction));
        // Always given 0 here, whatever per-interval sensation values are passed to the rows
        // below.
        humanSensationAll.setDefaultValue(0);

        // Each interval row gets its label (the time_interval text plus its number), its duration,
        // the manned power range and value, the unmanned power range and value, and its sensation
        // flag. The other four interval rows and the morning-light row use the same argument
        // order; the morning-light label has no number.
        time1.setDefaultValue(getResources().getString(R.string.time_interval)+"1：",
                parameterControlBean.t1Bean.getT1Duration(),
                parameterControlBean.t1Bean.getT1MannedPowerMin(),
                parameterControlBean.t1Bean.getT1MannedPowerMax(),
                parameterControlBean.t1Bean.getT1MannedPower(),
                parameterControlBean.t1Bean.getT1UnmannedPowerMin(),
                parameterControlBean.t1Bean.getT1UnmannedPowerMax(),
                parameterControlBean.t1Bean.getT1UnmannedPower(),
                parameterControlBean.t1Bean.getT1HumanSensation());
        time2.setDefaultValue(getResources().getString(R.string.time_interval)+"2：",
                parameterControlBean.t2Bean.getT2Duration(),
                parameterControlBean.t2Bean.getT2MannedPowerMin(),
                parameterControlBean.t2Bean.getT2MannedPowerMax(),
                parameterControlBean.t2Bean.getT2MannedPower(),
                parameterControlBean.t2Bean.getT2UnmannedPowerMin(),
                parameterControlBean.t2Bean.getT2UnmannedPowerMax(),
                parameterControlBean.t2Bean.getT2UnmannedPower(),
                parameterControlBean.t2Bean.getT2HumanSensation());
        time3.setDefaultValue(getResources().getString(R.string.time_interval)+"3：",
                parameterControlBean.t3Bean.getT3Duration(),
                parameterControlBean.t3Bean.getT3MannedPowerMin(),
                parameterControlBean.t3Bean.getT3MannedPowerMax(),
                parameterControlBean.t3Bean.getT3MannedPower(),
                parameterControlBean.t3Bean.getT3UnmannedPowerMin(),
                parameterControlBean.t3Bean.getT3UnmannedPowerMax(),
                parameterControlBean.t3Bean.getT3UnmannedPower(),
                parameterControlBean.t3Bean.getT3HumanSensation());
        time4.setDefaultValue(getResources().getString(R.string.time_interval)+"4：",
                parameterControlBean.t4Bean.getT4Duration(),
                parameterControlBean.t4Bean.getT4MannedPowerMin(),
                parameterControlBean.t4Bean.getT4MannedPowerMax(),
                parameterControlBean.t4Bean.getT4MannedPower(),
                parameterControlBean.t4Bean.getT4UnmannedPowerMin(),
                parameterControlBean.t4Bean.getT4UnmannedPowerMax(),
                parameterControlBean.t4Bean.getT4UnmannedPower(),
                parameterControlBean.t4Bean.getT4HumanSensation());
        time5.setDefaultValue(getResources().getString(R.string.time_interval)+"5：",
                parameterControlBean.t5Bean.getT5Duration(),
                parameterControlBean.t5Bean.getT5MannedPowerMin(),
                parameterControlBean.t5Bean.getT5MannedPowerMax(),
                parameterControlBean.t5Bean.getT5MannedPower(),
                parameterControlBean.t5Bean.getT5UnmannedPowerMin(),
                parameterControlBean.t5Bean.getT5UnmannedPowerMax(),
                parameterControlBean.t5Bean.getT5UnmannedPower(),
                parameterControlBean.t5Bean.getT5HumanSensation());
        timeMorningLight.setDefaultValue(getResources().getString(R.string.morning_light),
                parameterControlBean.morningLightBean.getMorningLightDuration(),
                parameterControlBean.morningLightBean.getMorningLightMannedPowerMin(),
                parameterControlBean.morningLightBean.getMorningLightMannedPowerMax(),
                parameterControlBean.morningLightBean.getMorningLightMannedPower(),
                parameterControlBean.morningLightBean.getMorningLightUnmannedPowerMin(),
                parameterControlBean.morningLightBean.getMorningLightUnmannedPowerMax(),
                parameterControlBean.morningLightBean.getMorningLightUnmannedPower(),
                parameterControlBean.morningLightBean.getMorningLightHumanSensation());

        tipLightOnTime.setText(getResources().getString(R.string.light_on_time));
        // Hour and minute are kept in separate beans and joined by makeTime, e.g. 18 and 5 are
        // shown as "18:05".
        tvLightOnTime.setText(makeTime(parameterControlBean.lightOnTimeHourBean.getLightOnTimeHour(),
                parameterControlBean.lightOnTimeMinuteBean.getLightOnTimeMinute()));

        tipLightOffTime.setText(getResources().getString(R.string.light_off_time));
        tvLightOffTime.setText(makeTime(parameterControlBean.lightOffTimeHourBean.getLightOffTimeHour(),
                parameterControlBean.lightOffTimeMinuteBean.getLightOffTimeMinute()));

        tipCurrentTime.setText(getResources().getString(R.string.current_time));
        tvCurrentTime.setText(makeTime(parameterControlBean.currentTimeHourBean.getCurrentTimeHour(),
                parameterControlBean.currentTimeMinuteBean.getCurrentTimeMinute()));

        tipDelayTimeOfSwitchLightAfterHumanSensation.setText(getResources().getString(R.string.human_body_induction_lamp_delay));
        tvDelayTimeOfSwitchLightAfterHumanSensation.setText(String.valueOf(parameterControlBean.delayTomeOfSwitchLightAfterHumanSensationBean.getDelayTimeOfSwitchLightAfterHumanSensation())+"S");
        // Unlike the light-control seek bar, whose maximum comes from the bean, this maximum is
        // fixed at 600. SeekBar clamps a larger progress to 600, while the label above shows the
        // bean's value as it is.
        sbDelayTimeOfSwitchLightAfterHumanSensation.setMax(600);
        sbDelayTimeOfSwitchLightAfterHumanSensation.setProgress((parameterControlBean.delayTomeOfSwitchLightAfterHumanSensationBean.getDelayTimeOfSwitchLightAfterHumanSensation()));
    }

    /**
     * Inputs are enabled only when optType is WRITE; any other non-null value disables them.
     */
    public void setReadWriteModel() {
        boolean enabled = false;
        if (optType == OptType.WRITE) enabled = true;
        sploadWorkingMode.setEnabled(enabled);
        loadCurrent.setEnabled(enabled);
        sbLightControlTime.setEnabled(enabled);
        humanSensationAll.setEnabled(enabled);
        time1.setEnabled(enabled);
        time2.setEnabled(enabled);
        time3.setEnabled(enabled);
        time4.setEnabled(enabled);
        time5.setEnabled(enabled);
        timeMorningLight.setEnabled(enabled);
        sbDelayTimeOfSwitchLightAfterHumanSensation.setEnabled(enabled);
    }

    //外界调用：设置值
    public void updateData(ParameterControlBean parameterControlBean) {
        this.parameterControlBean = parameterControlBean;
        initData();
    }
    //更新缓存
    public void updateCacheData() {
        // A null default means nothing has been cached under this key.
        String json = SharedPreferencesUtil.getString("parameterControlBean_Device",null);
        // An empty string is treated like a missing entry, so the widgets keep their current
        // values.
        if (json != null && !json.isEmpty()){
            Gson gson = new Gson();
            ParameterControlBean parameterControlBean = gson.fromJson(json, ParameterControlBean.class);
            // This bean is built by Gson rather than through the constructor that takes Resources,
            // so the fragment's Resources are attached before initData reads from it.
            parameterControlBean.setResources(getResources());
            this.parameterControlBean = parameterControlBean;
            initData();
        }
    }

    //监听Spinner的一些事件
    private AdapterView.OnItemSelectedListener islLoadWorkingMode = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only recolours the chosen label. The selection itself is read later by
            // makeBean_write. The view is checked for null before the cast.
            if (view != null) ((TextView) view).setTextColor(SetupLoadFragment.this.getResources().getColor(R.color.spinner_blue));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void setEvent() {
        // These listeners only update labels, visibility and the clock fields of the bean; the
        // other values are read from the widgets when makeBean_write runs.
        sbLightControlTime.setOnSeekBarChangeListener(sbclLigntControlTime);
        humanSensationAll.setOnCheckedChangeListener(cclhumanSensationAll);
        tvLightOnTime.setOnClickListener(clLightOnTime);
        tvLightOffTime.setOnClickListener(clLightOffTime);
        tvCurrentTime.setOnClickListener(clCurrentTime);
        sbDelayTimeOfSwitchLightAfterHumanSensation.setOnSeekBarChangeListener(sbclDelayTimeOfSwitchLightAfterHumanSensation);
    }

    private CompoundButton.OnCheckedChangeListener cclhumanSensationAll = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When checked, shows the human-sensation and unmanned-power parts of all six rows;
            // when unchecked, hides them. makeBean_write reads these values in either state.
            if (isChecked) {
                time1.showHumanSenstion();
                time1.showUnmannedPower();
                time2.showHumanSenstion();
                time2.showUnmannedPower();
                time3.showHumanSenstion();
                time3.showUnmannedPower();
                time4.showHumanSenstion();
                time4.showUnmannedPower();
                time5.showHumanSenstion();
                time5.showUnmannedPower();
                timeMorningLight.showHumanSenstion();
                timeMorningLight.showUnmannedPower();
            } else {
                time1.hideHumanSenstion();
                time1.hideUnmannedPower();
                time2.hideHumanSenstion();
                time2.hideUnmannedPower();
                time3.hideHumanSenstion();
                time3.hideUnmannedPower();
                time4.hideHumanSenstion();
                time4.hideUnmannedPower();
                time5.hideHumanSenstion();
                time5.hideUnmannedPower();
                timeMorningLight.hideHumanSenstion();
                timeMorningLight.hideUnmannedPower();
            }
        }
    };

    private View.OnClickListener clLightOnTime = (view) -> {
        // The dialog opens at the bean's current light-on time in 24-hour mode (the final true).
        // On confirm it writes the hour and minute into the bean and refreshes the label;
        // cancelling leaves both unchanged.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                parameterControlBean.lightOnTimeHourBean.setLightOnTimeHour(hourOfDay);
                parameterControlBean.lightOnTimeMinuteBean.setLightOnTimeMinute(minutes);
                tvLightOnTime.setText(makeTime(hourOfDay, minutes));
            }
        }, parameterControlBean.lightOnTimeHourBean.getLightOnTimeHour(),
                parameterControlBean.lightOnTimeMinuteBean.getLightOnTimeMinute(), true).show();
    };
    /**
     * Same pattern as the light-on picker, applied to the light-off hour and minute.
     */
    private View.OnClickListener clLightOffTime = (view) -> {
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                parameterControlBean.lightOffTimeHourBean.setLightOffTimeHour(hourOfDay);
                parameterControlBean.lightOffTimeMinuteBean.setLightOffTimeMinute(minutes);
                tvLightOffTime.setText(makeTime(hourOfDay, minutes));
            }
        }, parameterControlBean.lightOffTimeHourBean.getLightOffTimeHour(),
                parameterControlBean.lightOffTimeMinuteBean.getLightOffTimeMinute(), true).show();
    };
    /**
     * Same pattern again, for the current-time hour and minute.
     */
    private View.OnClickListener clCurrentTime = (view) -> {
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                parameterControlBean.currentTimeHourBean.setCurrentTimeHour(hourOfDay);
                parameterControlBean.currentTimeMinuteBean.setCurrentTimeMinute(minutes);
                tvCurrentTime.setText(makeTime(hourOfDay, minutes));
            }
        }, parameterControlBean.currentTimeHourBean.getCurrentTimeHour(),
                parameterControlBean.currentTimeMinuteBean.getCurrentTimeMinute(), true).show();
    };
    private SeekBar.OnSeekBarChangeListener sbclLigntControlTime = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates the label only; the progress is read in makeBean_write.
            tvLightControlTime.setText(String.valueOf(progress) + "S");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    private SeekBar.OnSeekBarChangeListener sbclDelayTimeOfSwitchLightAfterHumanSensation = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates the label only; makeBean_write reads the progress, which ranges from 0 to
            // 600 seconds.
            tvDelayTimeOfSwitchLightAfterHumanSensation.setText(String.valueOf(progress) + "S");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Zero-pads each part to two digits: (7, 5) gives "07:05" and (13, 30) gives "13:30". Values
     * of 10 or more are used as they are.
     */
    private String makeTime(int hourOfDay, int minutes) {
        String hour = "";
        String minute = "";
        if (hourOfDay < 10) hour = "0";
        hour += String.valueOf(hourOfDay) + ":";
        if (minutes < 10) minute = "0";
        minute += String.valueOf(minutes);
        return hour + minute;
    }

    //-----------------------------------------生成数据BEAN：写-------------------------------------
    public ParameterControlBean makeBean_write(ParameterControlBean parameterControlBean) {
        // Fills the caller's bean and returns that same object, so the argument is changed in
        // place. The spinner position is mapped back to its device code through
        // loadWorkingModeItemValues, e.g. position 1 yields 3.
        parameterControlBean.loadWorkingModeBean.setLoadWorkingMode(UIUtil.getValueBySpinner(loadWorkingModeItemValues,sploadWorkingMode));
        parameterControlBean.loadCurrentBean.setLoadCurrent(loadCurrent.getCurrentValue());
        // The seek bar progress is taken directly as the light-control time in seconds.
        parameterControlBean.lightControlTimeBean.setLightControlTime(sbLightControlTime.getProgress());
        // The duration, manned power, unmanned power and sensation flag are each read from all six
        // rows, in the same row order each time.
        parameterControlBean.t1Bean.setT1Duration(time1.getDurationValue());
        parameterControlBean.t2Bean.setT2Duration(time2.getDurationValue());
        parameterControlBean.t3Bean.setT3Duration(time3.getDurationValue());
        parameterControlBean.t4Bean.setT4Duration(time4.getDurationValue());
        parameterControlBean.t5Bean.setT5Duration(time5.getDurationValue());
        parameterControlBean.morningLightBean.setMorningLightDuration(timeMorningLight.getDurationValue());
        parameterControlBean.t1Bean.setT1MannedPower(time1.getMannedPowerValue());
        parameterControlBean.t2Bean.setT2MannedPower(time2.getMannedPowerValue());
        parameterControlBean.t3Bean.setT3MannedPower(time3.getMannedPowerValue());
        parameterControlBean.t4Bean.setT4MannedPower(time4.getMannedPowerValue());
        parameterControlBean.t5Bean.setT5MannedPower(time5.getMannedPowerValue());
        parameterControlBean.morningLightBean.setMorningLightMannedPower(timeMorningLight.getMannedPowerValue());
        parameterControlBean.t1Bean.setT1UnmannedPower(time1.getUnmannedPowerValue());
        parameterControlBean.t2Bean.setT2UnmannedPower(time2.getUnmannedPowerValue());
        parameterControlBean.t3Bean.setT3UnmannedPower(time3.getUnmannedPowerValue());
        parameterControlBean.t4Bean.setT4UnmannedPower(time4.getUnmannedPowerValue());
        parameterControlBean.t5Bean.setT5UnmannedPower(time5.getUnmannedPowerValue());
        parameterControlBean.morningLightBean.setMorningLightUnmannedPower(timeMorningLight.getUnmannedPowerValue());
        parameterControlBean.t1Bean.setT1HumanSensation(time1.getHumanSensation());
        parameterControlBean.t2Bean.setT2HumanSensation(time2.getHumanSensation());
        parameterControlBean.t3Bean.setT3HumanSensation(time3.getHumanSensation());
        parameterControlBean.t4Bean.setT4HumanSensation(time4.getHumanSensation());
        parameterControlBean.t5Bean.setT5HumanSensation(time5.getHumanSensation());
        parameterControlBean.morningLightBean.setMorningLightHumanSensation(timeMorningLight.getHumanSensation());
        // The clock times come from the fragment's own bean, because the time pickers write there
        // and not into any widget.
        parameterControlBean.lightOnTimeHourBean.setLightOnTimeHour(this.parameterControlBean.lightOnTimeHourBean.getLightOnTimeHour());
        parameterControlBean.lightOnTimeMinuteBean.setLightOnTimeMinute(this.parameterControlBean.lightOnTimeMinuteBean.getLightOnTimeMinute());
        parameterControlBean.lightOffTimeHourBean.setLightOffTimeHour(this.parameterControlBean.lightOffTimeHourBean.getLightOffTimeHour());
        parameterControlBean.lightOffTimeMinuteBean.setLightOffTimeMinute(this.parameterControlBean.lightOffTimeMinuteBean.getLightOffTimeMinute());
        parameterControlBean.currentTimeHourBean.setCurrentTimeHour(this.parameterControlBean.currentTimeHourBean.getCurrentTimeHour());
        parameterControlBean.currentTimeMinuteBean.setCurrentTimeMinute(this.parameterControlBean.currentTimeMinuteBean.getCurrentTimeMinute());
        // The delay is the seek bar's progress, so it is never above the fixed maximum of 600.
        parameterControlBean.delayTomeOfSwitchLightAfterHumanSensationBean.setDelayTimeOfSwitchLightAfterHumanSensation(sbDelayTimeOfSwitchLightAfterHumanSensation.getProgress());
        return parameterControlBean;
    }
}
