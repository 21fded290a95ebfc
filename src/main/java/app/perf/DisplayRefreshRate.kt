/*
 * Reads the default display's refresh rate, truncated to whole Hz, and returns -1 when the window
 * service or the display is unavailable.
 */
package app.perf

import android.content.Context
import android.view.WindowManager

private fun queryRefreshRate(context: Context): Int {
  val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
  val windowDisplay = wm?.defaultDisplay
  return windowDisplay?.refreshRate?.toInt() ?: -1
}

fun getRefreshRate(context: Context): Int {
  return queryRefreshRate(context = context)
}
