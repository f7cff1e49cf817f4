/*
 * Wraps a labelled on/off switch for an integer parameter: it inflates item_param_sw, keeps the
 * label and switch, and exposes the switch's state, listener and enabled flag through an int-based
 * API.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;

public class MyParamItemSw extends LinearLayout {

    private TextView tip;
    private Switch sw;

    public MyParamItemSw(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_param_sw, this);
        initView();
    }

    private void initView() {
        tip = findViewById(R.id.tv_tip);
        sw = findViewById(R.id.sw);
    }

    public void setDefaultValue(int val) {
        // Any non-zero value checks the switch, so getCurrentValue maps it back to 1, e.g. 5 in
        // reads as 1.
        sw.setChecked(val != 0);
    }

    public int getCurrentValue() {
        return sw.isChecked() ? 1 : 0;
    }

    public void setTip(String tip) {
        this.tip.setText(tip);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        sw.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        sw.setEnabled(enabled);
    }
}
