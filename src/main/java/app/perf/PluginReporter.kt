/*
 * Declares a reporting interface in which every member has a default body that throws
 * NotImplementedError. Its companion returns one shared instance from a factory.
 */
package app.perf

import io.appmetrica.analytics.plugins.PluginErrorDetails

interface PluginReporter {

    /**
     * NoOpReporter overrides nothing, so any call or property read on it reaches the throwing
     * defaults.
     */
    private class NoOpReporter : PluginReporter

    fun reportEvent(event: String, eventParameters: Map<String, Any?>?) {
        throw NotImplementedError()
    }

    fun reportStatistic(key: String, memoryUsage: Int, cpuUsage: String?, fds: Map<String, String>?) {
        throw NotImplementedError()
    }

    fun reportError(identifier: String, onFailure: String?, details: PluginErrorDetails?) {
        throw NotImplementedError()
    }

    fun reportError(errorDetails: PluginErrorDetails, onFailure: String?) {
        throw NotImplementedError()
    }

    fun sendEvent(event: String, eventParameters: Map<String, Any?>?) {
        throw NotImplementedError()
    }

    val uuid: String get() {
        throw NotImplementedError()
    }

    val deviceId: String get() {
        throw NotImplementedError()
    }

    companion object {
        private val noOpReporter: PluginReporter = NoOpReporter()

        /**
         * Always returns the same NoOpReporter held in the companion.
         */
        fun create(): PluginReporter {
            return noOpReporter
        }
    }
}
