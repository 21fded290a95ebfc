/*
 * Handles a declined account upgrade by passing the uid to StashAccountUseCase, blocking until the
 * call completes.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.methods.ApiMethod.OnAccountUpgradeDeclinedMethod
import com.yandex.passport.internal.upgrader.StashAccountUseCase

internal class OnAccountUpgradeDeclinedPerformer(
    private val accountUpgradeRefuseUseCase: StashAccountUseCase
) : MethodPerformer<Unit, OnAccountUpgradeDeclinedMethod> {

    override fun perform(method: OnAccountUpgradeDeclinedMethod): Result<Unit> {
        return CoroutineUtils.runBlockingResult {
            // The use case's return value is discarded, and success is reported once execute
            // returns.
            accountUpgradeRefuseUseCase.execute(method.uid)
            Result.success(Unit)
        }
    }
}
