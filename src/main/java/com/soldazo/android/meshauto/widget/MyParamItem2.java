/*
 * Range input row with two MyEditText fields, start and end, each given its own minimum, maximum
 * and default. getCurrentValueMin and getCurrentValueMax read the start and end values. Neither
 * field is given a rate here, so both keep MyEditText's rate of 1. Nothing ties the two fields
 * together, so the start value can exceed the end value.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;

public class MyParamItem2 extends LinearLayout {
    private MyEditText etStart;
    private MyEditText etEnd;
    public TextView tip;
    public TextView unit;


    public MyParamItem2(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_param_2, this);
        initView();
    }

    private void initView() {
        tip = findViewById(R.id.tv_tip);
        unit = findViewById(R.id.tv_unit);
        etStart = findViewById(R.id.et_start);
        etEnd = findViewById(R.id.et_end);
    }

    public void setStartMinValue(int minValue) {
        etStart.setMinValue(minValue);
    }

    public void setStartMaxValue(int maxValue) {
        etStart.setMaxValue(maxValue);
    }

    public void setStartDefaultValue(int defaultValue) {
        etStart.setDefaultValue(defaultValue);
    }

    public void setEndMinValue(int minValue) {
        etEnd.setMinValue(minValue);
    }

    public void setEndMaxValue(int maxValue) {
        etEnd.setMaxValue(maxValue);
    }

    public void setEndDefaultValue(int defaultValue) {
        etEnd.setDefaultValue(defaultValue);
    }

    /**
     * Each getter also rewrites empty or below-minimum text in its field through
     * MyEditText.getCurrentValue.
     */
    public int getCurrentValueMin() {
        return etStart.getCurrentValue();
    }

    public int getCurrentValueMax() {
        return etEnd.getCurrentValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Toggles only the two fields; the row itself keeps its enabled state because super is not
        // called.
        etStart.setEnabled(enabled);
        etEnd.setEnabled(enabled);
    }
}
