/*
 * Group header row that inflates a layout holding one text view and sets its text; the view is
 * also public for direct access.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldazo.android.meshauto.R;

public class MyParamItemGroup extends LinearLayout {
    public TextView tip;


    public MyParamItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_param_group, this);
        initView();
    }

    private void initView() {
        tip = findViewById(R.id.tip);
    }

    public void setTip(String tip) {
        this.tip.setText(tip);
    }

}
