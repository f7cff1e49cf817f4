/*
 * Fills the battery slot (position 1, section 2) with SetupBatteryWriteFragment; every other page
 * comes from SectionsPagerAdapter.
 */
package com.soldazo.android.meshauto.setup;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The pages of the parameter write screen (ParameterControlWriteActivity), with the write battery page.
 */
public class SectionsPagerWriteAdapter extends SectionsPagerAdapter {

    public SectionsPagerWriteAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    Fragment newBatteryPage(int sectionNumber) {
        return SetupBatteryWriteFragment.newInstance(sectionNumber);
    }
}
