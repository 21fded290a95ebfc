/*
 * Keeps at most one token per int key: replace() cancels any token already stored under that key
 * before storing the new one. cancelKey() leaves the entry in place, so a repeat call cancels the
 * same token again.
 */
package com.yandex.passport.legacy.async;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class KeyedCancellations {
    @SuppressLint("UseSparseArrays")
    private Map<Integer, CancellationToken> tokensByKey = new HashMap<>();

    public void replace(int key, CancellationToken token) {
        cancelKey(key);
        tokensByKey.put(key, token);
    }

    public void cancelKey(int key) {
        CancellationToken previous = tokensByKey.get(key);
        if (previous != null) {
            previous.cancel();
        }
    }
}
