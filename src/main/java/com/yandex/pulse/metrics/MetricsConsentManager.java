/*
 * Reads and writes a consent flag kept in the connection info of the shared metrics state,
 * treating an unset flag as enabled.
 */
package com.yandex.pulse.metrics;

class MetricsConsentManager {
    private final MetricsState metricsState;
    private final boolean enabled;

    MetricsConsentManager(MetricsState metricsState) {
        this.metricsState = metricsState;
        this.enabled = readEnabledFromState();
    }

    private boolean readEnabledFromState() {
        ConnectionInfo info = getConsentProto();
        // An unset flag counts as consent, so this is true until false has been stored.
        return info.connected != null ? info.connected : true;
    }

    private ConnectionInfo getConsentProto() {
        // Creates the connection info on demand so the flag has somewhere to live; it is persisted
        // only when setEnabled calls save.
        if (metricsState.getState().connectionInfo == null) {
            metricsState.getState().connectionInfo = new ConnectionInfo();
        }
        return metricsState.getState().connectionInfo;
    }

    public void setEnabled(boolean enabled) {
        getConsentProto().connected = enabled;
        metricsState.save();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
