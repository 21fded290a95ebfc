/*
 * Dagger factory that builds a NavigationUrlChecker from an EulaUrlChecker and a RedirectChecker,
 * taking both from providers held since construction.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.dependencies.EulaUrlChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EndpointFactory implements Factory<NavigationUrlChecker> {
  private final Provider<EulaUrlChecker> dependenciesProvider;

  private final Provider<RedirectChecker> helperProvider;

  public EndpointFactory(Provider<EulaUrlChecker> dependenciesProvider,
      Provider<RedirectChecker> helperProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.helperProvider = helperProvider;
  }

  public static EndpointFactory create(Provider<EulaUrlChecker> dependenciesProvider,
      Provider<RedirectChecker> helperProvider) {
    return new EndpointFactory(dependenciesProvider, helperProvider);
  }

  public static NavigationUrlChecker provide(EulaUrlChecker dependencies,
      RedirectChecker helper) {
    // Argument order follows the NavigationUrlChecker constructor: the EulaUrlChecker first, then
    // the RedirectChecker.
    return new NavigationUrlChecker(dependencies, helper);
  }

  @Override
  public NavigationUrlChecker get() {
    // Both providers are resolved on every call, so each get returns a newly constructed checker.
    return provide(dependenciesProvider.get(), helperProvider.get());
  }
}
