package com.yandex.passport.internal.entities

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.account.MasterAccount

/**
 * A predicate filter used to check if MasterAccount has a specific account type.
 */
class PassportEnvironmentAccountPredicate(
    private val environment: AccountType
) : Function1<MasterAccount, Boolean> {
    /**
     * Matches only on account type equality; no other account field is compared.
     */
    override fun invoke(masterAccount: MasterAccount): Boolean =
        masterAccount.accountType == this.environment
}
