/*
 * Builds a BouncerStateRenderer from thirteen dependencies: the activity, sloth component, frame
 * slab, wish source, loading component and reporter, plus slabs for roundabout, loading, error,
 * fallback, web view, wrong account and waiting for connection. The constructor and create only
 * store providers. Each get resolves all thirteen and constructs a new renderer through
 * newInstance. Match fields by type: stateProvider holds the BouncerWishSource provider and
 * routerProvider holds the BouncerFrameSlab provider.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab;
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.loading.ConfiguredLoadingSlab;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingComponent;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothComponent;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BouncerRootFactory implements Factory<BouncerStateRenderer> {
    private final Provider<Activity> activityProvider;
    private final Provider<ErrorSlab> errorProvider;
    /**
     * errorViewProvider holds WrongAccountSlab, and loadingRouterProvider holds
     * WaitConnectionSlab; both are passed near the end of the renderer's arguments.
     */
    private final Provider<WrongAccountSlab> errorViewProvider;
    private final Provider<FallbackSlab> fallbackProvider;
    private final Provider<ConfiguredLoadingSlab> loadingProvider;
    private final Provider<WaitConnectionSlab> loadingRouterProvider;
    private final Provider<LoadingComponent> loadingViewProvider;
    private final Provider<BouncerFrameSlab> routerProvider;
    private final Provider<BouncerSlothComponent> slothProvider;
    private final Provider<BouncerWishSource> stateProvider;
    private final Provider<WebViewSlab> webProvider;

    @Override
    public BouncerStateRenderer get() {
        // Resolution order follows newInstance's parameter list, not field declaration order.
        // roundaboutProvider and reporterProvider are declared below but are assigned in the
        // constructor like the rest.
        return newInstance(this.activityProvider.get(), this.slothProvider.get(), this.routerProvider.get(), this.stateProvider.get(), this.roundaboutProvider.get(), this.loadingProvider.get(), this.loadingViewProvider.get(), this.errorProvider.get(), this.fallbackProvider.get(), this.webProvider.get(), this.errorViewProvider.get(), this.loadingRouterProvider.get(), this.reporterProvider.get());
    }

    /**
     * Fifth constructor argument; supplies the RoundaboutSlab passed fifth to the renderer.
     */
    private final Provider<RoundaboutSlab> roundaboutProvider;

    /**
     * Last constructor argument; supplies the BouncerReporter passed as the renderer's final
     * parameter.
     */
    private final Provider<BouncerReporter> reporterProvider;

    /**
     * Arguments are positional: provider2 is the sloth component, provider3 the frame slab,
     * provider4 the wish source, provider11 the wrong-account slab and provider12 the
     * wait-connection slab.
     */
    public BouncerRootFactory(Provider<Activity> provider, Provider<BouncerSlothComponent> provider2, Provider<BouncerFrameSlab> provider3, Provider<BouncerWishSource> provider4, Provider<RoundaboutSlab> provider5, Provider<ConfiguredLoadingSlab> provider6, Provider<LoadingComponent> provider7, Provider<ErrorSlab> provider8, Provider<FallbackSlab> provider9, Provider<WebViewSlab> provider10, Provider<WrongAccountSlab> provider11, Provider<WaitConnectionSlab> provider12, Provider<BouncerReporter> provider13) {
        this.activityProvider = provider;
        this.slothProvider = provider2;
        this.routerProvider = provider3;
        this.stateProvider = provider4;
        this.roundaboutProvider = provider5;
        this.loadingProvider = provider6;
        this.loadingViewProvider = provider7;
        this.errorProvider = provider8;
        this.fallbackProvider = provider9;
        this.webProvider = provider10;
        this.errorViewProvider = provider11;
        this.loadingRouterProvider = provider12;
        this.reporterProvider = provider13;
    }

    public static BouncerRootFactory create(Provider<Activity> provider, Provider<BouncerSlothComponent> provider2, Provider<BouncerFrameSlab> provider3, Provider<BouncerWishSource> provider4, Provider<RoundaboutSlab> provider5, Provider<ConfiguredLoadingSlab> provider6, Provider<LoadingComponent> provider7, Provider<ErrorSlab> provider8, Provider<FallbackSlab> provider9, Provider<WebViewSlab> provider10, Provider<WrongAccountSlab> provider11, Provider<WaitConnectionSlab> provider12, Provider<BouncerReporter> provider13) {
        return new BouncerRootFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Direct construction path with no providers; its argument order is the order get must follow.
     */
    public static BouncerStateRenderer newInstance(Activity activity, BouncerSlothComponent bouncerSlothComponent, BouncerFrameSlab bouncerFrameSlab, BouncerWishSource bouncerWishSource, RoundaboutSlab roundaboutSlab, ConfiguredLoadingSlab configuredLoadingSlab, LoadingComponent loadingComponent, ErrorSlab errorSlab, FallbackSlab fallbackSlab, WebViewSlab webViewSlab, WrongAccountSlab wrongAccountSlab, WaitConnectionSlab waitConnectionSlab, BouncerReporter bouncerReporter) {
        return new BouncerStateRenderer(activity, bouncerSlothComponent, bouncerFrameSlab, bouncerWishSource, roundaboutSlab, configuredLoadingSlab, loadingComponent, errorSlab, fallbackSlab, webViewSlab, wrongAccountSlab, waitConnectionSlab, bouncerReporter);
    }
}
