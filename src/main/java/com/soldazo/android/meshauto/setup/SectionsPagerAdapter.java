/*
 * Maps pager positions to page fragments and tab titles. getItem builds the load and other pages
 * itself and asks the subclass for the battery page, giving each its 1-based section number.
 * getCount comes from TAB_TITLES, so titles and pages stay in step only while the switch covers
 * the same positions.
 */
package com.soldazo.android.meshauto.setup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soldazo.android.meshauto.R;

/**
 * The three pages of the parameter screens: 0 load, 1 battery, 2 other. The read and write
 * adapters differ only in the battery page, and their screens cast the pages by this order. Pages
 * are kept by the fragment manager under their position, so instantiateItem returns the live page.
 */
abstract class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by pager position; its length is the page count.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_load, R.string.tab_battery, R.string.tab_else};
    private final Context mContext;

    SectionsPagerAdapter(Context context, FragmentManager fm) {
        // Only the visible page reaches the resumed state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    /**
     * The battery page for the given section number.
     */
    abstract Fragment newBatteryPage(int sectionNumber);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The section number is the 1-based position.
        switch (position) {
            case 0:
                // For example, position 0 gets section 1, and position 2 falls to the default case
                // and gets section 3.
                return SetupLoadFragment.newInstance(position + 1);
            case 1:
                return newBatteryPage(position + 1);
            default:
                return SetupElseFragment.newInstance(position + 1);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
