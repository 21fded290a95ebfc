/*
 * Starts social authentication: it takes the provider code from the command data, logs a start
 * event through the reporter, then hands a SocialAuth request to the event sender and reports
 * success.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.command.data.SocialAuthData
import result.Result

internal class SocialAuthCommandPerformer(
    private val reporter: EventReporter,
    private val eventSender: SlothEventSender
) : Performer<SocialAuthData> {
    override suspend fun perform(commandData: SocialAuthData): Result<CommandResult, ErrorCode> {
        // A null socialConfiguration fails the command with UnsupportedProvider before anything is
        // reported or sent.
        val socialProviderCode = commandData.socialConfiguration ?: return Result.failure(ErrorCode.UnsupportedProvider)
        // The same provider code feeds both this event and the request below.
        reporter.report2(SlothEvent2.SocialAuthStartedEvent(socialProviderCode))
        eventSender.sendRequest(
            SlothRequest.SocialAuth(
                socialProviderCode
            )
        )

        // Success only means the request reached the sender; the outcome of the sign-in is not
        // part of this result.
        return Result.success(OkResult)
    }
}
