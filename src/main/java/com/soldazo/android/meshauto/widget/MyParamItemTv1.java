/*
 * Shows a parameter row from item_param_tv1 whose label, value text and image are set through the
 * setters after construction.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldazo.android.meshauto.R;

public class MyParamItemTv1 extends LinearLayout {

    private TextView tvTip, tvValue, tvLine;
    private AppCompatImageView tvImage;

    public MyParamItemTv1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_param_tv1, this);
        initView();
    }

    private void initView() {
        tvTip = findViewById(R.id.tv_tip);
        tvImage = findViewById(R.id.tv_image);
        tvValue = findViewById(R.id.tv_value);
        tvLine = findViewById(R.id.tv_line);
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
    }

    public void setImage(int id) {
        // Takes a drawable resource id, which the image view loads from resources.
        tvImage.setImageResource(id);
    }

    public void setText(String text) {
        tvValue.setText(text);
    }
}
