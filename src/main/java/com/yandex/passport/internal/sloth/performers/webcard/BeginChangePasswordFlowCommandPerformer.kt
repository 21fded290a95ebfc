/*
 * Handles the JS command that starts the change-password flow for a web card opened from a push
 * URL. It runs GetSuspiciousUrlUseCase for the push's uid and sends the outcome as a
 * BeginChangePassword event through WebCardEventSender.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.usecase.GetSuspiciousUrlUseCase
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.JsExternalCommandPerformer
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class BeginChangePasswordFlowCommandPerformer(
    private val webCardEventSender: WebCardEventSender,
    private val changePasswordUseCase: GetSuspiciousUrlUseCase,
) : JsExternalCommandPerformer<Unit> {
    override suspend fun performCommand(params: SlothParams, commandData: Unit): Result<CommandResult, ErrorCode> {
        val mode = params.mode
        // In any other mode, nothing is run or sent, yet the command still answers OK.
        if (mode is AuthAction.WebUrlPushAction) {
            // The use case's result, including a failure, goes into the event as is. The collector
            // decides how to react to it.
            val result = changePasswordUseCase.execute(GetSuspiciousUrlUseCase.Params(mode.uid.toUid()))
            webCardEventSender.sendEvent(WebCardEvent.BeginChangePassword(result))
        }

        return Result.Success(OkResult)
    }
}
