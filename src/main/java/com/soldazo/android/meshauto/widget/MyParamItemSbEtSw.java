/*
 * Edits one timed parameter made of four parts: a duration in minutes picked in a 24-hour time
 * dialog, a manned power value, an optional unmanned power value and an optional human sensation
 * switch. Each power value is a seek bar paired with a MyEditText. Seek bar moves are passed to
 * the edit field and typed text is passed back to the seek bar, so each pair stays in step.
 * Callers load values and limits with setDefaultValue, may reveal the hidden sections with the
 * show methods, and read results through the getters.
 */
package com.soldazo.android.meshauto.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.StringUtil;

public class MyParamItemSbEtSw extends LinearLayout {

    private TextView tvDuration;
    private TextView tipTimeName, tipUnmannedPower, unitUnmannedPower;
    private MyEditText etMannedPower, etUnmannedPower;
    private SeekBar sbMannedPower, sbUnmannedPower;
    private Switch swHumanSensation;
    private ImageView ivDuration;
    private Context context;
    /**
     * duration holds the total minutes that getDurationValue returns; durationHour and
     * durationMinute are its split, used only to build the HH:MM label.
     */
    private int durationHour, durationMinute, duration;
    private RelativeLayout rlHumanSensation;
    /**
     * Defaults kept from setDefaultValue so the hide methods can put the hidden controls back to
     * them; both stay 0 until setDefaultValue runs.
     */
    private int humanSensationDefault;
    private int unmannedPowerDefault;

    private TextWatcher textMannedPowerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text maps to progress 0; otherwise the text is parsed as a decimal integer,
            // and SeekBar clamps the result to its own range, which the layout sets.
            String text = etMannedPower.getText().toString();
            if (StringUtil.isEmpty(text)) {
                sbMannedPower.setProgress(0);
            } else {
                sbMannedPower.setProgress(Integer.parseInt(text));
            }
        }
    };

    private TextWatcher textUnmannedPowerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = etUnmannedPower.getText().toString();
            if (StringUtil.isEmpty(text)) {
                sbUnmannedPower.setProgress(0);
            } else {
                sbUnmannedPower.setProgress(Integer.parseInt(text));
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener sbclMannedPower = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Passes every progress change into the edit field through setDefaultValue, whether it
            // comes from a drag or from a setProgress call.
            etMannedPower.setDefaultValue(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private SeekBar.OnSeekBarChangeListener sbclUnmannedPower = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            etUnmannedPower.setDefaultValue(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private View.OnClickListener clTime = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
            TimePicker timePicker = view.findViewById(R.id.time_picker);
            timePicker.setIs24HourView(true);
            // Opens the picker at the current total, e.g. 90 minutes shows as 1 h 30 min.
            timePicker.setCurrentHour(duration / 60);
            timePicker.setCurrentMinute(duration % 60);
            builder.setView(view);
            // If the stored LANGUAGE setting contains zh, the title and buttons use Chinese
            // labels, otherwise English; zh is also the fallback passed in.
            String lang = SharedPreferencesUtil.getString("LANGUAGE", "zh");
            builder.setTitle(lang.contains("zh") ? "设置时长" : "Set Duration");

            builder.setPositiveButton(lang.contains("zh") ? "确  定" : "Confirm", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //时
                    durationHour = timePicker.getCurrentHour();
                    //分
                    durationMinute = timePicker.getCurrentMinute();
                    // Rebuilds the total from the picked fields, e.g. 2 h 5 min gives 125, and
                    // refreshes the label; Cancel leaves all three duration fields as they were.
                    duration = durationHour * 60 + durationMinute;
                    setDurationText();
                    dialog.cancel();
                }
            });

            builder.setNegativeButton(lang.contains("zh") ? "取  消" : "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    };

    public MyParamItemSbEtSw(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must inflate into this first: initView looks up the inflated children, setEvent needs
        // those fields to be set, and initData then hides both optional sections.
        LayoutInflater.from(context).inflate(R.layout.item_param_sbetsw, this);
        initView();
        setEvent();
        initData();
    }

    private void initView() {
        tvDuration = findViewById(R.id.tv_duration);
        ivDuration = findViewById(R.id.iv_duration);
        tipTimeName = findViewById(R.id.tip_time_name);
        tipUnmannedPower = findViewById(R.id.tip_unmanned_power);
        unitUnmannedPower = findViewById(R.id.unit_unmanned_power);
        etMannedPower = findViewById(R.id.et_manned_power);
        sbMannedPower = findViewById(R.id.sb_manned_power);
        etUnmannedPower = findViewById(R.id.et_unmanned_power);
        sbUnmannedPower = findViewById(R.id.sb_unmanned_power);
        swHumanSensation = findViewById(R.id.sw_human_sensation);
        rlHumanSensation = findViewById(R.id.rl_human_sensation);
    }

    private void setEvent() {
        sbMannedPower.setOnSeekBarChangeListener(sbclMannedPower);
        sbUnmannedPower.setOnSeekBarChangeListener(sbclUnmannedPower);
        etMannedPower.addTextChangedListener(textMannedPowerWatcher);
        etUnmannedPower.addTextChangedListener(textUnmannedPowerWatcher);
        tvDuration.setOnClickListener(clTime);
        ivDuration.setOnClickListener(clTime);
    }

    private void initData() {
        // Runs before any setDefaultValue call, while the stored defaults are still 0, so the
        // switch starts unchecked and the unmanned seek bar starts at 0.
        hideHumanSenstion();
        hideUnmannedPower();
    }

    public void setDefaultValue(String timeName, int timeDef,
                                int mannedPowerMin, int mannedPowerMax, int mannedPowerDef,
                                int unmannedPowerMin, int unmannedPowerMax, int unmannedPowerDef,
                                int humanSensationDef) {
        tipTimeName.setText(timeName);
        // timeDef is in minutes, e.g. 125 splits into 2 h 5 min and shows as 02:05.
        duration = timeDef;
        durationHour = timeDef / 60;
        durationMinute = timeDef % 60;
        setDurationText();
        // Setting progress already passes the value to the edit field through the seek bar
        // listener; it is passed again once the field's limits are set.
        sbMannedPower.setProgress(mannedPowerDef);
        etMannedPower.setMinValue(mannedPowerMin);
        etMannedPower.setMaxValue(mannedPowerMax);
        etMannedPower.setDefaultValue(mannedPowerDef);
        sbUnmannedPower.setProgress(unmannedPowerDef);
        etUnmannedPower.setMinValue(unmannedPowerMin);
        etUnmannedPower.setMaxValue(unmannedPowerMax);
        unmannedPowerDefault = unmannedPowerDef;
        etUnmannedPower.setDefaultValue(unmannedPowerDefault);
        // Only 1 turns the switch on; any other value leaves it off, and getHumanSensation reports
        // back 1 or 0.
        swHumanSensation.setChecked(humanSensationDef == 1);
        humanSensationDefault = humanSensationDef;
    }

    public int getDurationValue() {
        return duration;
    }

    private void setDurationText() {
        // Pads each part below 10 with a leading zero, e.g. 1 h 5 min gives 01:05; an hour count
        // of 100 or more prints all its digits.
        tvDuration.setText((durationHour < 10 ? "0" + durationHour : durationHour) + ":" + (durationMinute < 10 ? "0" + durationMinute : durationMinute));
    }

    public int getMannedPowerValue() {
        // Reads the edit field's value, not the seek bar's.
        return etMannedPower.getCurrentValue();
    }

    public int getUnmannedPowerValue() {
        return etUnmannedPower.getCurrentValue();
    }

    public int getHumanSensation() {
        return swHumanSensation.isChecked() ? 1 : 0;
    }

    public void hideHumanSenstion() {
        // Resets the switch to the stored default before hiding it, so getHumanSensation reports
        // the default rather than a change the user made.
        swHumanSensation.setChecked(humanSensationDefault == 1);
        rlHumanSensation.setVisibility(GONE);
    }

    public void hideUnmannedPower() {
        // Hiding also puts the stored unmanned default back into both the seek bar and the edit
        // field, replacing any value changed while they were visible.
        sbUnmannedPower.setProgress(unmannedPowerDefault);
        etUnmannedPower.setDefaultValue(unmannedPowerDefault);
        tipUnmannedPower.setVisibility(GONE);
        sbUnmannedPower.setVisibility(GONE);
        etUnmannedPower.setVisibility(GONE);
        unitUnmannedPower.setVisibility(GONE);
    }

    public void showUnmannedPower() {
        // Changes visibility only; the controls keep whatever values they hold.
        tipUnmannedPower.setVisibility(VISIBLE);
        sbUnmannedPower.setVisibility(VISIBLE);
        etUnmannedPower.setVisibility(VISIBLE);
        unitUnmannedPower.setVisibility(VISIBLE);
    }

    public void showHumanSenstion() {
        rlHumanSensation.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Applies the flag to all seven interactive children; the duration text and icon share the
        // time dialog listener, so both must be disabled to block the dialog.
        ivDuration.setEnabled(enabled);
        sbMannedPower.setEnabled(enabled);
        sbUnmannedPower.setEnabled(enabled);
        etMannedPower.setEnabled(enabled);
        etUnmannedPower.setEnabled(enabled);
        tvDuration.setEnabled(enabled);
        swHumanSensation.setEnabled(enabled);
    }

}
