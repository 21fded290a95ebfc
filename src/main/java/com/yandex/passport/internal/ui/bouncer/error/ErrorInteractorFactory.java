/*
 * Creates WrongAccountSlab objects from an ErrorSlabLayout and a BouncerWishSource. get() resolves
 * both providers at call time and passes the results to newInstance, which builds a new
 * WrongAccountSlab each time.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorInteractorFactory implements Factory<WrongAccountSlab> {
  /**
   * Supplies the ErrorSlabLayout that WrongAccountSlab takes first, the type ErrorPresenterFactory
   * builds.
   */
  private final Provider<ErrorSlabLayout> presenterProvider;

  private final Provider<BouncerWishSource> bouncerStateProvider;

  public ErrorInteractorFactory(Provider<ErrorSlabLayout> presenterProvider,
      Provider<BouncerWishSource> bouncerStateProvider) {
    this.presenterProvider = presenterProvider;
    this.bouncerStateProvider = bouncerStateProvider;
  }

  public static ErrorInteractorFactory create(
      Provider<ErrorSlabLayout> presenterProvider,
      Provider<BouncerWishSource> bouncerStateProvider) {
    return new ErrorInteractorFactory(presenterProvider, bouncerStateProvider);
  }

  public static WrongAccountSlab newInstance(ErrorSlabLayout presenter,
      BouncerWishSource wishSource) {
    return new WrongAccountSlab(presenter, wishSource);
  }

  @Override
  public WrongAccountSlab get() {
    // The layout provider is called before the wish-source provider because Java evaluates
    // arguments left to right.
    return newInstance(presenterProvider.get(), bouncerStateProvider.get());
  }
}
