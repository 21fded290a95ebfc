/*
 * Dagger factory that builds a SetPopupSizeCommandPerformer from a WebCardEventSender and a
 * CompositeFlagResolver; both providers are stored at construction and queried in get(), giving
 * one new performer per call.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.flags.CompositeFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardConfigFactory implements Factory<SetPopupSizeCommandPerformer> {

    private final Provider<WebCardEventSender> performerProvider;

    private final Provider<CompositeFlagResolver> flagsProvider;

    public WebCardConfigFactory(
            Provider<WebCardEventSender> performerProvider,
            Provider<CompositeFlagResolver> flagsProvider) {
        this.performerProvider = performerProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public SetPopupSizeCommandPerformer get() {
        // The sender is fetched before the resolver, matching the order of newInstance's
        // parameters.
        return newInstance(performerProvider.get(), flagsProvider.get());
    }

    public static WebCardConfigFactory create(
            Provider<WebCardEventSender> performerProvider,
            Provider<CompositeFlagResolver> flagsProvider) {
        return new WebCardConfigFactory(performerProvider, flagsProvider);
    }

    /**
     * Static path for callers that already hold both dependencies, skipping the providers
     * entirely.
     */
    public static SetPopupSizeCommandPerformer newInstance(WebCardEventSender webCardEventSender, CompositeFlagResolver flagRepository) {
        return new SetPopupSizeCommandPerformer(webCardEventSender, flagRepository);
    }
}
