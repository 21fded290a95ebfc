package com.yandex.passport.legacy.async;

/**
 * Receives one value of type T.
 */
public interface Callback<T> {
    void onResult(T result);
}
