/*
 * Reads device hardware figures once and derives a coarse performance tier from them, caching both
 * results in this singleton. The caches are plain fields with no locking, and a later call returns
 * the first result even when it is passed a different Context or different parameters.
 */
package app.perf

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.system.Os
import android.system.OsConstants
import androidx.core.performance.DevicePerformance
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import kotlin.math.ceil

object DeviceInfo {
  private var cachedHardwareParams: DeviceHardwareParams? = null
  private var cachedPerfInfo: PerformanceInfo? = null

  @SuppressLint("NewApi")
  @Throws(IOException::class)
  fun readHardwareParams(context: Context): DeviceHardwareParams {
    if (cachedHardwareParams != null) return cachedHardwareParams!!
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val cpuCount = Runtime.getRuntime().availableProcessors()
    var totalFreq = 0
    var freqCount = 0
    for (i in 0 until cpuCount) {
      val path = String.format(
          Locale.ENGLISH,
          "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
          i
      )
      // A missing or unreadable cpufreq file throws IOException out of the method, as declared,
      // and then nothing is cached.
      RandomAccessFile(path, "r").use {
        val value = it.readLine()
        if (value != null) {
          // The file holds kHz, so dividing by 1000 gives MHz, e.g. 1804800 becomes 1804.
          totalFreq += value.toInt() / 1000
          freqCount++
        }
      }
    }
    // The average is rounded up: cores at 1804 and 2419 MHz give 4223 / 2 = 2111.5, stored as
    // 2112. A value of -1 means no core reported a frequency.
    val maxFreq: Int = if (freqCount == 0) -1 else ceil(totalFreq / freqCount.toFloat()).toInt()
    val memoryClass: Int = activityManager.memoryClass
    var ramBytes = -1L
    try {
      val info = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(info)
      ramBytes = info.totalMem
    } catch (ignore: Exception) {
    }
    val tickPerSec = Os.sysconf(OsConstants._SC_CLK_TCK)
    val refreshRate = getRefreshRate(context)
    val hwResult = DeviceHardwareParams(
        cpuCount, maxFreq, tickPerSec, ramBytes,
        memoryClass, refreshRate
    )

    cachedHardwareParams = hwResult
    return hwResult
  }

  @SuppressLint("NewApi")
  fun getPerformanceInfo(hwParams: DeviceHardwareParams, context: Context): PerformanceInfo {
    if (cachedPerfInfo != null) return cachedPerfInfo!!
    // calculate score
    val osVersion = Build.VERSION.SDK_INT
    // Turtle unless there are at least 4 cores, memoryClass is above 100 and RAM is 3 GiB or
    // unknown; exactly 4 cores also need frequency above 1250 or unknown, plus frequency above
    // 1300, memoryClass above 128 or API above 24. Devices that pass are Rocket with 8 or more
    // cores, memoryClass above 160 and frequency above 2055 or unknown, and Normal otherwise.
    val performanceClass = if (hwParams.cpuCount >= 4 && hwParams.memoryClass > 100 &&
        (hwParams.cpuCount > 4 || hwParams.maxFreq == -1 || hwParams.maxFreq > 1250) &&
        (hwParams.cpuCount > 4 || hwParams.maxFreq > 1300 || hwParams.memoryClass > 128 || osVersion > 24) &&
        (hwParams.ramBytes == -1L || hwParams.ramBytes >= 3L * 1024L * 1024L * 1024L) // 3gb
    ) if (hwParams.cpuCount >= 8 && hwParams.memoryClass > 160 && (hwParams.maxFreq == -1 || hwParams.maxFreq > 2055)) PerformanceClass.Rocket else PerformanceClass.Normal else PerformanceClass.Turtle
    val result = PerformanceInfo(
        performanceClass, DevicePerformance.create(context).mediaPerformanceClass
    )
    cachedPerfInfo = result
    return result
  }
}
