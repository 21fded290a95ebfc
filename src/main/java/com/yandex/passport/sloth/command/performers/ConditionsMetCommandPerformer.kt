/*
 * Forwards a send-metrics command to the event reporter with an extra conditions_met flag set to
 * "true", then answers at once with an empty result.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.NullResult
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.command.data.SendMetricsData
import result.Result

internal class ConditionsMetCommandPerformer(private val reporter: EventReporter) :
    Performer<SendMetricsData> {

    override suspend fun perform(commandData: SendMetricsData): Result<CommandResult, ErrorCode> {
        // The flag pair is added to a new collection built from the command's params, so the
        // identifier passes through unchanged.
        reporter.sendEvent(commandData.identifier, commandData.params + ("conditions_met" to "true"))
        // do not wait till event is actually sent
        return Result.success(NullResult)
    }
}
