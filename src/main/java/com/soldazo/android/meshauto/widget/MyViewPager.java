/*
 * Adds nothing to ViewPager. Its only constructor is the two-argument one that layout inflation
 * calls.
 */
package com.soldazo.android.meshauto.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the parameter pages (R.layout.activity_parameter_control). It behaves exactly like
 * ViewPager; the type exists so the layout can name it.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
