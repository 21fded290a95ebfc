/*
 * Handles SlothRequest values from the view model's commands flow. An empty request ends the
 * activity, requests this standalone screen cannot serve are logged, and all other requests are
 * ignored.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.SlothRequest
import helpers.logError
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    private val activity: StandaloneSlothActivity,
) : FlowCollector<SlothRequest> {

    override suspend fun emit(value: SlothRequest) {
        when (value) {
            SlothRequest.Empty -> {
                // 666 is neither RESULT_OK nor RESULT_CANCELED, so StartContract.parseResult
                // reports it as ResultCode.Other(666).
                activity.setResult(666)
                activity.finish()
            }

            is SlothRequest.Relogin,
            is SlothRequest.SamlSsoAuth,
            is SlothRequest.SocialAuth,
            is SlothRequest.StorePhoneNumber -> {
                logError("$value is not supported at standalone sloth")
            }

            else -> {
                Unit
            }
        }
    }
}
