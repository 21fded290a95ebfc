package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;

/**
 * Builds a SocialRegRouter through DomikModule.createSocialRegRouter from three injected
 * dependencies.
 */
public final class SocialViewModelProvider implements gc.e_2<SocialRegRouter> {
  private final DomikModule dependencies;

  private final id.a_2<CommonViewModel> domikRouterProvider;

  private final id.a_2<CompositeFlagResolver> flagsProvider;

  private final id.a_2<DomikRouter> domikFlowProvider;

  /**
   * Here flags come before domikFlow, unlike LiteRegViewModelProvider, to match the parameter
   * order of createSocialRegRouter.
   */
  public SocialViewModelProvider(
      DomikModule dependencies,
      id.a_2<CommonViewModel> domikRouterProvider,
      id.a_2<CompositeFlagResolver> flagsProvider,
      id.a_2<DomikRouter> domikFlowProvider) {
    this.dependencies = dependencies;
    this.domikRouterProvider = domikRouterProvider;
    this.flagsProvider = flagsProvider;
    this.domikFlowProvider = domikFlowProvider;
  }

  public static SocialViewModelProvider create(
      DomikModule instance,
      id.a_2<CommonViewModel> domikRouterProvider,
      id.a_2<CompositeFlagResolver> flagsProvider,
      id.a_2<DomikRouter> domikFlowProvider) {
    return new SocialViewModelProvider(instance, domikRouterProvider, flagsProvider, domikFlowProvider);
  }

  public static SocialRegRouter provideSocialViewModel(DomikModule instance, CommonViewModel domikRouter, CompositeFlagResolver flags, DomikRouter domikFlow) {
    return gc.h_2.d(instance.createSocialRegRouter(domikRouter, flags, domikFlow));
  }

  /**
   * Each call fetches all three dependencies anew and passes them straight to the module.
   */
  @Override
  public SocialRegRouter get() {
    return provideSocialViewModel(dependencies, domikRouterProvider.get(), flagsProvider.get(), domikFlowProvider.get());
  }
}
