/*
 * Keeps at most one EgressTask alive, building or dropping it as the config and the application's
 * visibility change. initConfig stores the first config, registers a sticky ConfigStateObserver
 * built with this manager on the application state provider, and then syncs the task. applyConfig
 * swaps in a new config and always discards the running task first. updateEgressTask acts only
 * when "allowed" and "has a task" disagree. The mutating methods synchronize on the manager, and
 * isEgressAllowed is called from inside them.
 */
package io.appmetrica.analytics.egress.impl

import io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationState
import io.appmetrica.analytics.modulesapi.internal.ServiceContext

internal class EgressLifecycleManager(
    private val serviceContext: ServiceContext
) {
    private var egressTask: EgressTask? = null
    private var config: EgressConfig? = null
    private val egressState = EgressState()
    private val applicationStateProvider = serviceContext.applicationStateProvider

    @Synchronized
    fun initConfig(config: EgressConfig?) {
        this.config = config
        applicationStateProvider.registerStickyObserver(ConfigStateObserver(this))
        updateEgressTask()
    }

    @Synchronized
    fun applyConfig(newConfig: EgressConfig) {
        // Relies on data-class equality, so pushing an identical config leaves the current task
        // running untouched.
        if (newConfig != this.config) {
            this.config = newConfig
            // A changed config always retires the old task, even if egress stays allowed, so any
            // new task is built from the new settings.
            egressTask?.cancelled = true
            egressTask?.executor?.remove(egressTask?.periodicRunnable)
            egressTask = null
            // When egress is now disallowed, the manager stays taskless until a later
            // updateEgressTask finds it allowed.
            if (!isEgressAllowed() || egressTask != null) {
                return
            }
            config?.let { config ->
                egressTask = EgressTask(
                    config,
                    egressState.state,
                    support.EgressTaskSupport,
                    serviceContext.executorProvider.supportIOExecutor,
                    EgressRequestFactory(
                        serviceContext.networkContext.sslSocketFactoryProvider,
                        SelfReportingDecorator(config, serviceContext.selfReporter),
                        config
                    )
                )
            }
        }
    }

    /**
     * Needs a config that is enabled and has a non-empty url; VISIBLE always passes, while
     * BACKGROUND or UNKNOWN pass only with isBackgroundAllowed. Example: enabled, url set, state
     * BACKGROUND, isBackgroundAllowed false gives false.
     */
    fun isEgressAllowed(): Boolean {
        val config = config ?: return false
        return config.enabled
                && config.url.isNotEmpty()
                && when (applicationStateProvider.currentState) {
            ApplicationState.VISIBLE -> true
            ApplicationState.BACKGROUND, ApplicationState.UNKNOWN -> config.isBackgroundAllowed
        }
    }

    @Synchronized
    fun updateEgressTask() {
        val hasTask = egressTask != null
        val isEgressAllowed = isEgressAllowed()
        // Allowed with a task, or disallowed without one, is already consistent; e.g. moving from
        // VISIBLE to BACKGROUND with background disallowed makes allowed false while a task
        // exists, so the task is torn down below.
        if (isEgressAllowed == hasTask) {
            return
        }
        if (!isEgressAllowed) {
            egressTask?.cancelled = true
            egressTask?.executor?.remove(egressTask?.periodicRunnable)
            egressTask = null
        } else {
            if (egressTask != null) {
                return
            }
            // Config is non-null here, because isEgressAllowed returns true only when a config is
            // stored.
            config?.let { config ->
                egressTask = EgressTask(
                    config,
                    egressState.state,
                    support.EgressTaskSupport,
                    serviceContext.executorProvider.supportIOExecutor,
                    EgressRequestFactory(
                        serviceContext.networkContext.sslSocketFactoryProvider,
                        SelfReportingDecorator(config, serviceContext.selfReporter),
                        config
                    )
                )
            }
        }
    }
}
