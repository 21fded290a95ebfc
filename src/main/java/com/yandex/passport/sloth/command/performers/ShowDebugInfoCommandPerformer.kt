/*
 * Handles a payload-free command by asking the event sender to show the debug UI, then reports
 * success.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import result.Result

internal class ShowDebugInfoCommandPerformer(private val eventSender: SlothEventSender) : Performer<Unit> {

    override suspend fun perform(commandData: Unit): Result<CommandResult, ErrorCode> {
        eventSender.sendEvent(event = SlothEvent.ShowDebugUi)
        // Answers OkResult, not NullResult, right after sendEvent returns.
        return Result.success(OkResult)
    }
}
