/*
 * Holds one snapshot of the hardware figures read by DeviceInfo, and exposes them as a log string
 * and as a map with snake_case keys for reporting.
 */
package app.perf

class DeviceHardwareParams(
  val cpuCount: Int, // logical cores (all cores)
  val maxFreq: Int, // MHz
  private val tickPerSec: Long,
  // -1
  val ramBytes: Long,
  val memoryClass: Int, // MB
  private val refreshRate: Int // HZ

) {

  override fun toString(): String {
    return """DeviceHardwareParams(cpuCount=$cpuCount, maxFreq=$maxFreq, tickPerSec=$tickPerSec, ram=$ramBytes, memoryClass=$memoryClass, refreshRate=$refreshRate')"""
  }

  fun toMap(): Map<String, Any> {
    return mapOf(
        "cpu_count" to cpuCount,
        "max_freq" to maxFreq,
        "tick_per_sec" to tickPerSec,
        "ram_bytes" to ramBytes,
        "memory_class" to memoryClass,
        "refresh_rate" to refreshRate
    )
  }
}
