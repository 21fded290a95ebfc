package com.yandex.pulse.metrics;

/**
 * Supplies a name via {@link #getName()}.
 */
public interface Named extends MetricsDelegate {
    /**
     * @return name
     */
    String getName();
}
