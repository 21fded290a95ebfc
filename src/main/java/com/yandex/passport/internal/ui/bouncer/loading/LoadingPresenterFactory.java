/*
 * Creates ConfiguredLoadingSlab objects from a BouncerLoadingView and a BouncerWishSource. get()
 * resolves both providers at call time and builds a new ConfiguredLoadingSlab through newInstance
 * on each call.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingPresenterFactory implements Factory<ConfiguredLoadingSlab> {
  /**
   * Supplies the BouncerLoadingView, the type LoadingViewFactory builds from an Activity.
   */
  private final Provider<BouncerLoadingView> viewProvider;

  private final Provider<BouncerWishSource> bouncerStateProvider;

  public LoadingPresenterFactory(Provider<BouncerLoadingView> viewProvider,
      Provider<BouncerWishSource> bouncerStateProvider) {
    this.viewProvider = viewProvider;
    this.bouncerStateProvider = bouncerStateProvider;
  }

  public static LoadingPresenterFactory create(
      Provider<BouncerLoadingView> viewProvider,
      Provider<BouncerWishSource> bouncerStateProvider) {
    return new LoadingPresenterFactory(viewProvider, bouncerStateProvider);
  }

  public static ConfiguredLoadingSlab newInstance(BouncerLoadingView view,
      BouncerWishSource wishSource) {
    return new ConfiguredLoadingSlab(view, wishSource);
  }

  @Override
  public ConfiguredLoadingSlab get() {
    // The view provider is called first, then the wish-source provider, matching the order of the
    // constructor's arguments.
    return newInstance(viewProvider.get(), bouncerStateProvider.get());
  }
}
