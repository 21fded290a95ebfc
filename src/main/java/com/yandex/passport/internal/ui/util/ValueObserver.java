package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.Observer;

/**
 * Observer of the values delivered by {@link SingleEventLiveData}.
 */
public interface ValueObserver<T> extends Observer<T> {
    /**
     * Called when a new value is delivered.
     *
     * @param t The new data
     */
    @Override
    void onChanged(T t);
}
