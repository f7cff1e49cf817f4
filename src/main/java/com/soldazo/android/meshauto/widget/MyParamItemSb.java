/*
 * Slider row that pairs a SeekBar with a MyEditText, each one updating the other. Moving the bar
 * writes its progress into the field through setDefaultValue, and editing the field sets the bar's
 * progress, with empty text resetting both to 0. setDefaultValue sets the labels, the range 0..max
 * and the starting value. getCurrentValue reads the bar, not the field.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.utils.StringUtil;

public class MyParamItemSb extends LinearLayout {

    private int minValue;
    private int maxValue;
    private TextView tv_tip;
    private TextView tv_unit;
    private String unit;
    private SeekBar sb;
    private MyEditText etValue;


    public MyParamItemSb(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_comcom_sb, this);
        initView();
        setEvent();
    }

    private void initView() {
        tv_tip = findViewById(R.id.tv_tip);
        tv_unit = findViewById(R.id.unit);
        sb = findViewById(R.id.sb);
        etValue = findViewById(R.id.et);
    }

    private void setEvent() {
        sb.setOnSeekBarChangeListener(sbclValue);
        etValue.addTextChangedListener(textValueWatcher);
    }

    public void setDefaultValue(String tip, String unit, int max, int currentValue) {
        this.unit = unit;
        maxValue = max;
        // The minimum is fixed at 0 to match the SeekBar's default lower end.
        minValue = 0;
        tv_tip.setText(tip);
        tv_unit.setText(unit);
        sb.setMax(max);
        sb.setProgress(currentValue);

        etValue.setMinValue(0);
        etValue.setMaxValue(max);
        // Called after min and max are set, so the field's watcher checks the starting value
        // against the new range.
        etValue.setDefaultValue(currentValue);
    }


    @Override
    public void setEnabled(boolean enabled) {
        sb.setEnabled(enabled);
        etValue.setEnabled(enabled);
    }

    public int getCurrentValue() {
        // The bar holds the value because both bar moves and field edits end in its progress.
        return sb.getProgress();
    }

    private SeekBar.OnSeekBarChangeListener sbclValue = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This also runs for programmatic changes. setDefaultValue rewrites the field text,
            // which runs textValueWatcher and sets the same progress back. The exchange stops
            // there, because an unchanged progress fires no further callback.
            etValue.setDefaultValue(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private TextWatcher textValueWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String strCurrentValue = etValue.getText().toString();
            if (StringUtil.isEmpty(strCurrentValue)) {
                // Writing 0 re-enters this watcher with "0", which then takes the parse branch;
                // the cursor is placed after the single digit.
                etValue.setDefaultValue(0);
                etValue.setSelection(String.valueOf(0).length());
                sb.setProgress(0);
            } else {
                // The field's own watcher, added in its constructor before this one, has already
                // rewritten text above max; SeekBar.setProgress clamps any remaining out-of-range
                // number to 0..max.
                sb.setProgress(Integer.parseInt(strCurrentValue));
            }
        }
    };
}
