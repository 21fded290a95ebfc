/*
 * Registers and removes broadcast receivers on a context, choosing the registerReceiver overload
 * by the running SDK level.
 */
package com.yandex.pulse.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers receivers for system broadcasts; from Android 13 the exported flag is required.
 */
public class ReceiverHelper {

    /**
     * Returns whatever registerReceiver returns: the current sticky broadcast matching the filter,
     * or null.
     */
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Receivers registered this way are exported, so broadcasts from other apps reach them
            // too.
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
