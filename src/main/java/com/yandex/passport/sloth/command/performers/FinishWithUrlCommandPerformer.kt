/*
 * Finishes the flow by sending the command's url and purpose as a SlothOpenUrlResult, then returns
 * OkResult.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.command.data.FinishWithUrlData
import result.Result

internal class FinishWithUrlCommandPerformer(
    private val eventSender: SlothEventSender
) : Performer<FinishWithUrlData> {

    override suspend fun perform(commandData: FinishWithUrlData): Result<CommandResult, ErrorCode> {
        // The url and purpose are passed through from the command data unchanged, without any
        // checking here.
        eventSender.sendResult(SlothOpenUrlResult(commandData.url, commandData.purpose))
        // A CommandResult becomes Success and an ErrorCode becomes Failure. Any other runtime type
        // throws through error().
        return when (val result: Any = OkResult) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> error("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
    }
}
