/*
 * Handles the close command by sending SlothDismissed as a result through the event sender, then
 * returning OkResult.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothDismissed
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import result.Result

internal class CloseCommandPerformer(
    private val eventSender: SlothEventSender,
) : Performer<Unit> {

    override suspend fun perform(commandData: Unit): Result<CommandResult, ErrorCode> {
        eventSender.sendResult(SlothDismissed)
        // The result is wrapped by runtime type: a CommandResult becomes Success, an ErrorCode
        // becomes Failure, and anything else throws.
        return when (val result: Any = OkResult) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> error("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
    }
}
