/*
 * A closed set of UI events that SlothEventSender logs and publishes on its events flow.
 */
package com.yandex.passport.sloth

import android.content.Intent
import android.content.IntentSender

internal sealed interface SlothEvent {
    object ShowDebugUi : SlothEvent

    /**
     * The callback takes an Int and an optional Intent, the shape of an activity result.
     */
    data class ShowPhoneNumber(
        val intentSender: Result<IntentSender>,
        val callback: ((Int, Intent?) -> Unit),
    ) : SlothEvent

    data class Failure(
        val showMessage: Boolean,
        val ignoreBackToNativeFallback: Boolean,
    ) : SlothEvent

    data class Ready(
        val success: Boolean,
    ) : SlothEvent
}
