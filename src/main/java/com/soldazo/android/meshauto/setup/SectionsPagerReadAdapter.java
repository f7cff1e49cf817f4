/*
 * Fills the battery slot (position 1, section 2) with SetupBatteryReadFragment; every other page
 * comes from SectionsPagerAdapter.
 */
package com.soldazo.android.meshauto.setup;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The pages of the parameter read screen (ParameterControlReadActivity), with the read battery page.
 */
public class SectionsPagerReadAdapter extends SectionsPagerAdapter {

    public SectionsPagerReadAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    @Override
    Fragment newBatteryPage(int sectionNumber) {
        return SetupBatteryReadFragment.newInstance(sectionNumber);
    }
}
