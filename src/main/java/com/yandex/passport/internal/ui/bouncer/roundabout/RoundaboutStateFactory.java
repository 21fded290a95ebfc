package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import gc.e_2;
import id.a_2;

/**
 * Assembles RoundaboutInnerSlab from the outputs of sibling factories: RoundaboutView from
 * RoundaboutFlagsFactory, TitleViewHolder from RoundaboutRouterFactory, YaIdLogoBinder from
 * LanguageRoundaboutFactory and ImageViewBinder from RoundaboutPresenterFactory.
 */
public final class RoundaboutStateFactory implements e_2<RoundaboutInnerSlab> {
  private final a_2<RoundaboutView> stateProvider;

  private final a_2<BouncerWishSource> bouncerProvider;

  private final a_2<TitleViewHolder> routerProvider;

  private final a_2<YaIdLogoBinder> viewProvider;

  private final a_2<ImageViewBinder> presenterProvider;

  public RoundaboutStateFactory(a_2<RoundaboutView> stateProvider,
      a_2<BouncerWishSource> bouncerProvider, a_2<TitleViewHolder> routerProvider,
      a_2<YaIdLogoBinder> viewProvider, a_2<ImageViewBinder> presenterProvider) {
    this.stateProvider = stateProvider;
    this.bouncerProvider = bouncerProvider;
    this.routerProvider = routerProvider;
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static RoundaboutStateFactory create(a_2<RoundaboutView> stateProvider,
      a_2<BouncerWishSource> bouncerProvider, a_2<TitleViewHolder> routerProvider,
      a_2<YaIdLogoBinder> viewProvider, a_2<ImageViewBinder> presenterProvider) {
    return new RoundaboutStateFactory(stateProvider, bouncerProvider, routerProvider, viewProvider, presenterProvider);
  }

  public static RoundaboutInnerSlab newInstance(RoundaboutView roundaboutView,
      BouncerWishSource bouncerWishSource, TitleViewHolder titleViewHolder,
      YaIdLogoBinder yaIdLogoBinder, ImageViewBinder imageViewBinder) {
    return new RoundaboutInnerSlab(roundaboutView, bouncerWishSource, titleViewHolder, yaIdLogoBinder, imageViewBinder);
  }

  @Override
  public RoundaboutInnerSlab get() {
    // Providers are resolved left to right in constructor order, once per call, and a new inner
    // slab is returned each time.
    return newInstance(stateProvider.get(), bouncerProvider.get(), routerProvider.get(), viewProvider.get(), presenterProvider.get());
  }
}
