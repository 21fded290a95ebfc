/*
 * Lifecycle adapter that forwards ON_CREATE to the disabler's onCreate and ON_DESTROY to its
 * onDestroy; all other events, and the onAny pass, do nothing. When a logger is given, approveCall
 * must agree first, which lets the lifecycle runtime skip a method it has already invoked for that
 * event.
 */
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.MethodCallsLogger;

public class ScreenshotDisabler_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
    final com.yandex.passport.internal.ui.util.ScreenshotDisabler disabler;

    ScreenshotDisabler_LifecycleAdapter(com.yandex.passport.internal.ui.util.ScreenshotDisabler disabler) {
        this.disabler = disabler;
    }

    @Override
    public void callMethods(androidx.lifecycle.LifecycleOwner owner,
                            androidx.lifecycle.Lifecycle.Event event,
                            boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler here listens to every event, so the onAny pass returns at once.
        if (onAny) {
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.disabler.onCreate();
            }
            return;
        }
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.disabler.onDestroy();
            }
            return;
        }
    }
}
