package app.perf

import app.log.LogEventBuilder
import app.log.RtmLogger
import app.log.StringUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result

/**
 * RTM calls of the "yx_appmetrica" channel. Keeps the config given by updateRtmConfig and sends
 * every RTM event or error as one record through RtmLogger: the config entries and the event or
 * error name in full, then the optional entries, percent-encoded, as far as the size budget allows.
 */
class RtmHandler {
    private var config: Map<String, String> = emptyMap()

    fun updateRtmConfig(call: MethodCall, result: Result) {
        val arguments = call.arguments<Map<String, Any?>>()
            ?: return result.error("3", "'config' must not be null", null)
        config = arguments.filterValues { it != null }.mapValues { it.value.toString() }
        result.success(null)
    }

    fun reportRtmEvent(call: MethodCall, result: Result) {
        val name = call.argument<String>("name")
            ?: return result.error("3", "'name' must not be null", null)
        report(mapOf("event" to name), emptyMap(), call, result)
    }

    fun reportRtmError(call: MethodCall, result: Result) {
        val message = call.argument<String>("message")
            ?: return result.error("3", "'message' must not be null", null)
        val details = mapOf(
            "type" to call.argument<String>("type"),
            "stack" to call.argument<String>("stackTrace"),
        )
        report(mapOf("error" to message), details, call, result)
    }

    /**
     * Optional entries come in order: the error details, then the call's "parameters". An entry
     * with a null or empty value is left out.
     */
    private fun report(
            required: Map<String, String>,
            details: Map<String, String?>,
            call: MethodCall,
            result: Result
    ) {
        val event = config + required
        val builder = LogEventBuilder(event, RECORD_BUDGET)
        val parameters = call.argument<Map<String, Any?>>("parameters") ?: emptyMap()
        (details + parameters.mapValues { it.value?.toString() }).forEach { (key, value) ->
            StringUtils.ifNotEmpty(value) { builder.append(key, it) }
        }
        val entries = event.map { "${it.key}=${it.value}" }.toMutableList()
        StringUtils.ifNotEmpty(builder.toString()) { entries.add(it) }
        RtmLogger.logError(entries.joinToString(","), null)
        result.success(null)
    }

    companion object {
        /**
         * Size budget of one record: the required entries are always kept, the optional ones only
         * while they fit.
         */
        private const val RECORD_BUDGET = 2048
    }
}
