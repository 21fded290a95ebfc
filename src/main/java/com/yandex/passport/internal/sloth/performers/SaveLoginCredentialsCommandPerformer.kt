/*
 * Saves a login and password from the SaveLoginCredentials command through the SmartLock provider
 * and maps the outcome onto a command result. Validation runs first, so blank input never reaches
 * the provider, and a false return from save becomes SaveError.
 */
package com.yandex.passport.internal.sloth.performers

import android.net.Uri
import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class SaveLoginCredentialsCommandPerformer(
    private val smartLockInterface: SmartLockProvider,
) : ParamsPerformer<SaveLoginCredentialsData> {

    override suspend fun perform(
        params: SlothParams,
        commandData: SaveLoginCredentialsData
    ): Result<CommandResult, ErrorCode> {
        val login = commandData.login
        val password = commandData.password
        val avatarUrl = commandData.avatarUrl

        return when {
            // Blank covers both empty and whitespace-only strings, so a password of three spaces
            // is rejected with BadTypes.
            login.isBlank() || password.isBlank() -> Result.Failure(ErrorCode.BadTypes)
            else -> {
                // shouldConfirm is always false. A null avatar URL leaves avatarUri null;
                // otherwise the URL is parsed with Uri.parse.
                val credentials = SmartLockProvider.Credentials(
                    login = login,
                    password = password,
                    shouldConfirm = false,
                    avatarUri = avatarUrl?.let { Uri.parse(it) }
                )
                // The Boolean from save alone decides between OkResult and SaveError.
                val result = smartLockInterface.save(credentials)
                when (result) {
                    true -> Result.Success(OkResult)
                    false -> Result.Failure(ErrorCode.SaveError)
                }
            }
        }

    }
}
