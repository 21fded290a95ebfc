/*
 * Records the CPU time and memory use of one named process into histograms, acting as a
 * ProcessMetricsListener. reportCpu ignores reports for other processes and turns tick and
 * timestamp deltas into milliseconds of CPU time through the companion's calculateCpuUsage. It
 * then files the result under a charging or a non-charging histogram. Each histogram is created
 * lazily on first use, and its name is built from histogramName.
 */
package app.perf

import app.histogram.Histograms
import app.processcpu.MeasurementState
import app.processcpu.ProcessMetricsListener
import com.yandex.pulse.metrics.DeviceInfo
import com.yandex.pulse.processcpu.ProcessCpuMonitor
import java.util.concurrent.TimeUnit

/**
 * Class for reporting process CPU metrics
 */
class ProcessCpuMetricsReporter(private val histogramName: String, private val processName: String, isForeground: Boolean) : ProcessMetricsListener {
    /** CPU time histogram */
    private val cpuHistogram by lazy {
        // maxTime is 500,000 ms when isForeground and 10,000,000 ms otherwise; both products fit
        // in Int before being widened to Long.
        val maxTime : Long = if(isForeground) 500 * 1000 else 10 * 1000 * 1000
        return@lazy Histograms.getTimeHistogram("Cpu.ProcessMain.$histogramName",
            10, maxTime, TimeUnit.MILLISECONDS, 100)
    }

    /** CPU time when charging histogram */
    private val chargingCpuHistogram by lazy {
        val maxTime : Long = if(isForeground) 500 * 1000 else 10 * 1000 * 1000
        return@lazy Histograms.getTimeHistogram("Cpu.ProcessMain.Charging.$histogramName",
            10, maxTime, TimeUnit.MILLISECONDS, 100)
    }

    /** Memory usage histogram */
    private val memoryHistogram by lazy {
        return@lazy Histograms.getExponentialHistogram("Memory.ProcessMain.$histogramName", 1, 4000, 100)
    }

    override fun reportCpu(
        processName: String?,
        previousTicks: Long,
        ticks: Long,
        measurementTimestamp: Long,
        previousMeasurementTimestamp: Long,
        measurementState: MeasurementState?
    ) {
        // A null processName never equals the stored one, so such reports are dropped as well.
        if (processName != this.processName) {
            return
        }

        val cpuUsage = calculateCpuUsage(
            previousTicks,
            ticks,
            measurementTimestamp,
            previousMeasurementTimestamp,
            measurementState
        )
        // A null measurementState counts as not charging and goes to cpuHistogram.
        if (measurementState?.isCharging == true) {
            chargingCpuHistogram.addTime(
                cpuUsage,
                TimeUnit.MILLISECONDS
            )
        } else {
            cpuHistogram.addTime(
                cpuUsage,
                TimeUnit.MILLISECONDS
            )
        }
    }

    override fun reportMemory(memory: Long) {
        // Integer division truncates: 157,286,400 bytes gives 150, and anything under 1 MB records
        // 0.
        memoryHistogram.addSample(
            (memory / (1024 * 1024)).toInt() // Converting from bytes to MB
        )
    }

    /**
     * Thread counts are accepted and discarded.
     */
    override fun reportThreadCount(threadCount: Int) {}

    companion object {
        /**
         * Clock ticks are queried once, on first use, and shared by every instance.
         */
        private val ticksPerSecondProvider = lazy { DeviceInfo.getClockTicks() }

        /**
         * Calculates CPU usage
         * @param previousTicks - Start tick
         * @param ticks - Stop tick
         * @param measurementTimestamp - End timestamp
         * @param mPreviousMeasurementTimestamp - Start timestamp
         * @param measurementState - Measurement state
         * @return CPU usage in milliseconds
         */
        fun calculateCpuUsage(
            previousTicks: Long,
            ticks: Long,
            measurementTimestamp: Long,
            mPreviousMeasurementTimestamp: Long,
            measurementState: MeasurementState?
        ): Long {
            // Passes the tick delta, the elapsed time, the interval chosen for the state and the
            // ticks per second; for example, previousTicks 100 and ticks 250 give a delta of 150.
            return ProcessCpuMonitor.computeUsage(
                ticks - previousTicks,
                measurementTimestamp - mPreviousMeasurementTimestamp,
                ProcessCpuMonitor.intervalFor(measurementState),
                getTicksPerSecond()
            )
        }

        private fun getTicksPerSecond(): Long {
            return ticksPerSecondProvider.value
        }
    }
}
