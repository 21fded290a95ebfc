package crash.report

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import instrument.CrashFiles
import instrument.CrashLogger
import instrument.CrashReport
import org.json.JSONArray
import org.json.JSONException
import util.Utility

class CrashHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
  override fun uncaughtException(t: Thread, e: Throwable) {
    // Only exceptions CrashFiles accepts are recorded and saved. Every exception still reaches the
    // previous handler below.
    if (CrashFiles.isCrashException(e)) {
      CrashLogger.record(e)
      // Saved before chaining, since the previous handler may end the process.
      CrashReport.Builder.build(e, CrashReport.ReportType.CrashReport).save()
    }

    // If there was another uncaught exception handler defined before, pass it up the chain
    if (previousHandler != null) {
      previousHandler!!.uncaughtException(t, e)
    }
  }

  private class SendReportsCallback(private val list: List<CrashReport>) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
      try {
        // Reports are cleared only when error is null and jsonObject has "success" true. A missing
        // "success" throws JSONException and leaves them uncleared.
        if (response.error == null) {
          val json = response.jsonObject
          if (json != null && json!!.getBoolean("success")) {
            for (report in list) {
              report.clear()
            }
          }
        }
      } catch (e: JSONException) {
        // Swallow
      }

    }
  }

  companion object {
    private val TAG = CrashHandler::class.java.canonicalName

    private var instance: CrashHandler? = null

    // Comparator for sorting the crash reports
    private object CrashReportComparator : Comparator<CrashReport> {
      override fun compare(first: CrashReport, second: CrashReport): Int {
        return first.compareTo(second)
      }
    }

    // Maximum number of crash reports to send in a single batch
    private val MAX_CRASH_REPORTS_TO_SEND_IN_A_BATCH = 5

    /**
     * Sends the valid crash reports, at most MAX_CRASH_REPORTS_TO_SEND_IN_A_BATCH of them
     */
    private fun sendCrashReports() {
      // While data processing is restricted, no file is read and nothing is uploaded.
      if (Utility.isDataProcessingRestricted()) {
        return
      }

      val files = CrashFiles.listFiles()
      val reports = ArrayList<CrashReport>()

      for (file in files) {
        val report = CrashReport.Builder.load(file)

        if (report.isValid()) {
          reports.add(report)
        }
      }

      val outputReports = JSONArray()

      val sortedReports = reports.sortedWith(CrashReportComparator)

      // Take at most MAX_CRASH_REPORTS_TO_SEND_IN_A_BATCH of the sorted reports
      var count = Math.min(sortedReports.size, MAX_CRASH_REPORTS_TO_SEND_IN_A_BATCH)

      for (i in 0 until count) {
        outputReports.put(sortedReports[i])
      }

      CrashFiles.upload("crash_reports", outputReports, SendReportsCallback(sortedReports))
    }

    /**
     * Enables crash reporting by installing the crash handler as the default uncaught exception handler.
     */
    @Synchronized
    fun enable() {
      // Runs on every call, even when the handler is already installed.
      if (FacebookSdk.getAutoLogAppEventsEnabled()) {
        sendCrashReports()
      }

      // If we have already instantiated an instance, don't do it again.
      if (instance != null) {
        Log.w(TAG, "Already enabled!")
        return
      }
      // Otherwise, create the instance and install it as the default handler.
      val handler = Thread.getDefaultUncaughtExceptionHandler()
      instance = CrashHandler(handler)
      Thread.setDefaultUncaughtExceptionHandler(instance)
    }
  }
}
