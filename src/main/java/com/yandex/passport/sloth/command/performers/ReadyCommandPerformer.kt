/*
 * Turns the page's ready command into a Ready event carrying a boolean status. When the status is
 * ok, it also reports an activation event built from the configured auth action and its resolved
 * registration type. It then returns OkResult.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.RegTypeResolver
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class ReadyCommandPerformer(
    private val params: SlothParams,
    private val eventSender: SlothEventSender,
    private val reporter: EventReporter,
    private val registrationTypeProvider: RegTypeResolver,
) : Performer<ReadyData> {

    override suspend fun perform(commandData: ReadyData): Result<CommandResult, ErrorCode> {
        // Only the exact string "ok" counts as ready. Any other value, including "OK" or an empty
        // string, gives false.
        val status = commandData.status == "ok"
        eventSender.sendEvent(SlothEvent.Ready(status))
        if (status) {
            // Activation is reported only on success. It uses the auth action's mode and the
            // registration type that the resolver derives from the same auth action.
            reporter.report2(
                SlothEvent2.ActivatedEvent(
                    authAction = params.authAction.mode,
                    registrationType = registrationTypeProvider.resolve(params.authAction)
                )
            )
        } else {
            eventSender.sendEvent(SlothEvent.Ready(status))
        }
        // The result is wrapped by runtime type, and any type other than CommandResult or
        // ErrorCode throws.
        return when (val result: Any = OkResult) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> error("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
    }
}
