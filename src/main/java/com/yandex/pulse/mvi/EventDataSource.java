package com.yandex.pulse.mvi;

/**
 * Delivers batches of events to its registered listeners.
 */
public interface EventDataSource {
    void register(EventListener listener);

    void unregister(EventListener listener);
}
