/*
 * Keeps one DebouncedTextWatcher per TextView, all sharing one callback, and attaches it to the
 * view when bind is called.
 */
package com.yandex.passport.internal.ui.util;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TextWatchers {

    private final Map<TextView, DebouncedTextWatcher> watchers;
    private final DebouncedTextWatcher.Callback callback;

    public TextWatchers(DebouncedTextWatcher.Callback callback) {
        watchers = new HashMap<>();
        this.callback = callback;
    }

    public void bind(TextView textView) {
        // Reusing the stored watcher keeps one handler, and so one pending delayed message, per
        // view.
        DebouncedTextWatcher debouncedTextWatcher = watchers.get(textView);
        if (debouncedTextWatcher == null) {
            debouncedTextWatcher = new DebouncedTextWatcher(textView, callback);
            watchers.put(textView, debouncedTextWatcher);
        }
        textView.addTextChangedListener(debouncedTextWatcher);
    }

}
