/*
 * Supplies a MasterTokenTombstoneManagerImpl built from a DataStoreManager and an
 * ApplicationDetailsProvider. On each call, get() reads both providers and builds a new manager
 * through newInstance. Because nothing here caches the result, two calls produce two separate
 * managers.
 */
package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatastoreBackendFactory implements Factory<MasterTokenTombstoneManagerImpl> {
  private final Provider<DataStoreManager> datastoreProvider;

  private final Provider<ApplicationDetailsProvider> commonProvider;

  public DatastoreBackendFactory(final Provider<DataStoreManager> datastoreProvider,
      final Provider<ApplicationDetailsProvider> commonProvider) {
    this.datastoreProvider = datastoreProvider;
    this.commonProvider = commonProvider;
  }

  public static DatastoreBackendFactory create(final Provider<DataStoreManager> datastoreProvider,
      final Provider<ApplicationDetailsProvider> commonProvider) {
    return new DatastoreBackendFactory(datastoreProvider, commonProvider);
  }

  /**
   * The parameter named datastoreProvider is a DataStoreManager instance, not a provider. It
   * becomes the manager's first constructor argument, ahead of the application details.
   */
  public static MasterTokenTombstoneManagerImpl newInstance(final DataStoreManager datastoreProvider,
      final ApplicationDetailsProvider commonProvider) {
    return new MasterTokenTombstoneManagerImpl(datastoreProvider, commonProvider);
  }

  @Override
  public MasterTokenTombstoneManagerImpl get() {
    final MasterTokenTombstoneManagerImpl provided = newInstance(this.datastoreProvider.get(), this.commonProvider.get());
    return provided;
  }
}
