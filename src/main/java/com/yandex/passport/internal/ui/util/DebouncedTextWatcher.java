/*
 * Reports each edit of one TextView twice: at once through onTextChangedImmediately, and on the
 * main thread through onTextChangedDelayed once 300 ms pass with no newer edit. Every edit first
 * removes the queued message, then queues a new one carrying the latest text, so a burst of typing
 * yields only one delayed call.
 */
package com.yandex.passport.internal.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class DebouncedTextWatcher implements TextWatcher {

    private final TextView textView;
    private final Callback callback;
    private final long debounceDelayMillis;
    private final Handler handler;

    DebouncedTextWatcher(final TextView textView, final Callback callback) {
        this.textView = textView;
        this.callback = callback;
        this.debounceDelayMillis = 300L;

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                callback.onTextChangedDelayed(textView, (String) msg.obj);
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Removing message 1 before each edit is what debounces: edits at 0, 100 and 250 ms leave
        // only the last message, which is delivered at 550 ms.
        cancelPendingCallback();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        callback.onTextChangedImmediately(textView, value);
        Message msg = handler.obtainMessage(1, value);
        handler.sendMessageDelayed(msg, debounceDelayMillis);
    }

    public void cancelPendingCallback() {
        handler.removeMessages(1);
    }

    public interface Callback {
        void onTextChangedImmediately(TextView textView, String newText);

        void onTextChangedDelayed(TextView textView, String newText);
    }
}
