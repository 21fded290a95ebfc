/*
 * Tracks the device's connection category and reports changes to a listener. A broadcast only
 * queues a message on a SafeHandler. The handler callback then queries the active network again,
 * maps it to a small integer category, and notifies the listener when the category differs from
 * the stored one. Updates need startListening first: both message handlers drop work while
 * unregistered, and one change message is skipped when registration returned an intent. The
 * constructor captures the starting category, so the initial check reports only a change since
 * construction.
 */
package com.yandex.pulse.metrics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;

import com.yandex.pulse.utils.ReceiverHelper;
import com.yandex.pulse.utils.SafeHandler;

/**
 * Watches platform to determine if the connection type has changed.
 */
class NetworkChangeDetector extends BroadcastReceiver {
    private ConnectivityProbe connectivityProbe;
    private final Context context;
    private final ConnectionTypeListener listener;
    /**
     * Last category reported or captured: 0 for unknown types or a failed query, 6 when no network
     * is active.
     */
    private int connectionType = 0;
    private boolean initialCheckPending;
    private final IntentFilter intentFilter;
    private boolean registered;
    /**
     * Set when registration returned a non-null intent, so the one change message that follows is
     * ignored.
     */
    private boolean skipNextChange;
    @Keep
    private final SafeHandler.Callback mHandlerCallback;
    private final SafeHandler handler;
    private static final int MSG_CONNECTIVITY_CHANGE = 0;
    private static final int MSG_INITIAL_CONNECTIVITY_CHECK = 1;

    /**
     * Alerted when the connection type changes.
     */
    interface ConnectionTypeListener {
        /**
         * @param connectionType the new connection type.
         */
        void onConnectionTypeChanged(int connectionType);
    }

    NetworkChangeDetector(Context context, ConnectionTypeListener listener) {
        mHandlerCallback = msg -> onHandlerMessage(msg);
        handler = new SafeHandler(mHandlerCallback);
        this.context = context;
        this.listener = listener;
        connectivityProbe = new ConnectivityProbe(context);
        connectionType = queryConnectionType();
        initialCheckPending = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.intentFilter = filter;
    }

    private void updateConnectionType() {
        int newConnectionType = queryConnectionType();
        // The listener is called only on an actual change, so repeated broadcasts that give the
        // same category stay silent.
        if (connectionType == newConnectionType) return;

        connectionType = newConnectionType;
        listener.onConnectionTypeChanged(newConnectionType);
    }

    private void onHandlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECTIVITY_CHANGE:
                handleConnectivityChange();
                break;
            case MSG_INITIAL_CONNECTIVITY_CHECK:
                handleInitialCheck();
                break;
        }
    }

    private void handleConnectivityChange() {
        // Messages queued before stopListening are dropped here once the receiver is unregistered.
        if (!registered) return;
        if (skipNextChange) {
            skipNextChange = false;
            return;
        }
        updateConnectionType();
    }

    private void handleInitialCheck() {
        if (!registered) return;
        updateConnectionType();
    }

    /** Registers the broadcast receiver used to alert this class about connection changes. */
    void startListening() {
        // Repeated calls while registered do nothing, so the receiver is never registered twice.
        if (registered) return;

        if (initialCheckPending) {
            // The initial check runs from the handler, not directly here.
            handler.sendEmptyMessage(MSG_INITIAL_CONNECTIVITY_CHECK);
        }

        // The registration result decides skipNextChange: a non-null intent means the next change
        // message is ignored.
        Intent sticky = ReceiverHelper.register(context, this, intentFilter);
        skipNextChange = sticky != null;
        registered = true;
    }

    /** Unregisters the broadcast receiver used to alert this class about connection changes. */
    void stopListening() {
        // Returns early when not registered, so unregister is only called for a receiver that was
        // registered.
        if (!registered) return;

        ReceiverHelper.unregister(context, this);
        registered = false;
    }

    /**
     * Maps a ConnectivityManager type and, for mobile, a TelephonyManager subtype to a category:
     * ethernet 1, Wi-Fi 2, WiMAX 5, Bluetooth 7; mobile 2G 3, 3G 4, LTE 5; any other type or
     * subtype 0. For example, TYPE_MOBILE with NETWORK_TYPE_HSPA gives 4.
     */
    private static int classifyNetwork(int networkType, int subtype) {
        switch (networkType) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_WIMAX:
                return 5;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                switch (subtype) {
                    // 2G
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return 3;

                    // 3G
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 4;

                    // 4G
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 5;
                    default:
                        return 0;
                }

            default:
                return 0;
        }
    }

    /**
     * Any exception from the query yields category 0 rather than reaching the caller, including
     * when called from the constructor.
     */
    private int queryConnectionType() {
        try {
            NetworkSnapshot state = connectivityProbe.getNetworkState();
            return state.getCategory();
        } catch (Exception e) {
            return 0;
        }
    }

    /** True for the cellular 2G, 3G and 4G connection types. */
    static boolean isVariableRateType(int connectionType) {
        switch (connectionType) {
            case 3:
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    int getConnectionType() {
        return connectionType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only queues a message; the query and the listener call happen when the handler runs the
        // callback.
        handler.sendEmptyMessage(MSG_CONNECTIVITY_CHANGE);
    }

    /**
     * Wraps the ConnectivityManager looked up once from the context.
     */
    private static class ConnectivityProbe {
        private final ConnectivityManager connectivityManager;

        ConnectivityProbe(Context context) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkSnapshot getNetworkState() {
            NetworkInfo active = this.connectivityManager.getActiveNetworkInfo();
            // No active network becomes a disconnected snapshot with -1 type and subtype, which
            // getCategory maps to 6 without classifying.
            if (active == null) return new NetworkSnapshot(false, -1, -1);
            return new NetworkSnapshot(true, active.getType(), active.getSubtype());
        }
    }

    private static class NetworkSnapshot {
        private final boolean connected;
        private final int type;
        private final int subtype;

        NetworkSnapshot(boolean connected, int type, int subType) {
            this.connected = connected;
            this.type = type;
            this.subtype = subType;
        }

        int getCategory() {
            if (!isConnected()) return 6;
            return NetworkChangeDetector.classifyNetwork(getType(), getSubtype());
        }

        int getSubtype() {
            return subtype;
        }

        int getType() {
            return type;
        }

        boolean isConnected() {
            return connected;
        }
    }
}
