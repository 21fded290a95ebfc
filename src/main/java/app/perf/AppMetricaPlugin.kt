/*
 * Connects a Flutter method channel named "yx_appmetrica" to AppMetrica analytics, and an event
 * channel to a Pulse histogram stream handler. onAttachedToEngine stores the application context
 * and registers both handlers, and onMethodCall dispatches each call by name to a private handler
 * that replies through the Flutter Result. Most reporting handlers first ask the shared companion
 * reporter; a NotImplementedError from it sends the call on to the AppMetrica SDK instead. The
 * nullable context, cleared on detach, and a user profile builder that accumulates attributes
 * across calls are shared by all handlers.
 */
package app.perf

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log

import com.yandex.pulse.PulseService

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.AppMetricaYandexConfig
import io.appmetrica.analytics.IParamsCallback
import io.appmetrica.analytics.MviConfig
import io.appmetrica.analytics.MviTimestamp
import io.appmetrica.analytics.PulseConfig
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.appmetrica.analytics.plugins.StackTraceItem
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result

class AppMetricaPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var eventChannel: EventChannel
    private var mviTimestamp: MviTimestamp? = null
    private var context: Context? = null
    /**
     * Created lazily on first access, which in onAttachedToEngine is the setStreamHandler call.
     * processName may read context on devices below API 28, so context must already be assigned by
     * then.
     */
    private val handler: HistogramChannelHandler by lazy {
        HistogramChannelHandler(PulseHistogramHandler(processName))
    }
    /**
     * Names of every histogram method. onMethodCall forwards a call to the histogram handler only
     * when its name is in this set and matches no explicit branch above it.
     */
    private val methodNames: Set<String> =
        HistogramChannelHandler.HistogramMethod.values().map { it.methodName }.toSet()

    /**
     * Kept for the plugin's lifetime, so attributes from earlier appendUserAttributes calls stay
     * in every later profile report.
     */
    private val profileBuilder: UserProfile.Builder = UserProfile.newBuilder()
    private val rtmHandler: RtmHandler by lazy { RtmHandler() }

    override fun onAttachedToEngine(
            flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        // Assigned before the event channel is set up, because creating the lazy handler there can
        // read context through processName.
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "yx_appmetrica")
        channel.setMethodCallHandler(this)
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "yx_appmetrica/pulse_cpu_data")
        eventChannel.setStreamHandler(handler)
    }

    override fun onDetachedFromEngine(
            binding: FlutterPlugin.FlutterPluginBinding
    ) {
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
        // After this, handlers that need a context either reply with error "4" or return early.
        context = null
    }

    override fun onMethodCall(
            call: MethodCall,
            result: Result
    ) {
        // Branches are checked top to bottom, so an explicit name always wins over the histogram
        // set. Any name matched by neither ends in notImplemented.
        when (call.method) {
            "activate" -> activate(call, result)
            "reportEvent" -> reportEvent(call, result)
            "reportError" -> reportError2(call, result)
            "reportErrorWithGroup" -> reportErrorWithGroup(call, result)
            "reportStatboxEvent" -> reportStatboxEvent(call, result)
            "getUuid" -> sendUuid(result)
            "getDeviceId" -> sendDeviceId(result)
            "requestStartupIdentifiers" -> requestStartupIdentifiers(result)
            "getDeviceHardwareParams" -> sendHardwareParams(result)
            "getDevicePerformanceClasses" -> sendPerformanceClasses(result)
            "appendUserAttributes" -> updateUserProfile(call, result)

            "updateRtmConfig" -> rtmHandler.updateRtmConfig(call, result)
            "reportRtmEvent" -> rtmHandler.reportRtmEvent(call, result)
            "reportRtmError" -> rtmHandler.reportRtmError(call, result)

            in methodNames -> handler.onMethodCall(call, result)
            else -> result.notImplemented()
        }
    }

    private fun updateUserProfile(call: MethodCall, result: Result) {
        // Null arguments reply success without reporting anything.
        val updatesMap = call.arguments<Map<String, Any?>>() ?: run {
            result.success(null)
            return
        }
        // Each entry becomes one custom attribute chosen by runtime type. An Int is widened, so 3
        // becomes the number 3.0. Any other type becomes a string through toString, and a null
        // value is stored as the text "null".
        updatesMap.forEach { update ->
            profileBuilder.apply(
                when(val value = update.value) {
                    is Int -> Attribute.customNumber(update.key).withValue(value.toDouble())
                    is Double -> Attribute.customNumber(update.key).withValue(value)
                    is String -> Attribute.customString(update.key).withValue(value)
                    is Boolean -> Attribute.customBoolean(update.key).withValue(value)
                    else -> Attribute.customString(update.key).withValue(value?.toString() ?: "null")
                }
            )
        }
        // The builder is not reset, so this report carries every attribute appended so far, not
        // only this call's.
        AppMetrica.reportUserProfile(profileBuilder.build())
        result.success(null)
    }

    private fun activate(call: MethodCall, result: Result) {
        // Error codes used across handlers: "4" means no context, "3" means a required argument is
        // missing, and "5" means an exception was caught.
        val pluginContext =
            context ?: return result.error("4", "No context", null)
        val apiKey =
            call.argument<String>("apiKey") ?: return result.error(
                "3",
                "'apiKey' must not be null",
                null
            )
        // A missing channel defaults to 0. toPulseChannel keeps 1 to 4 as they are and maps any
        // other value to 0.
        val pulseChannel = call.argument<Int>("pulseChannel") ?: 0
        val histogramConfiguration =
            call.argument<String>("histogramPrefix")
        val histogramVariations =
            call.argument<Map<String, String>>("pulseVariations") ?: emptyMap()
        val appVersion = call.argument<String>("appVersion")
        val buildNumber = call.argument<Int>("buildNumber");

        // If the reporter override completes, the call succeeds and the AppMetrica configuration
        // below is skipped. A NotImplementedError falls through to the normal activation path.
        try {
            // Переопределённая реализация
            reporter.reportStatistic(
                apiKey,
                pulseChannel.toPulseChannel(),
                histogramConfiguration,
                histogramVariations,
            )
            result.success(null)
            return
        } catch (ignored: NotImplementedError) {
        } catch (exception: Exception) {
            result.error("5", "Exception from methodOverride", exception.toString())
        }

        val configBuilder = AppMetricaYandexConfig.newInternalConfigBuilder(apiKey)

        // A Pulse configuration is attached only when a histogram prefix was given. It carries the
        // mapped channel, every variation entry and, when set, the MVI config.
        if (histogramConfiguration != null) {
            val pulseBuilder = PulseConfig.newBuilder(
                pluginContext,
                histogramConfiguration,
            ).withChannelId(pulseChannel.toPulseChannel())
            addVariations(pulseBuilder, histogramVariations)

            // The MVI config is built only when mviTimestamp is non-null. Otherwise Pulse is
            // configured without one.
            val config = mviTimestamp?.let {
                MviConfig.Builder(it).build()
            }

            config?.let {
                pulseBuilder.withMviConfig(it)
            }

            configBuilder.withPulseConfig(pulseBuilder.build())
        }

        appVersion?.let {
            configBuilder.withAppVersion(it)
        }

        buildNumber?.let {
            configBuilder.withAppBuildNumber(it)
        }

        val config = configBuilder.withLogs().build()

        try {
            // Activation runs before the Application lookup, so activity auto-tracking and ANR
            // monitoring are enabled only on an activated SDK.
            AppMetrica.activate(pluginContext, config)

            // The Application is found by unwrapping the stored context. When none is found, only
            // an error log is written and the call still succeeds.
            val application: Application? = context
                ?.let { ApplicationResolver.getApplication(it) }
            application?.let {
                AppMetrica.enableActivityAutoTracking(it)
                AppMetricaYandex.enableAnrMonitoring()
            } ?: run {
               Log.e(
                   "YxAppmetricaPlugin",
                   "Could not enable activity auto tracking, no Application provided"
               )
           }

            result.success(null)
        } catch (exception: Exception) {
            result.error("0", "Could not activate AppMetrica", exception.toString())
        }
    }

    /**
     * Adds each map entry as a variation and returns the same builder it was given. An empty map
     * leaves the builder unchanged.
     */
    private fun addVariations(
            pulseBuilder: PulseConfig.Builder,
            histogramVariations: Map<String, String>
    ): PulseConfig.Builder {
        histogramVariations.entries.forEach {
            pulseBuilder.addVariation(it.key, it.value)
        }
        return pulseBuilder
    }

    /**
     * Сначала пробуем переопределённую реализацию, затем AppMetrica
     */
    private fun sendDeviceId(result: Result) {
        val pluginContext =
            context ?: return result.error("4", "No context", null)

        try {
            // The reporter's deviceId is used when it is implemented. Its NotImplementedError is
            // the signal to ask AppMetricaYandex instead.
            val deviceId = try {
                reporter.deviceId
            } catch (ignored: NotImplementedError) {
                AppMetricaYandex.getDeviceId(pluginContext)
            }

            // A null id from either source is answered with error "2".
            if (deviceId == null) {
                Log.e("YxAppmetricaPlugin", "Could not get AppMetricaYandex.getDeviceId")
                result.error("2", "Could not get deviceId", null)
                return
            }

            result.success(deviceId)
        } catch (exception: Exception) {
            result.error("5", "Could not get deviceId", exception.toString())
        }
    }

    private fun sendPerformanceClasses(result: Result) {
        val pluginContext = context ?: return

        try {
            val device = DeviceInfo
            // Hardware parameters are read first, because the performance classes are derived from
            // them before being converted to a map for the reply.
            val hardWareParams = device.readHardwareParams(pluginContext) ?: return;
            device.getPerformanceInfo(hardWareParams, context!!)?.toMap()?.let { result.success(it) }
        } catch (e: Throwable) {
            result.error("Cant resolve performance class", e.message, null)
        }
    }


    private fun sendHardwareParams(result: Result) {
        val pluginContext = context ?: return

        try {
            // The hardware parameters reach Flutter as a map. Any Throwable thrown while reading
            // them becomes an error reply.
            DeviceInfo.readHardwareParams(pluginContext)?.toMap()?.let { result.success(it) }
        } catch (e: Throwable) {
            result.error("Cant resolve hardware params", e.message, null)
        }
    }

    /**
     * Если есть переопределённая реализация, её результат не отправляется
     */
    private fun sendUuid(result: Result) {
        val pluginContext =
            context ?: return result.error("4", "No context", null)

        try {
            // The inner try only separates the override from the AppMetrica fallback. Other
            // exceptions from either source reach the outer catch and are answered with "5".
            try {
                reporter.uuid
            } catch (ignored: NotImplementedError) {
                val uuid = AppMetricaYandex.getUuid(pluginContext)
                if (uuid == null) {
                    Log.e("YxAppmetricaPlugin", "Could not get AppMetricaYandex.getUuid")
                    result.error("1", "Could not get uuid", "uuid == null")
                    return
                }

                result.success(uuid)
            }
        } catch (exception: Exception) {
            result.error("5", "Could not get uuid", exception.toString())
        }
    }

    private fun requestStartupIdentifiers(result: Result) {
        // The reply is sent asynchronously from the callback. onReceive sends the parameters
        // converted to a map, or null when they are null, while onRequestError sends error "6"
        // with the reason's name.
        AppMetricaYandex.requestStartupParams(context!!, object : IParamsCallback {
            override fun onReceive(params: IParamsCallback.Result?) {
                val paramsMap = params?.toParamsMap()
                result.success(paramsMap)
            }

            override fun onRequestError(reason: IParamsCallback.Reason?, params: IParamsCallback.Result?) {
                result.error("6", "Request startup error", reason?.name)
            }
        })
    }

    /**
     * Сначала пробуем переопределённую реализацию, затем AppMetrica
     */
    @Suppress("UNCHECKED_CAST")
    private fun reportEvent(call: MethodCall, result: Result) {
        val message =
            call.argument<String>("message") ?: return result.error("3", "'message' must not be null", null)
        val parameters = call.argument<Map<String, Any?>>("parameters")

        try {
            reporter.reportEvent(message, parameters)
            result.success(null)
            return
        } catch (ignored: NotImplementedError) {
        } catch (exception: Exception) {
            result.error("5", "Exception from methodOverride", exception.toString())
        }

        // Pulse is told the app is active only on the AppMetrica path, not when the override
        // handled the event.
        PulseService.onAppNotIdle();

        try {
            AppMetrica.reportEvent(message, parameters)
            result.success(null)
        } catch (exception: Exception) {
            result.error("5", "Could not report event", exception.toString())
        }
    }

    /**
     * Репортим эвент в статбоке
     */
    @Suppress("UNCHECKED_CAST")
    private fun reportStatboxEvent(call: MethodCall, result: Result) {
        val message =
            call.argument<String>("message") ?: return result.error("3", "'message' must not be null", null)
        val parameters = call.argument<Map<String, Any?>>("parameters")

        try {
            // A statbox event goes to the reporter's sendEvent first and reaches AppMetricaYandex
            // only on NotImplementedError.
            reporter.sendEvent(message, parameters)
            result.success(null)
            return
        } catch (ignored: NotImplementedError) {
        } catch (exception: Exception) {
            result.error("5", "Exception from methodOverride", exception.toString())
        }

        try {
            AppMetricaYandex.reportStatboxEvent(message, parameters)
            result.success(null)
        } catch (exception: Exception) {
            result.error("5", "Could not report statbox event", exception.toString())
        }
    }

    /**
     * Сначала пробуем переопределённую реализацию, затем AppMetrica
     */
    @Suppress("UNCHECKED_CAST")
    private fun reportError(groupId: String, message: String?, errorMap: Map<String, Any?>?, result: Result) {
        // In the grouped variant the error map is optional, and a null map is passed on as null
        // details.
        val error = errorMap?.toErrorDetails();

        try {
            reporter.reportError(groupId, message, error)
            result.success(null)
            return
        } catch (ignored: NotImplementedError) {
        } catch (exception: Exception) {
            result.error("5", "Exception from methodOverride", exception.toString())
        }

        try {
            AppMetrica.getPluginExtension().reportError(groupId, message, error)
            result.success(null)
        } catch (exception: Exception) {
            result.error("5", "Could not report error", exception.toString())
        }
    }

    /**
     * Сначала пробуем переопределённую реализацию, затем AppMetrica
     */
    @Suppress("UNCHECKED_CAST")
    private fun reportError(errorMap: Map<String, Any?>?, message: String?, result: Result) {
        // In the ungrouped variant the details are required, so a null map is answered with error
        // "3" before either reporter is tried.
        val error = errorMap?.toErrorDetails()
            ?: return result.error("3", "'error' must not be null", null)

        try {
            reporter.reportError(error, message)
            result.success(null)
            return
        } catch (ignored: NotImplementedError) {
        } catch (exception: Exception) {
            result.error("5", "Exception from methodOverride", exception.toString())
        }

        try {
            AppMetrica.getPluginExtension().reportError(error, message)
            result.success(null)
        } catch (exception: Exception) {
            result.error("5", "Could not report error", exception.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun reportError2(call: MethodCall, result: Result) {
        // Serves the "reportError" method by reading the error map and message, then calling the
        // overload without a group.
        reportError(
            call.argument<Map<String, Any?>>("error"),
            call.argument<String>("message"),
            result,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun reportErrorWithGroup(call: MethodCall, result: Result) {
        // The groupId check returns error "3" before the grouped overload is called.
        reportError(
            call.argument<String>("groupId") ?: return result.error("3", "'groupId' must not be null", null),
            call.argument<String>("message"),
            call.argument<Map<String, Any?>>("error"),
            result,
        )
    }

    /**
     * Finds this process's name in three steps. On API 28 and above it uses
     * Application.getProcessName. Otherwise it scans the running processes for one whose pid
     * equals Process.myPid(), and as a last resort it calls ActivityThread.currentProcessName by
     * reflection. When all steps fail it reports the exception to AppMetrica and returns a fixed
     * fallback name. The pre-28 path requires context to be set.
     */
    private val processName: String
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName()
            }
            val pluginContext = context!!
            // using ActivityManager
            var processName: String? = null
            val activityManager = pluginContext.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
            // If the process list cannot be read, an empty list lets the lookup fall through to
            // the reflection step.
            val processInfoList: List<ActivityManager.RunningAppProcessInfo> = try {
                activityManager.runningAppProcesses
            } catch (e: Exception) {
                emptyList()
            }
            for (info in processInfoList) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName
                    break
                }
            }
            if (processName != null) {
                return processName
            }
            // using reflection
            return try {
                val clazz = Class.forName("android.app.ActivityThread")
                clazz.getDeclaredMethod("currentProcessName")
                    .invoke(null) as String
            } catch (e: Exception) {
                logError(
                    "cant get process name",
                    e
                )
                "com.example.app"
            }
        }

    companion object {
        /**
         * Held in the companion, so every plugin instance shares one reporter, created when the
         * companion is first used.
         */
        private var reporter: PluginReporter = PluginReporter.create()

        fun logError(message: String, error: Throwable) {
            AppMetrica.reportError(message, error)
        }
    }
}

/**
 * Builds PluginErrorDetails from a map with the keys "message", "type" and "stackTrace". Each
 * stack frame is a map with the keys "class", "method", "line" and "file". The line arrives as
 * text and is parsed, so "42" gives 42 and "abc" gives a null line. A value of any other type than
 * expected fails its cast.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.toErrorDetails(): PluginErrorDetails {
    return PluginErrorDetails.Builder()
        .withMessage(this["message"] as String?)
        .withExceptionClass(this["type"] as String?)
        .withStacktrace((this["stackTrace"] as List<Map<String, Any?>>?)?.map {
            StackTraceItem.Builder()
                .withClassName(it["class"] as String?)
                .withMethodName(it["method"] as String?)
                .withLine((it["line"] as String?)?.toIntOrNull())
                .withFileName(it["file"] as String?)
                .build()
        })
        .build()
}

/**
 * Keeps channel ids 1 to 4 and maps every other value to 0, so 7 gives 0 and -1 gives 0.
 */
private fun Int.toPulseChannel(): Int {
    return when (this) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> 0
    }
}
