/*
 * Declares suspend operations for typed preference storage: write a value under a key, read one
 * with a fallback default, and remove a key.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

interface DataStoreManager {
    suspend fun <T> editPreference(key: Preferences.Key<T>, newValue: T)
    suspend fun <T> getPreference(preferenceEntry: PreferenceRequest<T>): T
    suspend fun <T> deletePreference(key: Preferences.Key<T>)
}
