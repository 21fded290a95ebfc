/*
 * Provides SlothBaseUrlProvider objects to Dagger, each built on the UrlProvider taken from the
 * stored provider. newInstance() lets callers build one directly without a provider.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.network.UrlProvider;

public final class NetworkSlothFactory implements dagger.internal.Factory<SlothBaseUrlProvider> {
  private final javax.inject.Provider<UrlProvider> networkProvider;

  public NetworkSlothFactory(javax.inject.Provider<UrlProvider> networkProvider) {
    this.networkProvider = networkProvider;
  }

  public static NetworkSlothFactory create(javax.inject.Provider<UrlProvider> networkProvider) {
    return new NetworkSlothFactory(networkProvider);
  }

  public static SlothBaseUrlProvider newInstance(UrlProvider network) {
    return new SlothBaseUrlProvider(network);
  }

  @Override
  public SlothBaseUrlProvider get() {
    // Each call constructs a new SlothBaseUrlProvider; whether the UrlProvider is shared depends
    // on its provider.
    return newInstance(networkProvider.get());
  }
}
