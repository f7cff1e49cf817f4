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
 * The three read-only pages of the parameter read screen: 0 load, 1 battery (read), 2 other.
 * ParameterControlReadActivity casts the pages by this order. Pages are kept by the fragment
 * manager under their position, so instantiateItem returns the live page.
 */
public class SectionsPagerReadAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_load, R.string.tab_battery, R.string.tab_else};
    private final Context mContext;

    public SectionsPagerReadAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The section number is the 1-based position.
        switch (position) {
            case 0:
                return SetupLoadFragment.newInstance(position + 1);
            case 1:
                return SetupBatteryReadFragment.newInstance(position + 1);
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
