/*
 * Answers the RequestSavedExperiments command with a JSON object holding each overridden
 * experiment flag from the provider, keyed by flag name; with no overrides the object is empty.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.flags.experiments.ExperimentFlagsProvider
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class RequestSavedExperimentsPerformer(
    private val savedExperimentsProvider: ExperimentFlagsProvider,
) : ParamsPerformer<Unit> {

    override suspend fun perform(
        params: SlothParams,
        commandData: Unit
    ): Result<CommandResult, ErrorCode> {
        val result = JSONObjectResult {
            // Only the provider's overridden flags are reported, not the full flag set.
            savedExperimentsProvider.getOverriddenFlags().forEach { (key, value) ->
                put(key, value)
            }
        }
        return Result.Success(result)
    }
}
