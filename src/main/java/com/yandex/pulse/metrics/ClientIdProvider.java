/*
 * Supplies a client identifier kept in the persisted metrics state, creating a random UUID and
 * saving it the first time none is stored.
 */
package com.yandex.pulse.metrics;

import java.util.UUID;

class ClientIdProvider {
    private final MetricsState metricsState;

    ClientIdProvider(MetricsState metricsState) {
        this.metricsState = metricsState;
        if (getClientId() == null) {
            initClientId();
        }
    }

    private void initClientId() {
        metricsState.getState().label = UUID.randomUUID().toString();
        metricsState.save();
    }

    String getClientId() {
        return metricsState.getState().label;
    }
}
