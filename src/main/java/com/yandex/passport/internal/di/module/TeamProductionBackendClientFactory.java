/*
 * Produces the PassportApiClient from NetworkModule.provideTeamProductionBackendClient, which
 * needs an HTTP client, URL, parsing, error, analytics, locale, properties, application-details
 * and credential dependencies. Each dependency is held as a Provider, so the constructor resolves
 * nothing. Every get() call resolves all nine and passes them through the static proxy to the
 * module, in the module method's parameter order. No client is cached here, so each get() call
 * runs the module method again.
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
import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * As a Dagger Factory, get() is the entry point the injector uses whenever this client binding is
 * requested.
 */
public final class TeamProductionBackendClientFactory implements Factory<PassportApiClient> {
  /**
   * Held for the proxy call in get(); every client comes from this module instance.
   */
  private final NetworkModule module;

  /**
   * The OkHttpClient provider is named requester and supplies the module method's first argument.
   */
  private final Provider<OkHttpClient> requester;

  private final Provider<UrlProvider> urlProvider;

  private final Provider<ApiResponseParser> apiResponseParser;

  private final Provider<ThrowableHandler> throwableHandler;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<LocaleProvider> localeProvider;

  /**
   * This PassportProperties provider is what the team variants add over
   * TestingBackendClientFactory, which passes no properties.
   */
  private final Provider<PassportProperties> passportProperties;

  private final Provider<ApplicationDetailsProvider> applicationDetailsProvider;

  private final Provider<CredentialsResolver> credentialsResolver;

  /**
   * Stores the module and the nine providers without calling any of them, so a provider that fails
   * does so on the first get() call rather than here.
   */
  public TeamProductionBackendClientFactory(NetworkModule module,
      Provider<OkHttpClient> requester, Provider<UrlProvider> urlProvider,
      Provider<ApiResponseParser> apiResponseParser,
      Provider<ThrowableHandler> throwableHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<LocaleProvider> localeProvider,
      Provider<PassportProperties> passportProperties,
      Provider<ApplicationDetailsProvider> applicationDetailsProvider,
      Provider<CredentialsResolver> credentialsResolver) {
    this.module = module;
    this.requester = requester;
    this.urlProvider = urlProvider;
    this.apiResponseParser = apiResponseParser;
    this.throwableHandler = throwableHandler;
    this.analyticsHelper = analyticsHelper;
    this.localeProvider = localeProvider;
    this.passportProperties = passportProperties;
    this.applicationDetailsProvider = applicationDetailsProvider;
    this.credentialsResolver = credentialsResolver;
  }

  /**
   * Static entry point that returns a new factory on each call, with the same arguments in the
   * same order as the constructor.
   */
  public static TeamProductionBackendClientFactory create(NetworkModule module,
      Provider<OkHttpClient> requester, Provider<UrlProvider> urlProvider,
      Provider<ApiResponseParser> apiResponseParser,
      Provider<ThrowableHandler> throwableHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<LocaleProvider> localeProvider,
      Provider<PassportProperties> passportProperties,
      Provider<ApplicationDetailsProvider> applicationDetailsProvider,
      Provider<CredentialsResolver> credentialsResolver) {
    return new TeamProductionBackendClientFactory(module, requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, passportProperties, applicationDetailsProvider, credentialsResolver);
  }

  /**
   * Proxies {@link NetworkModule#provideTeamProductionBackendClient(OkHttpClient, UrlProvider, ApiResponseParser, ThrowableHandler, AnalyticsHelper, LocaleProvider, PassportProperties, ApplicationDetailsProvider, CredentialsResolver)}.
   */
  public static PassportApiClient proxyProvideTeamProductionBackendClient(NetworkModule instance,
      OkHttpClient requester, UrlProvider urlProvider, ApiResponseParser apiResponseParser,
      ThrowableHandler throwableHandler, AnalyticsHelper analyticsHelper,
      LocaleProvider localeProvider, PassportProperties passportProperties,
      ApplicationDetailsProvider applicationDetailsProvider,
      CredentialsResolver credentialsResolver) {
    // The client the module returns is passed through Preconditions.d, and that result is what callers
    // receive.
    return Preconditions.checkNotNullFromProvides(instance.provideTeamProductionBackendClient(requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, passportProperties, applicationDetailsProvider, credentialsResolver));
  }

  /**
   * Builds a fresh client on every call; any sharing of instances has to come from a caching
   * provider that wraps this factory.
   */
  @Override
  public PassportApiClient get() {
    // The arguments are evaluated left to right, so the nine providers are resolved in this order
    // before the module runs. An exception from any provider stops the call before later providers
    // are touched, and a null client from the module becomes a NullPointerException in the proxy.
    return proxyProvideTeamProductionBackendClient(module, requester.get(), urlProvider.get(), apiResponseParser.get(), throwableHandler.get(), analyticsHelper.get(), localeProvider.get(), passportProperties.get(), applicationDetailsProvider.get(), credentialsResolver.get());
  }
}
