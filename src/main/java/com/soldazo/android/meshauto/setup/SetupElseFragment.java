/*
 * Shows and edits a device's miscellaneous parameters: load manual-touch time, light switch, light
 * control voltage, inspection interval and an optional new change code. onCreateView first builds
 * a ParameterControlBean from resources. It then binds the widgets (initView), fills them from the
 * bean (initData) and attaches listeners (setEvent). After that it applies the read/write mode and
 * finally swaps in a cached JSON copy of the bean if one exists. updateData and updateCacheData
 * refill the widgets through initData, while makeBean_write copies widget values back into a bean
 * supplied by the caller. optType is static, so every instance shares one read/write mode.
 */
package com.soldazo.android.meshauto.setup;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.enm.OptType;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.widget.MyEditText;

public class SetupElseFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private final static String TAG = SetupElseFragment.class.getSimpleName();
    private View rootView;
    private PageViewModel pageViewModel;
    private TextView tipLoadManualTouchTime, unitLoadManualTouchTime;
    private SeekBar sbLoadManualTouchTime;
    private EditText etLoadManualTouchTime;
    private Switch swChangeCodeSwitch;

    private TextInputEditText etChangeCodeInput;

    private Switch swLightSwitch;

    private TextView unitLightControlVoltage;
    private TextView tipLightSwitch;
    private TextView tipLightControlVoltage, tipChangeSwitch;
    private MyEditText etLightControlVoltage;
    private Spinner spInspectionTime;

    private ParameterControlBean parameterControlBean;
    /**
     * Static, so setting it through any instance changes the mode for all of them; it only reaches
     * the widgets when a view is created or setReadWriteModel is called.
     */
    public static OptType optType;
    public RelativeLayout newChangeCode;
    private TextView tipChangecCode;
    /**
     * Minutes for each spinner position, in the same order as the labels built in initData;
     * initData maps a stored value to a position and makeBean_write maps a position back to its
     * value.
     */
    private final int[] inspectionTimeMinutes = { 30, 60, 120, 240, 480, 960, 1920, 3600 };

    /**
     * Passes the section index through the arguments Bundle, which the framework keeps when it
     * re-creates the fragment; onCreate reads it back.
     */
    public static SetupElseFragment newInstance(int index) {
        SetupElseFragment fragment = new SetupElseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        // Falls back to 1 when the fragment was created without arguments, for example through the
        // no-arg constructor instead of newInstance.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        pageViewModel.setIndex(index);

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation; returning it early skips all setup
        // below, including the cache reload, so the widgets keep their current values.
        if (rootView != null) {
            return rootView;
        }
        // Must exist before initView, which reads the light control voltage tip and its bounds
        // from this bean.
        parameterControlBean = new ParameterControlBean(getResources());

        rootView = inflater.inflate(R.layout.fragment_setup_else, container, false);
        initView();
        initData();
        setEvent();
        // Without a mode set through setOptType, the widgets keep the enabled state they have in
        // the layout.
        if (optType != null) {
            setReadWriteModel();
        }

        // Runs last so that a cached bean, if one exists, overrides the values the earlier
        // initData call showed.
        updateCacheData();
        return rootView;
    }

    /**
     * Each setting row is an included layout whose children share ids (tv_tip, sb, et, unit, sw),
     * so each lookup is scoped to its row container rather than to rootView.
     */
    private void initView() {
        RelativeLayout inLoadManualTouchTime = rootView.findViewById(R.id.in_load_manual_touch_time);
        this.tipLoadManualTouchTime = inLoadManualTouchTime.findViewById(R.id.tv_tip);
        this.sbLoadManualTouchTime = inLoadManualTouchTime.findViewById(R.id.sb);
        this.etLoadManualTouchTime = inLoadManualTouchTime.findViewById(R.id.et);
        this.unitLoadManualTouchTime = inLoadManualTouchTime.findViewById(R.id.unit);

        RelativeLayout inLightSwitch = rootView.findViewById(R.id.in_light_switch);
        this.tipLightSwitch = inLightSwitch.findViewById(R.id.tv_tip);
        this.swLightSwitch = inLightSwitch.findViewById(R.id.sw);

        RelativeLayout changeCode = rootView.findViewById(R.id.changecode_switch);
        tipChangeSwitch = changeCode.findViewById(R.id.tv_tip);
        swChangeCodeSwitch = changeCode.findViewById(R.id.sw);

        newChangeCode = rootView.findViewById(R.id.changecode_input);
        tipChangecCode = newChangeCode.findViewById(R.id.tv_tip);
        tipChangecCode.setText(R.string.new_change_code);
        etChangeCodeInput = newChangeCode.findViewById(R.id.et);
        // Limits the new change code to 4 characters as typed.
        etChangeCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        etChangeCodeInput.addTextChangedListener(textWatcher);
        changeCode.setVisibility(View.VISIBLE);

        RelativeLayout inLightControlVoltage = rootView.findViewById(R.id.in_light_control_voltage);
        this.tipLightControlVoltage = inLightControlVoltage.findViewById(R.id.tv_tip);
        this.etLightControlVoltage = inLightControlVoltage.findViewById(R.id.et);
        this.unitLightControlVoltage = inLightControlVoltage.findViewById(R.id.unit);
        unitLightControlVoltage.setText("V");
        tipLightControlVoltage.setText(parameterControlBean.lightControlVoltageBean.getLightControlVoltageTip());
        etLightControlVoltage.setRate(100);
        etLightControlVoltage.setMinValue(parameterControlBean.lightControlVoltageBean.getLightControlVoltageMin());
        etLightControlVoltage.setMaxValue(parameterControlBean.lightControlVoltageBean.getLightControlVoltageMax());
        etLightControlVoltage.setDefaultValue(parameterControlBean.lightControlVoltageBean.getLightControlVoltage());

        spInspectionTime = rootView.findViewById(R.id.sp_inspection_time);
    }

    /**
     * Copies the current parameterControlBean into the widgets and may run many times (from
     * onCreateView, updateData and updateCacheData); each call also resets the change-code switch
     * to off.
     */
    private void initData() {

        tipLoadManualTouchTime.setText(getResources().getString(R.string.load_manual_touch));
        sbLoadManualTouchTime.setMax(120);
        // SeekBar clamps progress to 0..120 while the text field gets the raw value, so a stored
        // 150 puts the bar at 120 and shows "150"; once setEvent has run, the bar's listener first
        // writes the clamped value and the next statement overwrites it.
        sbLoadManualTouchTime.setProgress(parameterControlBean.loadManualTouchTimeBean.getLoadManualTouchTime());
        etLoadManualTouchTime.setText(String.valueOf(parameterControlBean.loadManualTouchTimeBean.getLoadManualTouchTime()));
        unitLoadManualTouchTime.setText("min");
        tipLightSwitch.setText(getResources().getString(R.string.light_switch));
        swLightSwitch.setChecked(parameterControlBean.lightSwitchBean.getLightSwitch() == 1);

        tipChangeSwitch.setText(getResources().getString(R.string.is_change_code));
        // After setEvent has run, turning the switch off here also hides the new-code row through
        // cclOpenChangeCodeControl, if the switch was on.
        swChangeCodeSwitch.setChecked(false);

        String minuteUnit = getResources().getString(R.string.minute);
        // Labels and inspectionTimeMinutes must stay in the same order; spinner position i stands
        // for inspectionTimeMinutes[i] minutes, so position 2 means 120.
        String[] arr = { 30 + minuteUnit, 60 + minuteUnit, 120  + minuteUnit
                , 240  + minuteUnit, 480 + minuteUnit, 960 + minuteUnit, 1920  + minuteUnit, 3600  + minuteUnit };
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(rootView.getContext(),
                android.R.layout.simple_spinner_item, arr);

        // Layout for dropdown menu items
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spInspectionTime.setAdapter(arrayAdapter);
        spInspectionTime.setVisibility(View.VISIBLE);
        spInspectionTime.setOnItemSelectedListener(islInspectionTime);

        // Selects the position whose minutes equal the stored value; a value that matches no
        // entry, such as the InspectionTimeBean default of 1, leaves the spinner's selection as it
        // was.
        for(int i = 0; i < 8; i++) {
            if(parameterControlBean.inspectionTimeBean.getInspectionTime() == inspectionTimeMinutes[i]) {
                spInspectionTime.setSelection(i);
            }
        }

        // Repeated here because initView runs only once, so updateData and updateCacheData also
        // need this to refresh the voltage field.
        etLightControlVoltage.setDefaultValue(parameterControlBean.lightControlVoltageBean.getLightControlVoltage());
    }

    /**
     * Enables the editable widgets only for OptType.WRITE; any other mode disables them.
     */
    public void setReadWriteModel() {
        boolean isWrite = optType == OptType.WRITE;
        sbLoadManualTouchTime.setEnabled(isWrite);
        etLoadManualTouchTime.setEnabled(isWrite);
        swLightSwitch.setEnabled(isWrite);
        etLightControlVoltage.setEnabled(isWrite);
        swChangeCodeSwitch.setEnabled(isWrite);
        etLightControlVoltage.setEnabled(isWrite);
        spInspectionTime.setEnabled(isWrite);
    }

    /**
     * Replaces the bean and refills the widgets; the view must already exist, since initData uses
     * widgets that initView binds.
     */
    public void updateData(ParameterControlBean parameterControlBean) {
        this.parameterControlBean = parameterControlBean;
        initData();
    }

    /**
     * Reads the bean saved under the key parameterControlBean_Device; a missing or empty entry
     * leaves the current bean and the widgets untouched.
     */
    public void updateCacheData() {
        String cachedJson = SharedPreferencesUtil.getString("parameterControlBean_Device", null);
        if(cachedJson != null && !cachedJson.isEmpty()) {
            Gson gson = new Gson();
            ParameterControlBean parameterControlBean = gson.fromJson(cachedJson, ParameterControlBean.class);
            // Gives the parsed bean the fragment's Resources, as the constructor call in
            // onCreateView does, before it becomes the fragment's bean.
            parameterControlBean.setResources(getResources());
            this.parameterControlBean = parameterControlBean;
            initData();
        }
    }

    /**
     * Only the seek bar and the change-code switch get listeners here; initData sets the spinner
     * listener and initView adds the code text watcher.
     */
    private void setEvent() {
        sbLoadManualTouchTime.setOnSeekBarChangeListener(sbclLoadManualTouchTime);
        swChangeCodeSwitch.setOnCheckedChangeListener(cclOpenChangeCodeControl);
    }

    /**
     * Writes the widget values into the given bean and returns that same object, not this
     * fragment's parameterControlBean. The manual-touch time is parsed from the text field, so the
     * field must hold a whole number or Integer.parseInt throws NumberFormatException.
     */
    public ParameterControlBean makeBean_write(ParameterControlBean parameterControlBean) {
        parameterControlBean.loadManualTouchTimeBean.setLoadManualTouchTime(Integer.parseInt(etLoadManualTouchTime.getText().toString()));
        parameterControlBean.lightSwitchBean.setLightSwitch(this.swLightSwitch.isChecked() ? 1 : 0);
        parameterControlBean.lightControlVoltageBean.setLightControlVoltage(etLightControlVoltage.getCurrentValue());
        // The minutes of the selected entry, the unit initData matches and the read reply carries.
        parameterControlBean.inspectionTimeBean.setInspectionTime(inspectionTimeMinutes[spInspectionTime.getSelectedItemPosition()]);
        parameterControlBean.isChangeCode.setLightSwitch(this.swChangeCodeSwitch.isChecked() ? 1 : 0);
        // The code is copied only while the switch is on, so an off switch leaves the bean's
        // previous code in place; for example, the input " ab1 " is stored as "AB1".
        if(swChangeCodeSwitch.isChecked()) {
            String changeCode =  etChangeCodeInput.getText().toString().trim().toUpperCase();
            parameterControlBean.changeCodeBean.setchangeCode(changeCode);
        }

        return parameterControlBean;
    }

    private SeekBar.OnSeekBarChangeListener sbclLoadManualTouchTime = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Copies every progress change into the text field, whether it comes from the user or
            // from setProgress; this class sets no listener that copies typed text back to the
            // bar.
            etLoadManualTouchTime.setText(String.valueOf(sbLoadManualTouchTime.getProgress()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText("") below, which calls this watcher
            // again with an empty string.
            String code = etChangeCodeInput.getText().toString();
            Log.v(TAG,"识别码错误，已重置 code: " + code);
            // The code 9889 is not accepted; the input is cleared
            if(code.equalsIgnoreCase("9889")) {
                etChangeCodeInput.setText("");
            }
        }
    };


    private CompoundButton.OnCheckedChangeListener cclOpenChangeCodeControl = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Shows the new-code input only while the switch is on; GONE also removes the row from
            // the layout.
            if(isChecked) {
                newChangeCode.setVisibility(View.VISIBLE);
            } else {
                newChangeCode.setVisibility(View.GONE);
            }
        }
    };

    private AdapterView.OnItemSelectedListener islInspectionTime = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The selected item view may be null; otherwise it comes from simple_spinner_item,
            // which is a TextView, and it gets the highlight colour.
            if(view != null) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.spinner_blue));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * Writes the shared static field; call this before the view is created, or call
     * setReadWriteModel afterwards, for the mode to reach the widgets.
     */
    public void setOptType(OptType optType) {
        SetupElseFragment.optType = optType;
    }
}
