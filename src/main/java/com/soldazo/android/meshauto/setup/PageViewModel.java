/*
 * Stores the index in a MutableLiveData through setValue, which must be called on the main thread.
 */
package com.soldazo.android.meshauto.setup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the section number (1-based page index) of a parameter page.
 */
public class PageViewModel extends ViewModel {

    private final MutableLiveData<Integer> mIndex = new MutableLiveData<>();

    public void setIndex(int index) {
        mIndex.setValue(index);
    }
}
