/*
 * Keeps, in DataStore, a set of package names for each master token string, marking the apps that
 * saw that token rejected. addHostWithInvalidMasterToken adds this app's package to the set keyed
 * by the token. isMasterTokenValid then returns false for that token in this app, and also for a
 * null token. revokeToken deletes the token's whole entry, so no package stays marked.
 */
package com.yandex.passport.internal.network.backend

import androidx.datastore.preferences.core.stringSetKey
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.PreferenceRequest

internal class MasterTokenTombstoneManagerImpl(
    private val dataStoreManager: DataStoreManager,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
) : MasterTokenBackend {

    /**
     * The raw token string is the preference key, and a missing key reads as an empty set, which
     * counts as valid.
     */
    private fun createTokenStore(masterToken: String): PreferenceRequest<Set<String>> {
        return PreferenceRequest(stringSetKey(masterToken), emptySet())
    }

    // Remembers that this application has seen the master token rejected.
    override suspend fun addHostWithInvalidMasterToken(masterToken: String?) {
        if (masterToken == null) return
        val request = createTokenStore(masterToken)
        val hosts = dataStoreManager.get(request).toMutableSet()
        // Adding a package that is already present leaves the set unchanged, so repeated calls
        // store the same set.
        hosts.add(applicationDetailsProvider.getPackageName())
        dataStoreManager.set(request.key, hosts)
    }

    override suspend fun isMasterTokenValid(masterToken: String?): Boolean {
        if (masterToken == null) return false
        val hosts = dataStoreManager.get(createTokenStore(masterToken))
        return !hosts.contains(applicationDetailsProvider.getPackageName())
    }

    override suspend fun revokeToken(masterToken: String?) {
        if (masterToken == null) return
        dataStoreManager.deletePreference(stringSetKey(masterToken))
    }
}
