/*
 * Marks phonish as disabled in preferences, first per account by uid, then in the shared storage,
 * and always reports success.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.storage.PreferenceStorage
import usecase.UseCase

internal class DisablePhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage
) : UseCase<List<MasterAccount>, Unit>(coroutineDispatchers.io) {

    override suspend fun run(accounts: List<MasterAccount>): Result<Unit> {
        accounts.forEach { account ->
            val preferencesStorage = preferenceStorage.getPreferences(account.uid)
            preferencesStorage.phonishDisabled = true
        }
        // Written even when the list is empty, so the shared flag is set whatever accounts are
        // passed.
        preferenceStorage.phonishDisabled = true
        return Result.success(Unit)
    }
}
