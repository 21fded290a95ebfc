/*
 * Callback through which a listener receives a whole list of event samples at once.
 */
package com.yandex.pulse.mvi;

import java.util.List;

public interface EventListener {
    void onEvents(List<EventSample> events);
}
