/*
 * Translates the web flow's commands and results into bouncer events published on a single shared
 * flow, which the store consumes and turns into actions through toState. A command either emits an
 * event at once or, for StorePhoneNumber, only saves the number into the shared StringHolder. A
 * later login result attaches that saved number to its FinishWithResult event, so the number must
 * arrive before the login result to be included.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.sloth.toAuthMode
import com.yandex.passport.internal.sloth.toInternalAccount
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.sloth.SlothAuthResult
import com.yandex.passport.sloth.SlothCancelled
import com.yandex.passport.sloth.SlothDismissed
import com.yandex.passport.sloth.SlothErrors
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.SlothResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import store.EventMapper

class BouncerEventHandler(
    private val additionalInfoSaver: StringHolder
) : EventMapper<BouncerRequest, BouncerAction> {
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nobody collects is lost.
     */
    private val mutableEventFlow = MutableSharedFlow<BouncerRequest>()

    /**
     * Read-only view handed to the store; emissions go through this handler's suspend methods.
     */
    val eventFlow = mutableEventFlow as Flow<BouncerRequest>

    suspend fun handleCommand(commandRequest: SlothRequest) {
        when (commandRequest) {
            is SlothRequest.Relogin -> {
                mutableEventFlow.emit(BouncerRequest.Relogin(commandRequest.uid.toUid()))
            }
            // An empty command is treated as a cancellation of the bouncer.
            SlothRequest.Empty -> {
                mutableEventFlow.emit(BouncerRequest.CancelRequest)
            }
            is SlothRequest.SamlSsoAuth -> {
                mutableEventFlow.emit(BouncerRequest.SamlSsoRequest(commandRequest.authUrl))
            }
            is SlothRequest.SocialAuth -> {
                mutableEventFlow.emit(BouncerRequest.SocialRequest(commandRequest.socialConfigRaw))
            }
            is SlothRequest.DeleteAccountAuth -> {
                mutableEventFlow.emit(BouncerRequest.DeletedAccountAuth(commandRequest.uid.toUid()))
            }
            is SlothRequest.StorePhoneNumber -> {
                // Emits no event; the number is kept only so the next login result can carry it.
                additionalInfoSaver.value = commandRequest.number
            }
        }
    }

    suspend fun handleSlothResult(slothResult: SlothResult) {
        when (slothResult) {
            // Dismissal by the web flow becomes a no-op event, unlike cancellation, which
            // dismisses the bouncer.
            SlothDismissed -> {
                mutableEventFlow.emit(BouncerRequest.NoOpRequest)
            }
            is SlothLoginResult -> {
                // Reads the value saved by StorePhoneNumber at the moment of emission; if no
                // number was stored, whatever the holder currently contains is passed on.
                mutableEventFlow.emit(
                    BouncerRequest.FinishWithResult(
                        slothResult.account.toInternalAccount(),
                        slothResult.uid.toUid(),
                        slothResult.loginAction.toAuthMode(),
                        slothResult.additionalActionResponse,
                        additionalInfoSaver.value,
                    )
                )
            }
            SlothCancelled -> {
                mutableEventFlow.emit(BouncerRequest.DismissRequest)
            }
            is SlothErrors -> {
                mutableEventFlow.emit(BouncerRequest.ReportToHostErrors(slothResult.errors))
            }
            is SlothOpenUrlResult -> {
                mutableEventFlow.emit(
                    BouncerRequest.FinishWithOpenUrl(
                        slothResult.url,
                        slothResult.purpose,
                    )
                )
            }
            is SlothAuthResult -> {
                // Auth and external-redirect results are not forwarded with their payload; like
                // cancellation they only dismiss.
                mutableEventFlow.emit(BouncerRequest.DismissRequest)
            }
            is SlothExternalRedirectResult -> {
                mutableEventFlow.emit(BouncerRequest.DismissRequest)
            }
        }
    }


    /**
     * Every event is wrapped unchanged, so the reducer and middlewares see the original request
     * inside ProcessEvent.
     */
    override fun toState(event: BouncerRequest): BouncerAction = BouncerAction.ProcessEvent(event)

    suspend fun emitEvent(event: BouncerRequest) {
        mutableEventFlow.emit(event)
    }
}
