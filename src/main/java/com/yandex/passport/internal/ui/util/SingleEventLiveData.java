package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import logging.LegacyLogger;
import com.yandex.passport.legacy.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each non-null value to one observer and only once.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {
    /**
     * Set when a new value arrives; cleared by the first observer that receives it.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchToObserver(ValueObserver observer, Object t) {
        // Only the dispatch that flips the flag from true to false delivers the value. Every other
        // observer sees false and gets nothing.
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(Preconditions.checkNotNull(t));
        }
    }

    @Override
    public void setValue(T value) {
        if (value == null) {
            // Null values are ignored
            return;
        }

        // Raised before the value is passed on, because dispatchToObserver delivers only while the
        // flag is set.
        pending.set(true);
        super.setValue(value);
    }

    // Call only once to observe single events!
    public void observe(LifecycleOwner owner, ValueObserver<T> observer) {
        // Only one of several observers gets each value
        if (hasObservers()) {
            LegacyLogger.warn("Multiple observers registered but only one will be notified of changes.");
        }

        // Each call wraps the observer anew, but all the wrappers share one pending flag.
        super.observe(owner, (t) -> dispatchToObserver(observer, t));
    }

}
