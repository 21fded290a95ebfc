/*
 * Preferences DataStore extension on Context, stored under the name "yandex-datastore"; the
 * top-level delegate yields one shared instance per process.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "yandex-datastore")
