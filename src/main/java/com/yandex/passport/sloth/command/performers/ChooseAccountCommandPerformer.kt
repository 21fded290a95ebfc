/*
 * Handles the choose-account command by sending an empty request through the event sender and then
 * returning OkResult. The result is wrapped according to its runtime type.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import result.Result

internal class ChooseAccountCommandPerformer(
    private val eventSender: SlothEventSender
) : Performer<Unit> {

    override suspend fun perform(commandData: Unit): Result<CommandResult, ErrorCode> {
        eventSender.sendRequest(SlothRequest.Empty)
        // A CommandResult becomes Result.Success and an ErrorCode becomes Result.Failure. Any
        // other type throws through error().
        return when (val result: Any = OkResult) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> error("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
    }

}
