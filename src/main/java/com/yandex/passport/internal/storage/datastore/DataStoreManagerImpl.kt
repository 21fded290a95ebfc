/*
 * Implements DataStoreManager over one Preferences DataStore: reads take the current snapshot of
 * its data flow, while writes and deletes each run as a DataStore edit transaction.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class DataStoreManagerImpl(
    private val dataStore: DataStore<Preferences>
) : DataStoreManager {

    private val preferencesFlow: Flow<Preferences> = dataStore.data

    override suspend fun <T> getPreference(preferenceEntry: PreferenceRequest<T>): T {
        // Only the first emitted snapshot is taken, so each call reads the currently stored values
        // and then stops collecting.
        val preferences = preferencesFlow.first()
        return preferences[preferenceEntry.key] ?: preferenceEntry.defaultValue
    }

    override suspend fun <T> editPreference(key: Preferences.Key<T>, newValue: T) {
        dataStore.edit { preferences -> preferences[key] = newValue }
    }

    override suspend fun <T> deletePreference(key: Preferences.Key<T>) {
        dataStore.edit { preferences -> preferences.remove(key) }
    }

}
