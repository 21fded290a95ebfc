package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;

/**
 * Builds a LiteRegRouter through DomikModule.createLiteRegViewModel from three injected
 * dependencies.
 */
public final class LiteRegViewModelProvider implements gc.e_2<LiteRegRouter> {
  private final DomikModule dependencies;

  private final id.a_2<CommonViewModel> domikRouterProvider;

  private final id.a_2<DomikRouter> domikFlowProvider;

  private final id.a_2<CompositeFlagResolver> flagsProvider;

  public LiteRegViewModelProvider(
      DomikModule dependencies,
      id.a_2<CommonViewModel> domikRouterProvider,
      id.a_2<DomikRouter> domikFlowProvider,
      id.a_2<CompositeFlagResolver> flagsProvider) {
    this.dependencies = dependencies;
    this.domikRouterProvider = domikRouterProvider;
    this.domikFlowProvider = domikFlowProvider;
    this.flagsProvider = flagsProvider;
  }

  public static LiteRegViewModelProvider create(
      DomikModule instance,
      id.a_2<CommonViewModel> domikRouterProvider,
      id.a_2<DomikRouter> domikFlowProvider,
      id.a_2<CompositeFlagResolver> flagsProvider) {
    return new LiteRegViewModelProvider(instance, domikRouterProvider, domikFlowProvider, flagsProvider);
  }

  public static LiteRegRouter provideLiteRegViewModel(DomikModule instance, CommonViewModel domikRouter, DomikRouter domikFlow, CompositeFlagResolver flags) {
    return gc.h_2.d(instance.createLiteRegViewModel(domikRouter, domikFlow, flags));
  }

  /**
   * All three dependencies are fetched on every call and passed in the order the module method
   * takes them: router, flow, then flags.
   */
  @Override
  public LiteRegRouter get() {
    return provideLiteRegViewModel(dependencies, domikRouterProvider.get(), domikFlowProvider.get(), flagsProvider.get());
  }
}
