/*
 * Launches the caller's Intent unchanged and wraps whatever result code and data come back into an
 * ActivityResult.
 */
package activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class PassThroughContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(
        resultCode: Int, intent: Intent?
    ): ActivityResult = ActivityResult(resultCode, intent)

    companion object
}
