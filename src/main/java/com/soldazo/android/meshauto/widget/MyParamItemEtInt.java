/*
 * Numeric input row like MyParamItem1, except that its tip and unit labels are private and are set
 * through setTip and setUnit. Range, rate, default and the change listener are forwarded to the
 * inner MyEditText, and getCurrentValue reads its clamped value.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;

public class MyParamItemEtInt extends LinearLayout {
    private MyEditText et;
    private TextView tip;
    private TextView unit;


    public MyParamItemEtInt(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_param_et_int, this);
        initView();
    }

    private void initView() {
        tip = findViewById(R.id.tv_tip);
        unit = findViewById(R.id.tv_unit);
        et = findViewById(R.id.et);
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

    /**
     * Same effect as setEnabled: only the inner field's enabled state changes.
     */
    public void setInputEnabled(boolean enabled) {
        et.setEnabled(enabled);
    }

    public void setOnChangeListener(MyEditText.OnChangeListener listener) {
        et.setOnChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super is not called, so the row's own enabled flag stays as it was.
        et.setEnabled(enabled);
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    public void setUnit(String text) {
        unit.setText(text);
    }
}
