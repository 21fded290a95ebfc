/*
 * Creates LoadingComponent objects from a BackgroundSlab and a BouncerWishSource. get() resolves
 * both providers when called and passes them to newInstance, which constructs a new
 * LoadingComponent each time.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingInteractorFactory implements Factory<LoadingComponent> {
  /**
   * Supplies the BackgroundSlab, the type LoadingViewModelFactory builds from an Activity.
   */
  private final Provider<BackgroundSlab> viewProvider;

  private final Provider<BouncerWishSource> bouncerStateProvider;

  public LoadingInteractorFactory(Provider<BackgroundSlab> viewProvider,
      Provider<BouncerWishSource> bouncerStateProvider) {
    this.viewProvider = viewProvider;
    this.bouncerStateProvider = bouncerStateProvider;
  }

  public static LoadingInteractorFactory create(Provider<BackgroundSlab> viewProvider,
      Provider<BouncerWishSource> bouncerStateProvider) {
    return new LoadingInteractorFactory(viewProvider, bouncerStateProvider);
  }

  public static LoadingComponent newInstance(BackgroundSlab view,
      BouncerWishSource wishSource) {
    return new LoadingComponent(view, wishSource);
  }

  @Override
  public LoadingComponent get() {
    // The BackgroundSlab provider runs before the wish-source provider, matching the constructor's
    // parameter order.
    return newInstance(viewProvider.get(), bouncerStateProvider.get());
  }
}
