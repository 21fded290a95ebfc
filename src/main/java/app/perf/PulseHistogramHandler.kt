/*
 * Bridges process CPU measurements from PulseService to Flutter. While the event stream is
 * listened to, one registered listener turns CPU reports for this process name into histogram
 * events named by foreground state. Method calls separately create and dispose named
 * ProcessCpuMetricsReporter listeners, which are kept in a map so that each name is registered
 * once and can later be unregistered.
 */
package app.perf

import app.processcpu.MeasurementState
import app.processcpu.ProcessMetricsListener
import com.yandex.pulse.PulseService
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedHashMap

class PulseHistogramHandler(private val processName : String) : EventChannel.StreamHandler {

  private var measurementListener: ProcessMetricsListener? = null
  private val histograms = LinkedHashMap<String, ProcessMetricsListener> ()

  override fun onCancel(arguments : Any?) {
    measurementListener?.let {
        PulseService.getMeasurementRegistrant().unregister(it)
    }
    measurementListener = null
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
    // Memory and thread-count reports are ignored, and only CPU reports produce events.
    measurementListener = object : ProcessMetricsListener {

      override fun reportMemory(memUsageBytes: Long) {

      }

      override fun reportCpu(
          processName: String?,
          measurementStartTicks: Long,
          measurementEndTicks: Long,
          measurementStartNanos: Long,
          measurementEndNanos: Long,
          state: MeasurementState?
      ) {

        if (this@PulseHistogramHandler.processName != processName) return

        // Samples taken while charging are dropped, but a null state lets the sample through and
        // gives the Undefined suffix below.
        if (state != null && state.charging) return

        val histogram = ProcessCpuMetricsReporter.calculateCpuUsage(
            measurementStartTicks, measurementEndTicks,
            measurementStartNanos, measurementEndNanos, state)

        val isForeground = state?.foreground
        val evt = mapOf(
            "histogram_name" to "Cpu.ProcessMain.${if (isForeground == true) "Foreground" else if (isForeground == false) "Background" else "Undefined"}",
            "value" to histogram
        )

        events.success(evt)
      }

      override fun reportThreadCount(i: Int) {
      }

    }

    PulseService.getMeasurementRegistrant().register(measurementListener)
  }

  fun createHistogram(call: MethodCall, result: MethodChannel.Result) {
    // A missing argument throws IllegalArgumentException instead of answering through result.
    val histogramName = call.argument<String>("name") ?: throw IllegalArgumentException("you must provide name string to create histogram")

    val foreground = call.argument<Boolean>("isForeground") ?: throw IllegalArgumentException("you must provide foreground state")

    // A repeated name answers success without registering a second reporter, so the first
    // reporter's foreground flag stays in use.
    if (histograms.containsKey(histogramName)) {
      return result.success(null)
    }

    val listener = ProcessCpuMetricsReporter(histogramName, this.processName, foreground)
    histograms[histogramName] = listener

    PulseService.getMeasurementRegistrant().register(listener)
    result.success(null)
  }

  fun disposeHistogram(call: MethodCall, result: MethodChannel.Result) {
    val histogramName = call.argument<String>("name") ?: throw IllegalArgumentException("you must provide name string to create histogram")

    // An unknown name unregisters nothing, and the call still succeeds.
    val histogramListener = histograms.remove(histogramName)
    histogramListener?.let(PulseService.getMeasurementRegistrant()::unregister)

    result.success(null)
  }
}
