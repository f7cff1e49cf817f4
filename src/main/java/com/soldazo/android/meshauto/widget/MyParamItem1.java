/*
 * Labelled numeric input row that inflates its layout and forwards range, rate, default and
 * listener settings to the embedded MyEditText, reading the current value back from it. The tip
 * and unit text views are public so callers set their text directly. As with MyEditText, set min,
 * max and rate before the default value.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;

public class MyParamItem1 extends LinearLayout {
    private MyEditText et;

    public TextView tip;
    public TextView unit;

    public MyParamItem1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_param_1, this);
        initView();
    }

    private void initView() {
        tip = findViewById(R.id.tv_tip);
        unit = findViewById(R.id.tv_unit);
        et = findViewById(R.id.et);
    }

    public void setOnChangeListener(MyEditText.OnChangeListener listener) {
        et.setOnChangeListener(listener);
    }

    public void setMinValue(int minValue) {
        et.setMinValue(minValue);
    }

    public void setMaxValue(int maxValue) {
        et.setMaxValue(maxValue);
    }

    public void setRate(int rate) {
        et.setRate(rate);
    }

    public void setDefaultValue(int defaultValue) {
        et.setDefaultValue(defaultValue);
    }

    public int getCurrentValue() {
        return et.getCurrentValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the edit field is toggled; super is not called, so the row's own enabled state
        // stays unchanged.
        et.setEnabled(enabled);
    }
}
