/*
 * Builds a SocialRegRouter through the DomikModule for Dagger. get() resolves the CommonViewModel,
 * CompositeFlagResolver and DomikRouter providers in that order and hands the values to the
 * module's createSocialRegRouter. The static method does the same for callers that already hold
 * them. A null result from the module throws through Dagger's check.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;

public final class SocialViewModelProvider implements dagger.internal.Factory<SocialRegRouter> {
  private final DomikModule dependencies;

  /**
   * Kept as providers and resolved only inside get(), never when the factory is built.
   */
  private final javax.inject.Provider<CommonViewModel> domikRouterProvider;

  private final javax.inject.Provider<CompositeFlagResolver> flagsProvider;

  private final javax.inject.Provider<DomikRouter> domikFlowProvider;

  /**
   * Constructor order is router view model, flags, then flow; it differs from the lite
   * registration factory, so positional wiring must follow this signature.
   */
  public SocialViewModelProvider(
      DomikModule dependencies,
      javax.inject.Provider<CommonViewModel> domikRouterProvider,
      javax.inject.Provider<CompositeFlagResolver> flagsProvider,
      javax.inject.Provider<DomikRouter> domikFlowProvider) {
    this.dependencies = dependencies;
    this.domikRouterProvider = domikRouterProvider;
    this.flagsProvider = flagsProvider;
    this.domikFlowProvider = domikFlowProvider;
  }

  public static SocialViewModelProvider create(
      DomikModule instance,
      javax.inject.Provider<CommonViewModel> domikRouterProvider,
      javax.inject.Provider<CompositeFlagResolver> flagsProvider,
      javax.inject.Provider<DomikRouter> domikFlowProvider) {
    return new SocialViewModelProvider(instance, domikRouterProvider, flagsProvider, domikFlowProvider);
  }

  public static SocialRegRouter provideSocialViewModel(DomikModule instance, CommonViewModel domikRouter, CompositeFlagResolver flags, DomikRouter domikFlow) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSocialRegRouter(domikRouter, flags, domikFlow));
  }

  @Override
  public SocialRegRouter get() {
    return provideSocialViewModel(dependencies, domikRouterProvider.get(), flagsProvider.get(), domikFlowProvider.get());
  }
}
