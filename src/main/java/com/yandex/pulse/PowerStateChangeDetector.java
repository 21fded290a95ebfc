/*
 * Tracks the device's battery status and charge source from ACTION_BATTERY_CHANGED broadcasts,
 * mapping platform constants to its own small codes. register subscribes and may seed state from
 * the sticky broadcast. onReceive updates the state on each broadcast, and whenever updateState
 * reports a change a message is posted to a SafeHandler, which then calls the listener with the
 * current values, but only once register has run.
 */
package com.yandex.pulse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Message;

import androidx.annotation.Keep;

import com.yandex.pulse.utils.ReceiverHelper;
import com.yandex.pulse.utils.SafeHandler;

class PowerStateChangeDetector extends BroadcastReceiver {
    private final BatteryStateListener listener;
    private final Context context;
    private final IntentFilter intentFilter;

    @Keep
    private final SafeHandler.Callback mHandlerCallback = this::handleMessage;

    private final SafeHandler handler;

    private boolean registered;
    /**
     * When true, the state read at registration is applied without a notification; only later
     * broadcasts reach the listener.
     */
    private boolean notifyOnRegister;

    // -1 means unknown for both values.
    private int batteryStatus = -1;
    private int plugType = -1;

    PowerStateChangeDetector(Context context,
                             BatteryStateListener listener,
                             boolean notifyOnRegister) {
        handler = new SafeHandler(mHandlerCallback);
        this.context = context;
        this.listener = listener;
        this.notifyOnRegister = notifyOnRegister;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    private void handleMessage(Message msg) {
        if (msg.what == 0) {
            notifyListener();
        }
    }

    /**
     * Reads the fields when the message is handled, not when it was posted, so several quick
     * changes can deliver only the latest values, possibly more than once.
     */
    private void notifyListener() {
        if (!registered) {
            return;
        }
        listener.onBatteryStateChanged(batteryStatus, plugType);
    }

    // Status codes: 0 discharging, 1 not charging, 2 charging, 3 full.
    // Plug types: 0 USB, 1 AC, 2 wireless.
    private boolean updateState(Intent intent) {
        int newStatus;
        int newPlugType;
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                newStatus = 2;
                newPlugType = -1;
                // Plug values other than AC, USB or wireless leave newPlugType at -1.
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        newPlugType = 1;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        newPlugType = 0;
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        newPlugType = 2;
                }
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                newStatus = 0;
                newPlugType = -1;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                newStatus = 1;
                newPlugType = -1;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                newStatus = 3;
                newPlugType = -1;
                break;
            default:
                newStatus = -1;
                newPlugType = -1;
        }

        // For example, stored 2/1 and an intent with status full gives 3/-1 and returns true; an
        // unknown status keeps the stored status, resets plugType to -1 and returns false, so no
        // notification follows.
        if (newStatus != batteryStatus) {
            if (newStatus == -1) {
                plugType = newPlugType;
                return false;
            }

            batteryStatus = newStatus;
            plugType = newPlugType;
            return true;
        } else if (newStatus == 2
                && newPlugType != plugType
                && newPlugType != -1) {
            // The same charging status with a new known plug, for example USB 0 to AC 1, counts as
            // a change; an unreported plug (-1) leaves the stored type as it was.
            plugType = newPlugType;
            return true;
        }

        return false;
    }

    void register() {
        if (registered) {
            return;
        }

        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // When the returned intent is not null, updateState treats it as the current battery
        // state.
        Intent sticky = ReceiverHelper.register(context, this, intentFilter);
        // Set before the state update so that the message queued below passes the registered check
        // in notifyListener.
        registered = true;

        if (sticky != null && updateState(sticky) && !notifyOnRegister) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (updateState(intent)) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Returns -1 until a broadcast with a known status has been processed.
     */
    int getBatteryStatus() {
        return batteryStatus;
    }

    interface BatteryStateListener {
        void onBatteryStateChanged(int batteryStatus, int plugType);
    }
}
