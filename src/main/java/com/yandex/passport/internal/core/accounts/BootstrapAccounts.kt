/*
 * Returns the account registry only after bootstrapping has run on this call.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRegistry
import com.yandex.passport.internal.helper.BootstrapHelper

internal open class BootstrapAccounts(
    private val immediateAccountsRetriever: ImmediateAccountsRetriever,
    private val bootstrapHelper: BootstrapHelper,
) {

    /**
     * The lock on this instance keeps concurrent callers from bootstrapping at once.
     */
    @Synchronized
    open fun getAccounts(): AccountRegistry {
        bootstrapHelper.bootstrap()
        return immediateAccountsRetriever.getAccounts()
    }
}
