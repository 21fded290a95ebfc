/*
 * Builds a LiteRegRouter through the DomikModule for Dagger. get() pulls a CommonViewModel, a
 * DomikRouter and a CompositeFlagResolver from their providers, in that order, and passes them to
 * the module's createLiteRegViewModel. The static method lets callers that already hold the three
 * values skip the providers. The result is null-checked, so a module that returns null fails at
 * injection.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

public final class LiteRegViewModelProvider implements dagger.internal.Factory<LiteRegRouter> {
  private final DomikModule dependencies;

  /**
   * Held as providers and resolved only when get() runs, not when this factory is built.
   */
  private final javax.inject.Provider<CommonViewModel> domikRouterProvider;

  private final javax.inject.Provider<DomikRouter> domikFlowProvider;

  private final javax.inject.Provider<CompositeFlagResolver> flagsProvider;

  public LiteRegViewModelProvider(
      DomikModule dependencies,
      javax.inject.Provider<CommonViewModel> domikRouterProvider,
      javax.inject.Provider<DomikRouter> domikFlowProvider,
      javax.inject.Provider<CompositeFlagResolver> flagsProvider) {
    this.dependencies = dependencies;
    this.domikRouterProvider = domikRouterProvider;
    this.domikFlowProvider = domikFlowProvider;
    this.flagsProvider = flagsProvider;
  }

  public static LiteRegViewModelProvider create(
      DomikModule instance,
      javax.inject.Provider<CommonViewModel> domikRouterProvider,
      javax.inject.Provider<DomikRouter> domikFlowProvider,
      javax.inject.Provider<CompositeFlagResolver> flagsProvider) {
    return new LiteRegViewModelProvider(instance, domikRouterProvider, domikFlowProvider, flagsProvider);
  }

  /**
   * Argument order here is module, router view model, flow, flags; the social factory takes flags
   * before flow, so each call must match its own signature.
   */
  public static LiteRegRouter provideLiteRegViewModel(DomikModule instance, CommonViewModel domikRouter, DomikRouter domikFlow, CompositeFlagResolver flags) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createLiteRegViewModel(domikRouter, domikFlow, flags));
  }

  @Override
  public LiteRegRouter get() {
    return provideLiteRegViewModel(dependencies, domikRouterProvider.get(), domikFlowProvider.get(), flagsProvider.get());
  }
}
