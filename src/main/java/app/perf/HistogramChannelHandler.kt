/*
 * Serves histogram requests that arrive over a Flutter method channel, and passes the event-stream
 * side to a PulseHistogramHandler. onMethodCall maps the method string to a HistogramMethod. It
 * handles most methods here and hands the two pulse methods to the recorder. Histograms made by
 * createHistogram are kept in a name-keyed map, and every add method looks up its target there, so
 * a histogram must be created before any value is added. Missing or bad arguments are thrown as
 * exceptions rather than sent through result.error, and each handler that completes answers
 * result.success(null).
 */
package app.perf

import app.histogram.Histogram
import app.histogram.Histograms
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.TimeUnit

/**
 * Implements StreamHandler only to pass listen and cancel straight to the pulse recorder; method
 * calls reach it through onMethodCall, which the caller must route to it.
 */
class HistogramChannelHandler(
    private val pulseDataRecorder: PulseHistogramHandler,
) : EventChannel.StreamHandler {

    /**
     * Holds one histogram per name for the handler's lifetime; entries are added only in
     * createHistogram and are never replaced or removed.
     */
    private val histograms: MutableMap<String, Histogram> = mutableMapOf()

    fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // fromMethodName uses first, so an unknown method name throws NoSuchElementException here
        // and no result callback is invoked.
        when (HistogramMethod.fromMethodName(call.method)) {
            HistogramMethod.CreateHistogram -> createHistogram(call, result)
            // The two pulse methods bypass the local map; the recorder receives the call and
            // result unchanged.
            HistogramMethod.RunPulseDataHistogram -> pulseDataRecorder.createHistogram(call, result)
            HistogramMethod.StopPulseDataHistogram -> pulseDataRecorder.disposeHistogram(call, result)
            HistogramMethod.AddCount -> addCount(call, result)
            HistogramMethod.AddTime -> addTime(call, result)
            HistogramMethod.AddSampleValue -> addSampleValue(call, result)
            HistogramMethod.AddBoolean -> addBoolean(call, result)
        }
    }

    private fun addBoolean(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Each add method checks in the same order: a missing name throws
        // IllegalArgumentException, then a name never created throws IllegalStateException, and
        // only then is the value read.
        val name: String = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram = if (histograms.containsKey(name)) {
            histograms.getValue(name)
        } else {
            throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        }
        val value: Boolean = call.argument<Boolean>("value")
            ?: throw IllegalArgumentException("you must provide boolean value")
        histogram.addBoolean(value)
        result.success(null)
    }

    private fun addCount(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val name: String = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram = if (histograms.containsKey(name)) {
            histograms.getValue(name)
        } else {
            throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        }
        // Both value and count are required, and addSamples receives them together, so value 5
        // with count 3 is a single call.
        val nullableValue: Int = call.argument<Int>("value")
            ?: throw IllegalArgumentException("you must provide int value")
        val nullableCount: Int =
            call.argument<Int>("count") ?: throw IllegalArgumentException(
                "you must provide count of values"
            )
        histogram.addSamples(nullableValue, nullableCount)
        result.success(null)
    }

    private fun addSampleValue(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val name: String = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram = if (histograms.containsKey(name)) {
            histograms.getValue(name)
        } else {
            throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        }
        val nullableValue: Int = call.argument<Int>("value")
            ?: throw IllegalArgumentException("you must provide int value")
        histogram.addSample(nullableValue)
        result.success(null)
    }

    private fun addTime(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val name: String = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to put value into histogram")
        val histogram = if (histograms.containsKey(name)) {
            histograms.getValue(name)
        } else {
            throw IllegalStateException("First create histogram with name=$name, then put values into it.")
        }
        // Reading as Number and then calling toLong accepts either Integer or Long from the
        // channel, since the standard codec sends small ints as Integer and large ones as Long.
        val nullableValue: Long = call.argument<Number>("duration")?.toLong()
            ?: throw IllegalArgumentException("you must provide int value")
        val timeUnitIdentifier: String = call.argument<String>("timeUnit")
            ?: throw IllegalArgumentException("you must provide timeUnit")
        // TimeUnit.valueOf needs an exact constant name such as MILLISECONDS; any other string
        // throws IllegalArgumentException.
        histogram.addTime(nullableValue, TimeUnit.valueOf(timeUnitIdentifier))
        result.success(null)
    }

    private fun createHistogram(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val name: String = call.argument<String>("name")
            ?: throw IllegalArgumentException("you must provide name string to create histogram")
        // The elvis branch runs only when type is absent; a present but unknown string makes
        // fromTypeName throw NoSuchElementException instead.
        val type = call.argument<String>("type")?.let {
            HistogramType.fromTypeName(it)
        } ?: throw IllegalArgumentException(
            "You must provide type string to create histogram. Available types ${
                HistogramType.values().map { it.name }
            }"
        )
        // Creating an existing name does nothing and still reports success: the stored histogram
        // keeps its first type and parameters, and boundary, min, max or numBuckets sent with the
        // repeat call are not read.
        if (histograms.containsKey(name).not()) {
            // The when is exhaustive over HistogramType, so adding an enum constant fails
            // compilation until a factory is chosen here.
            histograms[name] = when (type) {
                HistogramType.Boolean -> Histograms.getCountHistogram(name)
                HistogramType.Enumerated -> {
                    // Only Enumerated reads boundary, inside its own branch, so other types ignore
                    // that argument.
                    val nullableBoundary = call.argument<Int>("boundary")
                    Histograms.getLinearHistogram(
                        name,
                        nullableBoundary ?: throw IllegalArgumentException(
                            "for type ${type.typeName} you must provide boundary int"
                        ),
                    )
                }
                HistogramType.Count -> Histograms.getExponentialHistogram3(name)
                HistogramType.Count100 -> Histograms.getExponentialHistogram2(name)
                HistogramType.Count1000 -> Histograms.getExponentialHistogram(name)
                HistogramType.Custom -> {
                    val (min, max, numBuckets) = readBucketParams(call, type)
                    Histograms.getExponentialHistogram(name, min, max, numBuckets)
                }
                HistogramType.LinearCount -> {
                    val (min, max, numBuckets) = readBucketParams(call, type)
                    Histograms.getLinearHistogram(name, min, max, numBuckets)
                }
                HistogramType.Percentage -> Histograms.getLinearHistogram(name)
                HistogramType.SparseSlowly -> Histograms.getSparseHistogram(name)
                HistogramType.Times -> Histograms.getTimeHistogram(name)
                HistogramType.MediumTimes -> Histograms.getMinutesTimeHistogram(name)
                HistogramType.LongTimes -> Histograms.getHourTimeHistogram(name)
                HistogramType.LongTimes100 -> Histograms.getHourTimeHistogram2(name)
                HistogramType.MemoryKB -> Histograms.getExponentialHistogram4(name)
            }
        }
        result.success(null)
    }

    /**
     * Reads min, max and numBuckets in that order and stops at the first missing one; the message
     * uses the type's channel string, e.g. "for type custom you must provide max int".
     */
    private fun readBucketParams(
        call: MethodCall,
        type: HistogramType,
    ): Triple<Int, Int, Int> {
        val min = call.argument<Int>("min")
            ?: throw IllegalArgumentException(
                "for type ${type.typeName} you must provide min int"
            )
        val max = call.argument<Int>("max")
            ?: throw IllegalArgumentException(
                "for type ${type.typeName} you must provide max int"
            )
        val numBuckets = call.argument<Int>("numBuckets")
            ?: throw IllegalArgumentException(
                "for type ${type.typeName} you must provide numBuckets int"
            )
        return Triple(min, max, numBuckets)
    }

    override fun onListen(
        arguments: Any?,
        events: EventChannel.EventSink,
    ) {
        // The event stream is served wholly by the pulse recorder.
        pulseDataRecorder.onListen(arguments, events)
    }

    override fun onCancel(arguments: Any?) {
        pulseDataRecorder.onCancel(arguments)
    }

    /**
     * Each methodName must equal the method string sent from the Dart side, because dispatch
     * compares them exactly.
     */
    enum class HistogramMethod(val methodName: String) {
        CreateHistogram("createHistogram"),
        RunPulseDataHistogram("runPulseDataHistogram"),
        StopPulseDataHistogram("stopPulseDataHistogram"),
        AddCount("addCount"),
        AddTime("addTime"),
        AddSampleValue("addSampleValue"),
        AddBoolean("addBoolean");

        companion object {
            fun fromMethodName(methodName: String): HistogramMethod {
                return values().first { it.methodName == methodName }
            }
        }
    }

    /**
     * typeName is the string matched against the type argument; the enum constant's own name plays
     * no part in lookup.
     */
    private enum class HistogramType(val typeName: String) {
        Boolean("boolean"),
        Enumerated("enumerated"),
        Count("count"),
        Count100("count100"),
        Count1000("count1000"),
        Custom("custom"),
        LinearCount("linearCount"),
        Percentage("percentage"),
        SparseSlowly("sparseSlowly"),
        Times("times"),
        MediumTimes("mediumTimes"),
        LongTimes("longTimes"),
        LongTimes100("longTimes100"),
        MemoryKB("memoryKB");

        companion object {
            fun fromTypeName(typeName: String): HistogramType {
                return values().first { it.typeName == typeName }
            }
        }
    }
}
