/*
 * On ON_CREATE, registers with the tracker wrapper a lambda that copies a fixed analytics map and
 * frozen experiment data into a mutable parameter map. On ON_DESTROY, it unregisters that lambda.
 */
package com.yandex.passport.internal.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yandex.passport.internal.flags.experiments.FrozenExperiments

class LifecycleObserverEventReporter(
    private val analyticsTrackerWrapper: AnalyticsTrackerWrapper,
    private val analyticsMap: Map<String, String>,
    private val frozenExperiments: FrozenExperiments
) : LifecycleObserver {
    /**
     * metricaData is put after analyticsMap, so it wins on duplicate keys. Both are read each time
     * the lambda runs, and the single stored instance lets unregister match register.
     */
    private val analyticsObserver: (MutableMap<String, String>) -> Unit = {
        it.putAll(analyticsMap)
        it.putAll(frozenExperiments.metricaData)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        analyticsTrackerWrapper.register(analyticsObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analyticsTrackerWrapper.unregister(analyticsObserver)
    }
}
