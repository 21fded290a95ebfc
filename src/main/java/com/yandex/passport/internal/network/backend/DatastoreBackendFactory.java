package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.storage.datastore.DataStoreManager;
import gc.e_2;
import id.a_2;

/**
 * Builds a MasterTokenTombstoneManagerImpl from the DataStoreManager and application details.
 */
public final class DatastoreBackendFactory implements e_2<MasterTokenTombstoneManagerImpl> {
  private final a_2<DataStoreManager> datastoreProvider;

  private final a_2<ApplicationDetailsProvider> commonProvider;

  public DatastoreBackendFactory(final a_2<DataStoreManager> datastoreProvider,
      final a_2<ApplicationDetailsProvider> commonProvider) {
    this.datastoreProvider = datastoreProvider;
    this.commonProvider = commonProvider;
  }

  public static DatastoreBackendFactory create(final a_2<DataStoreManager> datastoreProvider,
      final a_2<ApplicationDetailsProvider> commonProvider) {
    return new DatastoreBackendFactory(datastoreProvider, commonProvider);
  }

  public static MasterTokenTombstoneManagerImpl newInstance(final DataStoreManager datastoreProvider,
      final ApplicationDetailsProvider commonProvider) {
    return new MasterTokenTombstoneManagerImpl(datastoreProvider, commonProvider);
  }

  @Override
  public MasterTokenTombstoneManagerImpl get() {
    // No instance is kept here, so two calls give two separate managers. Any sharing has to come
    // from what datastoreProvider returns.
    final MasterTokenTombstoneManagerImpl provided = newInstance(this.datastoreProvider.get(), this.commonProvider.get());
    return provided;
  }
}
