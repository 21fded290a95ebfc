/*
 * Coarse device tiers, from slowest to fastest, chosen by DeviceInfo.
 */
package app.perf

enum class PerformanceClass {
  Turtle, // 0
  Normal,
  Rocket
}
