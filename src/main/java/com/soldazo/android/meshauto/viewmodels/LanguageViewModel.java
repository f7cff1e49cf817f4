/*
 * Immutable holder: all three values are fixed in the constructor and only read back, so changing
 * which language is selected means building new items rather than updating one.
 */
package com.soldazo.android.meshauto.viewmodels;

/**
 * One language choice in a list (adapter.LanguageAdapter): its title, a description, and whether
 * it is the selected one. A plain item, not a lifecycle ViewModel.
 */
public class LanguageViewModel {

    private final String mTitle;
    private final String mDesc;
    private final boolean mIscheck;

    public LanguageViewModel(final String title, final String desc, final boolean ischeck) {
        mTitle = title;
        mDesc = desc;
        mIscheck = ischeck;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public boolean getIscheck() {
        return mIscheck;
    }
}
