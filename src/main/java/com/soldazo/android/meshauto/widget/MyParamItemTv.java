/*
 * Shows a read-only parameter row: it inflates item_param_tv into this layout, keeps its label,
 * image, value and line views, and lets callers set the label and value strings.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldazo.android.meshauto.R;

public class MyParamItemTv extends LinearLayout {

    private TextView tvTip, tvValue, tvLine;
    private AppCompatImageView tvImage;

    public MyParamItemTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this layout as root attaches the row's views as children, and they must
        // exist before initView looks them up.
        LayoutInflater.from(context).inflate(R.layout.item_param_tv, this);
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

    public void setText(String text) {
        tvValue.setText(text);
    }

    public void setTextAndColor(String text, int viewID) {
        tvValue.setText(text);
    }
}
