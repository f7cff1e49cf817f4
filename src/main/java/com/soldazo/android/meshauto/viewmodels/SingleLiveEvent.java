/*
 * Wraps each observer so that it runs only while mPending is set. setValue raises the flag, and
 * the first wrapped observer to see the value clears it atomically, so later observers and
 * re-subscriptions skip that value.
 */
package com.soldazo.android.meshauto.viewmodels;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is delivered once, to one observer, and is not
 * delivered again when an observer (re)subscribes, e.g. after a configuration change.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = SingleLiveEvent.class.getSimpleName();

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Only a warning. The second observer is still registered, but whichever wrapper runs
        // first takes each value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, t -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable final T t) {
        // The flag must be set before super.setValue, which dispatches at once on the main thread.
        // postValue also ends here, because LiveData delivers posted values through setValue.
        mPending.set(true);
        super.setValue(t);
    }
}
