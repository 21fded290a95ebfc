/*
 * Builds a WishReportingHandler from a WishConsumer and a UiInteractorHolder. get() resolves both
 * providers, and provideWebController constructs a new handler on each call.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.ui.dependencies.WishConsumer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebControllerFactory implements Factory<WishReportingHandler> {
  /**
   * Provides the WishConsumer, passed to the handler as its first argument.
   */
  private final Provider<WishConsumer> dependenciesProvider;

  private final Provider<UiInteractorHolder> uiInteractorHolderProvider;

  public WebControllerFactory(Provider<WishConsumer> dependenciesProvider,
      Provider<UiInteractorHolder> uiInteractorHolderProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.uiInteractorHolderProvider = uiInteractorHolderProvider;
  }

  public static WebControllerFactory create(
      Provider<WishConsumer> dependenciesProvider,
      Provider<UiInteractorHolder> uiInteractorHolderProvider) {
    return new WebControllerFactory(dependenciesProvider, uiInteractorHolderProvider);
  }

  public static WishReportingHandler provideWebController(WishConsumer uiDependencies,
      UiInteractorHolder uiState) {
    return new WishReportingHandler(uiDependencies, uiState);
  }

  @Override
  public WishReportingHandler get() {
    // SlothComponent memoizes this factory and feeds it the same UiInteractorHolder provider the
    // controller uses, so the handler and the controller share that holder.
    return provideWebController(dependenciesProvider.get(), uiInteractorHolderProvider.get());
  }
}
