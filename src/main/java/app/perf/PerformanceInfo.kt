/*
 * Pairs the computed tier with the platform media performance class and reports both in a map,
 * with the tier given as its lowercase name.
 */
package app.perf

import java.util.Locale

class PerformanceInfo(private val performanceClass: PerformanceClass, private val androidPerformanceClass: Int) {
  fun toMap(): Map<String, Any> {
    return mapOf(
        "android_perf_class" to androidPerformanceClass,
        "perf_class" to performanceClass.name.lowercase(Locale.ROOT)
    )
  }
}
