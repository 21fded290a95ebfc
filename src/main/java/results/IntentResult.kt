package results

import android.content.Intent

/**
 * The outcome of an activity started for a result: its code and the intent it returned, if any.
 */
data class IntentResult(val code: ResultCode, val data: Intent?)
