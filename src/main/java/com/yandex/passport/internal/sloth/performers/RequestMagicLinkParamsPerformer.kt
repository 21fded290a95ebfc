/*
 * Answers the RequestMagicLinkParams command with the client id, client secret and device id
 * configured for the environment carried in the request params.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.sloth.toInternalEnvironment
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.ofPairs
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class RequestMagicLinkParamsPerformer(
    private val properties: PassportProperties,
    private val analyticsHelper: AnalyticsHelper,
) : ParamsPerformer<Unit> {

    override suspend fun perform(
        params: SlothParams,
        commandData: Unit
    ): Result<CommandResult, ErrorCode> {
        val environment = params.environment.toInternalEnvironment()
        // If no credentials are configured for the environment, the command ends with
        // ClientNotFound before any result is built.
        val credentials = properties.credentialsFor(environment)
            ?: return Result.Failure(ErrorCode.ClientNotFound)

        return Result.Success(
            ofPairs(
                "clientId" to credentials.clientId,
                "clientSecret" to credentials.clientSecret,
                "deviceId" to analyticsHelper.deviceId?.let { DeviceId(it) }
            )
        )
    }
}
