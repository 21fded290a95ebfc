package com.yandex.passport.internal.account

import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.storage.PreferenceStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Хранит информацию о текущем аккаунте и дает доступ к этой информации.
 */
class CurrentAccountHolder(private val preferenceStorage: PreferenceStorage, private val accountsRetriever: AccountsRetriever) {

    /**
     * Only clear and selectAccount refresh this value, so it can lag behind getCurrentAccount,
     * which re-reads the accounts on every call.
     */
    private val currentAccount = MutableStateFlow(fetchCurrentAccount())

    val currentAccountFlow: StateFlow<MasterAccount?>
        get() = currentAccount

    /**
     * Возвращает текущий аккаунт, либо `null`
     */
    fun getCurrentAccount(): MasterAccount? = fetchCurrentAccount()

    /**
     * A stored uid is returned even when no account with it exists.
     */
    val currentUid: Uid?
        get() = preferenceStorage.currentAccountUid ?: getCurrentAccount()?.uid


    /**
     * Удаляем текущий аккаунт
     */
    fun clear() {
        preferenceStorage.currentAccountName = null
        preferenceStorage.currentAccountUid = null
        currentAccount.value = null
    }

    /**
     * Выбираем текущий аккаунт по Uid
     */
    fun selectAccount(uid: Uid) {
        // Clearing the name stops an old stored name from being matched when the new uid is
        // missing from the accounts.
        preferenceStorage.currentAccountName = null
        preferenceStorage.currentAccountUid = uid
        currentAccount.value = fetchCurrentAccount()
    }

    /**
     * Проверяем наличие текущего аккаунта
     */
    fun hasAccount() = getCurrentAccount() != null

    /**
     * Выбор аккаунта из итогового списка [accountsSnapshot]:
     * сначала по сохранённому Uid, затем по сохранённому имени.
     * */
    fun findAccount(accountsSnapshot: AccountsSnapshot): MasterAccount? {
        preferenceStorage.currentAccountUid?.let {
            accountsSnapshot.getAccountByUid(it)?.let { return it }
        }
        // Reached also when a uid is stored but matches no account.
        preferenceStorage.currentAccountName?.let {
            accountsSnapshot.getAccountByName(it)?.let { return it }
        }
        return null
    }

    private fun fetchCurrentAccount(): MasterAccount? {
        return findAccount(accountsRetriever.retrieve())
    }

}
