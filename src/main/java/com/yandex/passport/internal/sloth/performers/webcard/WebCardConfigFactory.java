package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.flags.CompositeFlagResolver;

import gc.e_2;

import id.a_2;

/**
 * Builds SetPopupSizeCommandPerformer from an event sender and a CompositeFlagResolver.
 */
public final class WebCardConfigFactory implements e_2<SetPopupSizeCommandPerformer> {

    private final a_2<WebCardEventSender> performerProvider;

    private final a_2<CompositeFlagResolver> flagsProvider;

    public WebCardConfigFactory(
            a_2<WebCardEventSender> performerProvider,
            a_2<CompositeFlagResolver> flagsProvider) {
        this.performerProvider = performerProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public SetPopupSizeCommandPerformer get() {
        // Providers are queried on every call; the performer itself is never cached here.
        return newInstance(performerProvider.get(), flagsProvider.get());
    }

    public static WebCardConfigFactory create(
            a_2<WebCardEventSender> performerProvider,
            a_2<CompositeFlagResolver> flagsProvider) {
        return new WebCardConfigFactory(performerProvider, flagsProvider);
    }

    /**
     * Keep parameter order aligned with the SetPopupSizeCommandPerformer constructor: sender, then
     * flag resolver.
     */
    public static SetPopupSizeCommandPerformer newInstance(WebCardEventSender webCardEventSender, CompositeFlagResolver flagRepository) {
        return new SetPopupSizeCommandPerformer(webCardEventSender, flagRepository);
    }
}
