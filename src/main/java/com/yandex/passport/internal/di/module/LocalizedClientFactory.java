/*
 * Dagger factory that builds the AuthUrlBuilder binding. get pulls one instance from each of six
 * providers and passes them, with the NetworkModule, to provideProductionFrontendClient. The
 * static create and provide methods allow building the factory or the value directly. The null
 * check turns a null module result into an exception at injection time rather than at first use.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageDomainResolver;
import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.client.AuthUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalizedClientFactory implements Factory<AuthUrlBuilder> {
    /**
     * Module whose provideProductionFrontendClient does the actual construction.
     */
    private final NetworkModule module;
    /**
     * These six fields hold providers, not values, and each is queried once per get() call.
     */
    private final Provider<UiLanguageProvider> uiLanguageProvider;
    private final Provider<AnalyticsHelper> analyticsHelper;
    private final Provider<LanguageDomainResolver> languageDomainResolver;
    private final Provider<UrlProvider> urlProvider;
    private final Provider<ApplicationDetailsProvider> applicationDetailsProvider;
    private final Provider<CredentialsResolver> credentialsResolver;

    /**
     * Stores the providers without calling them, so creating the factory builds no dependency.
     */
    public LocalizedClientFactory(NetworkModule module,
                                  Provider<UiLanguageProvider> uiLanguageProvider,
                                  Provider<AnalyticsHelper> analyticsHelper,
                                  Provider<LanguageDomainResolver> languageDomainResolver,
                                  Provider<UrlProvider> urlProvider,
                                  Provider<ApplicationDetailsProvider> applicationDetailsProvider,
                                  Provider<CredentialsResolver> credentialsResolverProvider
    ) {
        this.module = module;
        this.uiLanguageProvider = uiLanguageProvider;
        this.analyticsHelper = analyticsHelper;
        this.languageDomainResolver = languageDomainResolver;
        this.urlProvider = urlProvider;
        this.applicationDetailsProvider = applicationDetailsProvider;
        // credentialsResolverProvider is stored under the shorter field name credentialsResolver.
        this.credentialsResolver = credentialsResolverProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same arguments in the same order.
     */
    public static LocalizedClientFactory create(NetworkModule module,
                                                Provider<UiLanguageProvider> uiLanguageProvider,
                                                Provider<AnalyticsHelper> analyticsHelper,
                                                Provider<LanguageDomainResolver> languageDomainResolver,
                                                Provider<UrlProvider> urlProvider,
                                                Provider<ApplicationDetailsProvider> applicationDetailsProvider,
                                                Provider<CredentialsResolver> credentialsResolverProvider
    ) {
        return new LocalizedClientFactory(
                module,
                uiLanguageProvider,
                analyticsHelper,
                languageDomainResolver,
                urlProvider,
                applicationDetailsProvider,
                credentialsResolverProvider
        );
    }

    /**
     * Arguments are forwarded by position, so their order here must stay in step with the
     * parameters of provideProductionFrontendClient. A null result throws NullPointerException.
     */
    public static AuthUrlBuilder provideLocalizedClient(NetworkModule module,
                                                        UiLanguageProvider uiLanguageProvider,
                                                        AnalyticsHelper analyticsHelper,
                                                        LanguageDomainResolver languageDomainResolver,
                                                        UrlProvider urlProvider,
                                                        ApplicationDetailsProvider applicationDetailsProvider,
                                                        CredentialsResolver credentialsResolver) {
        return Preconditions.checkNotNullFromProvides(module.provideProductionFrontendClient(
                uiLanguageProvider,
                analyticsHelper,
                languageDomainResolver,
                urlProvider,
                applicationDetailsProvider,
                credentialsResolver)
        );
    }

    @Override // javax.inject.Provider
    public AuthUrlBuilder get() {
        // Providers are read left to right in parameter order on every call, and this factory
        // keeps no AuthUrlBuilder.
        return provideLocalizedClient(
                module,
                uiLanguageProvider.get(),
                analyticsHelper.get(),
                languageDomainResolver.get(),
                urlProvider.get(),
                applicationDetailsProvider.get(),
                credentialsResolver.get()
        );
    }
}
