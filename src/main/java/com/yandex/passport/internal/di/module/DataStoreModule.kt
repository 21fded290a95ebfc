/*
 * Places the Context.dataStore store and DataStoreManagerImpl into the Dagger graph as singletons,
 * exposing the implementation only through the DataStoreManager interface.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DataStoreModule {

    @Provides
    @Singleton
    fun provideDataStore(context: Context): DataStore<Preferences> {
        // Delegates to the top-level extension, so every DataStore<Preferences> injection point
        // reads the same store.
        return context.dataStore
    }

    @Provides
    @Singleton
    fun provideDataStoreManager(dataStoreManagerImpl: DataStoreManagerImpl): DataStoreManager {
        return dataStoreManagerImpl
    }
}
