package com.yandex.pulse.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its callback weakly, so pending messages never keep the owner
 * alive. Owners keep the callback in a field of their own.
 */
public class SafeHandler extends Handler {

    public interface Callback {
        void handleMessage(Message msg);
    }

    private final WeakReference<Callback> callback;

    public SafeHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        final Callback callback = this.callback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
