/*
 * Builds RoundaboutInnerSlab, which RoundaboutSlab takes as an input and which gathers the smaller
 * view helpers. Its inputs are RoundaboutView from RoundaboutFlagsFactory, TitleViewHolder from
 * RoundaboutRouterFactory, YaIdLogoBinder from LanguageRoundaboutFactory and ImageViewBinder from
 * RoundaboutPresenterFactory, plus the BouncerWishSource. get() resolves all five providers and
 * passes them through newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutStateFactory implements Factory<RoundaboutInnerSlab> {
  /**
   * Each field is known by its generic type: stateProvider yields RoundaboutView, routerProvider
   * TitleViewHolder, viewProvider YaIdLogoBinder and presenterProvider ImageViewBinder.
   */
  private final Provider<RoundaboutView> stateProvider;

  private final Provider<BouncerWishSource> bouncerProvider;

  private final Provider<TitleViewHolder> routerProvider;

  private final Provider<YaIdLogoBinder> viewProvider;

  private final Provider<ImageViewBinder> presenterProvider;

  public RoundaboutStateFactory(Provider<RoundaboutView> stateProvider,
      Provider<BouncerWishSource> bouncerProvider, Provider<TitleViewHolder> routerProvider,
      Provider<YaIdLogoBinder> viewProvider, Provider<ImageViewBinder> presenterProvider) {
    this.stateProvider = stateProvider;
    this.bouncerProvider = bouncerProvider;
    this.routerProvider = routerProvider;
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static RoundaboutStateFactory create(Provider<RoundaboutView> stateProvider,
      Provider<BouncerWishSource> bouncerProvider, Provider<TitleViewHolder> routerProvider,
      Provider<YaIdLogoBinder> viewProvider, Provider<ImageViewBinder> presenterProvider) {
    return new RoundaboutStateFactory(stateProvider, bouncerProvider, routerProvider, viewProvider, presenterProvider);
  }

  public static RoundaboutInnerSlab newInstance(RoundaboutView roundaboutView,
      BouncerWishSource bouncerWishSource, TitleViewHolder titleViewHolder,
      YaIdLogoBinder yaIdLogoBinder, ImageViewBinder imageViewBinder) {
    return new RoundaboutInnerSlab(roundaboutView, bouncerWishSource, titleViewHolder, yaIdLogoBinder, imageViewBinder);
  }

  @Override
  public RoundaboutInnerSlab get() {
    // Providers are resolved left to right in constructor order, RoundaboutView first; an
    // exception from an earlier provider leaves the later ones unqueried and no slab is built.
    return newInstance(stateProvider.get(), bouncerProvider.get(), routerProvider.get(), viewProvider.get(), presenterProvider.get());
  }
}
