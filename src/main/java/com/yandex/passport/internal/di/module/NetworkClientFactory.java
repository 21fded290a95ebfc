/*
 * Dagger factory for the PassportApiClient binding. Each get reads an HTTP client and seven other
 * dependencies from their providers and hands them, with the NetworkModule, to
 * provideProductionBackendClient. The constructor and create only store providers, so nothing is
 * built until get runs. The static provide method is the one place that calls the module and
 * applies the non-null check, and get goes through it.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.analytics.ThrowableHandler;
import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.ApiResponseParser;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.client.PassportApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<PassportApiClient> {
    /**
     * Module whose provideProductionBackendClient builds the client.
     */
    private final NetworkModule module;
    /**
     * This provider is the source of the okhttp3.OkHttpClient handed to the client; NetworkModule produces that
     * type elsewhere in this set.
     */
    private final Provider<okhttp3.OkHttpClient> httpClient;
    /**
     * The remaining providers map one to one to the parameters of provideProductionBackendClient
     * that follow the HTTP client. Each is queried once per get().
     */
    private final Provider<UrlProvider> urlProvider;
    private final Provider<ApiResponseParser> apiResponseParser;
    private final Provider<ThrowableHandler> throwableHandler;
    private final Provider<AnalyticsHelper> analyticsHelper;
    private final Provider<LocaleProvider> localeProvider;
    private final Provider<ApplicationDetailsProvider> applicationDetailsProvider;
    private final Provider<CredentialsResolver> credentialsResolver;

    /**
     * Stores all nine arguments without calling any provider.
     */
    public NetworkClientFactory(NetworkModule module,
                                Provider<okhttp3.OkHttpClient> httpClient,
                                Provider<UrlProvider> urlProvider,
                                Provider<ApiResponseParser> apiResponseParserProvider,
                                Provider<ThrowableHandler> throwableHandlerProvider,
                                Provider<AnalyticsHelper> analyticsHelperProvider,
                                Provider<LocaleProvider> localeProvider,
                                Provider<ApplicationDetailsProvider> applicationDetailsProvider,
                                Provider<CredentialsResolver> credentialsResolverProvider) {
        this.module = module;
        this.httpClient = httpClient;
        this.urlProvider = urlProvider;
        // Parameters ending in Provider are stored in fields without that suffix, keeping the same
        // declaration order.
        this.apiResponseParser = apiResponseParserProvider;
        this.throwableHandler = throwableHandlerProvider;
        this.analyticsHelper = analyticsHelperProvider;
        this.localeProvider = localeProvider;
        this.applicationDetailsProvider = applicationDetailsProvider;
        this.credentialsResolver = credentialsResolverProvider;
    }

    /**
     * Static equivalent of the constructor with identical argument order.
     */
    public static NetworkClientFactory create(NetworkModule module,
                                              Provider<okhttp3.OkHttpClient> httpClient,
                                              Provider<UrlProvider> urlProvider,
                                              Provider<ApiResponseParser> apiResponseParserProvider,
                                              Provider<ThrowableHandler> throwableHandlerProvider,
                                              Provider<AnalyticsHelper> analyticsHelperProvider,
                                              Provider<LocaleProvider> localeProvider,
                                              Provider<ApplicationDetailsProvider> applicationDetailsProvider,
                                              Provider<CredentialsResolver> credentialsResolverProvider) {
        return new NetworkClientFactory(
                module,
                httpClient,
                urlProvider,
                apiResponseParserProvider,
                throwableHandlerProvider,
                analyticsHelperProvider,
                localeProvider,
                applicationDetailsProvider,
                credentialsResolverProvider
        );
    }

    /**
     * Forwards its eight dependencies by position, so their order must match the parameters of
     * provideProductionBackendClient. checkNotNullFromProvides throws NullPointerException if the
     * module returns null.
     */
    public static PassportApiClient provideNetworkClient(NetworkModule module,
                                                         okhttp3.OkHttpClient httpClient,
                                                         UrlProvider urlProvider,
                                                         ApiResponseParser apiResponseParser,
                                                         ThrowableHandler throwableHandler,
                                                         AnalyticsHelper analyticsHelper,
                                                         LocaleProvider localeProvider,
                                                         ApplicationDetailsProvider applicationDetailsProvider,
                                                         CredentialsResolver credentialsResolver) {
        return Preconditions.checkNotNullFromProvides(module.provideProductionBackendClient(
                httpClient,
                urlProvider,
                apiResponseParser,
                throwableHandler,
                analyticsHelper,
                localeProvider,
                applicationDetailsProvider,
                credentialsResolver)
        );
    }

    @Override // javax.inject.Provider
    public PassportApiClient get() {
        // Arguments are evaluated left to right, so the HTTP client provider is queried first and
        // credentialsResolver last. Each call builds a new client through the module, and nothing
        // is cached here.
        return provideNetworkClient(
                module,
                httpClient.get(),
                urlProvider.get(),
                apiResponseParser.get(),
                throwableHandler.get(),
                analyticsHelper.get(),
                localeProvider.get(),
                applicationDetailsProvider.get(),
                credentialsResolver.get()
        );
    }

}
