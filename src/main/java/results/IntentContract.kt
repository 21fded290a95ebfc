/*
 * Turns a ready-made intent into an activity result contract whose input is Unit, and converts the
 * returned code and data into an IntentResult. registerForResult registers such a contract and
 * passes each result to a plain callback.
 */
package results

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the given intent and hands back what the started activity returned.
 */
class IntentContract(private val intent: Intent) : ActivityResultContract<Unit, IntentResult>() {

    override fun createIntent(context: Context, input: Unit): Intent = intent

    override fun parseResult(resultCode: Int, intent: Intent?): IntentResult =
        IntentResult(ResultCode.from(resultCode), intent)
}

fun ActivityResultCaller.registerForResult(
    contract: IntentContract,
    callback: (IntentResult) -> Unit,
): ActivityResultLauncher<Unit> = registerForActivityResult(contract) { callback(it) }
