/*
 * Wraps a list of master accounts so callers can iterate them in list order.
 */
package com.yandex.passport.internal.account

class MasterAccounts(private val accounts: List<MasterAccount>) : Iterable<MasterAccount> {

    companion object

    override fun iterator(): Iterator<MasterAccount> = accounts.iterator()

}
