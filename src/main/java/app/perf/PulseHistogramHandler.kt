package app.perf

import com.yandex.pulse.PulseService
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import vb.c_2
import vb.g_2
import java.util.LinkedHashMap

class PulseHistogramHandler(private val processName : String) : EventChannel.StreamHandler {

  private var measurementListener: c_2? = null
  private val histograms = LinkedHashMap<String, c_2> ()

  /**
   * Unregisters the stream listener and drops it, so onCancel twice is harmless.
   */
  override fun onCancel(arguments : Any?) {
    measurementListener?.let {
        PulseService.getMeasurementRegistrant().a(it)
    }
    measurementListener = null
  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
    measurementListener = object : c_2 {

      override fun b(memUsageBytes: Long) {

      }

      override fun a(
          processName: String?,
          measurementStartTicks: Long,
          measurementEndTicks: Long,
          measurementStartNanos: Long,
          measurementEndNanos: Long,
          state: g_2?
      ) {

        // Only measurements for the process this handler was built for are forwarded.
        if (this@PulseHistogramHandler.processName != processName) return

        if (state != null && state.b) return

        val histogram = ProcessCpuMetricsReporter.computeHistogramValue(
            measurementStartTicks, measurementEndTicks,
            measurementStartNanos, measurementEndNanos, state)

        val isForeground = state?.a
        // The name suffix is Foreground, Background or Undefined, the last when state is null.
        val evt = mapOf(
            "histogram_name" to "Cpu.ProcessMain.${if (isForeground == true) "Foreground" else if (isForeground == false) "Background" else "Undefined"}",
            "value" to histogram
        )

        events.success(evt)
      }

      override fun c(i: Int) {
      }

    }

    PulseService.getMeasurementRegistrant().b(measurementListener)
  }

  fun createHistogram(call: MethodCall, result: MethodChannel.Result) {
    // A missing argument throws instead of answering through result.
    val histogramName = call.argument<String>("name") ?: throw IllegalArgumentException("you must provide name string to create histogram")

    val foreground = call.argument<Boolean>("isForeground") ?: throw IllegalArgumentException("you must provide foreground state")

    // A repeated name reports success without registering a second listener.
    if (histograms.containsKey(histogramName)) {
      return result.success(null)
    }

    val listener = ProcessCpuMetricsReporter(histogramName, this.processName, foreground)
    histograms[histogramName] = listener

    PulseService.getMeasurementRegistrant().b(listener)
    result.success(null)
  }

  fun disposeHistogram(call: MethodCall, result: MethodChannel.Result) {
    val histogramName = call.argument<String>("name") ?: throw IllegalArgumentException("you must provide name string to create histogram")

    // An unknown name is a no-op but still answers success.
    val histogramListener = histograms.remove(histogramName)
    histogramListener?.let(PulseService.getMeasurementRegistrant()::a)

    result.success(null)
  }
}
