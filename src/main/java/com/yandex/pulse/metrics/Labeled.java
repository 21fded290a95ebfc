package com.yandex.pulse.metrics;

/**
 * Supplies a label via {@link #getLabel()}.
 */
public interface Labeled extends MetricsDelegate {
    /**
     * @return label
     */
    String getLabel();
}
