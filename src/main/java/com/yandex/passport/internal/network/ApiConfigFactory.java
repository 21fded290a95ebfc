/*
 * Builds a UrlProviderImpl from PassportProperties and a CompositeFlagResolver. create() and the
 * constructor only store the two providers. get() reads both providers when it is called and hands
 * the results to newInstance, the single place that calls the UrlProviderImpl constructor.
 */
package com.yandex.passport.internal.network;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigFactory implements Factory<UrlProviderImpl> {
  private final Provider<PassportProperties> propertiesProvider;

  private final Provider<CompositeFlagResolver> flagsProvider;

  public ApiConfigFactory(final Provider<PassportProperties> propertiesProvider, final Provider<CompositeFlagResolver> flagsProvider) {
    this.propertiesProvider = propertiesProvider;
    this.flagsProvider = flagsProvider;
  }

  public static ApiConfigFactory create(final Provider<PassportProperties> propertiesProvider,
      final Provider<CompositeFlagResolver> flagsProvider) {
    return new ApiConfigFactory(propertiesProvider, flagsProvider);
  }

  /**
   * Static, so a caller that already holds both objects can build one without wrapping them in
   * providers; the arguments go to the constructor in the same order.
   */
  public static UrlProviderImpl newInstance(final PassportProperties properties, final CompositeFlagResolver flags) {
    return new UrlProviderImpl(properties, flags);
  }

  @Override
  public UrlProviderImpl get() {
    // Each call reads both providers again and returns a new UrlProviderImpl; nothing is cached
    // here.
    final UrlProviderImpl provided = newInstance(this.propertiesProvider.get(), this.flagsProvider.get());
    return provided;
  }
}
