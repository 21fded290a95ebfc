/*
 * Answers the GetXTokenClientId command with the client id that credential resolution gives for an
 * environment derived from the command's login, or with an empty result when no properties were
 * supplied.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.auth.LegacyAccountType
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.NullResult
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.data.SlothParams
import json.putValue
import result.Result

internal class GetXTokenClientIdPerformer(
    private val properties: PassportProperties?,
) : ParamsPerformer<GetXTokenClientIdData> {

    override suspend fun perform(
        params: SlothParams,
        commandData: GetXTokenClientIdData,
    ): Result<CommandResult, ErrorCode> {
        // Without properties there is nothing to resolve credentials from, so the command still
        // succeeds, but with NullResult instead of a client id.
        if (properties == null) {
            return Result.Success(NullResult)
        } else {
            // The environment is chosen from the login alone, because both the legacy account type
            // and the second argument are passed as null.
            val environment =
                Environment.from(LegacyAccountType.from(null), null, commandData.login)
            val clientId = CredentialsResolver(properties).resolve(environment).clientId
            return Result.Success(JSONObjectResult {
                putValue("x_token_client_id", clientId)
            })
        }
    }
}
