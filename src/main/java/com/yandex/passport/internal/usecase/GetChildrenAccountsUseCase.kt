/*
 * Reads the child accounts stored under a parent name from the database and converts them to
 * bouncer child accounts on the default dispatcher. It does this only when the children feature is
 * on and the filter asks for CHILDISH accounts.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.features.UnloggedChildrenFeature
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import usecase.CoroutineUseCase
import results.toResult

class GetChildrenAccountsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val databaseHelper: DatabaseHelper,
    private val childrenInfoFeature: UnloggedChildrenFeature,
) : CoroutineUseCase<GetChildrenAccountsUseCase.Params, List<BouncerAccount.ChildAccount>>(coroutineDispatchers.default) {
    override suspend fun run(params: Params): Result<List<BouncerAccount.ChildAccount>> {
        // Both conditions must hold. For example, a filter without CHILDISH yields an empty
        // success even if the database holds children.
        return if (isChildrenInfoEnabled && params.filter.getAccountTypes().contains(AccountType.CHILDISH)) {
            databaseHelper.getChildren(params.parentName).map { it.toChildAccount() }.toResult()
        } else {
            Result.success(emptyList<BouncerAccount.ChildAccount>())
        }
    }

    /**
     * Read on each call, so a change to the feature takes effect on the next run.
     */
    private val isChildrenInfoEnabled: Boolean
        get() = childrenInfoFeature.isEnabled()

    data class Params(
        val parentName: String,
        val filter: AccountFilter,
    )
}
