/*
 * Handles the deleted-account auth command. It asks the event sender to deal with the deleted
 * account only when the configured auth action is a relogin, and then returns OkResult.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class DeletedAccountAuthCommandPerformer(
    private val eventSender: SlothEventSender,
    private val params: SlothParams
) : Performer<Unit> {

    override suspend fun perform(commandData: Unit): Result<CommandResult, ErrorCode> {
        val authAction = params.authAction
        // Only ReloginAction carries the uid that is sent. Any other auth action sends nothing,
        // but the command still succeeds.
        if (authAction is AuthAction.ReloginAction) {
            eventSender.sendRequest(SlothRequest.DeleteAccountAuth(authAction.uid))
        }
        // The result is wrapped by its runtime type, and any type other than CommandResult or
        // ErrorCode throws.
        return when (val result: Any = OkResult) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> error("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
    }
}
