/*
 * Turns each SlothResult from the view model's results flow into an action on
 * StandaloneSlothActivity, which starts this collector in bind. Dismissal finishes the activity,
 * login results and errors go back to the activity to become its result, cancellation shows a
 * blocking dialog, and any other value is only logged.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.sloth.SlothCancelled
import com.yandex.passport.sloth.SlothDismissed
import com.yandex.passport.sloth.SlothErrors
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.SlothResult
import dialogs.AlertBuilder
import helpers.logError
import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(
    private val activity: StandaloneSlothActivity,
) : FlowCollector<SlothResult> {

    override suspend fun emit(value: SlothResult) {
        when (value) {
            SlothDismissed -> {
                activity.finish()
            }

            is SlothLoginResult -> {
                activity.sendFailureResult(value)
            }

            SlothCancelled -> {
                // The dialog cannot be cancelled, so its positive button is the only way to leave
                // it, and that button finishes the activity.
                AlertBuilder(activity, -1).run {
                    setMessage(R.string.passport_fatal_error_dialog_text)
                    setTitle(R.string.passport_error_unknown)
                    setCancelable(false)
                    dialogBuilder().setPositiveButton(R.string.passport_fatal_error_dialog_button) { dialog, _ ->
                        dialog as AlertDialog
                        activity.finish()
                    }
                    show()
                }
            }

            is SlothErrors -> {
                activity.sendPerformResult(value)
            }

            else -> {
                // An unhandled result only logs and leaves the activity open.
                logError("$value is not supported at standalone sloth")
            }
        }
    }
}
