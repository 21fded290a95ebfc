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
import gc.e_2;
import gc.h_2;
import id.a_2;
import ue.z_2;

/**
 * Supplies the PassportApiClient for the team testing backend through
 * NetworkModule.provideTeamTestingBackendClient. It takes the same nine dependencies as the team
 * production factory, PassportProperties included, and differs only in the module method it calls.
 */
public final class TeamTestingBackendClientFactory implements e_2<PassportApiClient> {
  private final NetworkModule module;

  private final a_2<z_2> requester;

  private final a_2<UrlProvider> urlProvider;

  private final a_2<ApiResponseParser> apiResponseParser;

  private final a_2<ThrowableHandler> throwableHandler;

  private final a_2<AnalyticsHelper> analyticsHelper;

  private final a_2<LocaleProvider> localeProvider;

  private final a_2<PassportProperties> passportProperties;

  private final a_2<ApplicationDetailsProvider> applicationDetailsProvider;

  private final a_2<CredentialsResolver> credentialsResolver;

  /**
   * Only stores the module and the nine holders. No dependency is resolved until get() is called.
   */
  public TeamTestingBackendClientFactory(NetworkModule module,
      a_2<z_2> requester, a_2<UrlProvider> urlProvider,
      a_2<ApiResponseParser> apiResponseParser,
      a_2<ThrowableHandler> throwableHandler, a_2<AnalyticsHelper> analyticsHelper,
      a_2<LocaleProvider> localeProvider,
      a_2<PassportProperties> passportProperties,
      a_2<ApplicationDetailsProvider> applicationDetailsProvider,
      a_2<CredentialsResolver> credentialsResolver) {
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

  public static TeamTestingBackendClientFactory create(NetworkModule module,
      a_2<z_2> requester, a_2<UrlProvider> urlProvider,
      a_2<ApiResponseParser> apiResponseParser,
      a_2<ThrowableHandler> throwableHandler, a_2<AnalyticsHelper> analyticsHelper,
      a_2<LocaleProvider> localeProvider,
      a_2<PassportProperties> passportProperties,
      a_2<ApplicationDetailsProvider> applicationDetailsProvider,
      a_2<CredentialsResolver> credentialsResolver) {
    return new TeamTestingBackendClientFactory(module, requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, passportProperties, applicationDetailsProvider, credentialsResolver);
  }

  /**
   * Proxies {@link NetworkModule#provideTeamTestingBackendClient(z_2, UrlProvider, ApiResponseParser, ThrowableHandler, AnalyticsHelper, LocaleProvider, PassportProperties, ApplicationDetailsProvider, CredentialsResolver)}.
   */
  public static PassportApiClient proxyProvideTeamTestingBackendClient(NetworkModule instance,
      z_2 requester, UrlProvider urlProvider, ApiResponseParser apiResponseParser,
      ThrowableHandler throwableHandler, AnalyticsHelper analyticsHelper,
      LocaleProvider localeProvider, PassportProperties passportProperties,
      ApplicationDetailsProvider applicationDetailsProvider,
      CredentialsResolver credentialsResolver) {
    // The module's client is passed through h_2.d, and callers get that result.
    return h_2.d(instance.provideTeamTestingBackendClient(requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, passportProperties, applicationDetailsProvider, credentialsResolver));
  }

  @Override
  public PassportApiClient get() {
    // Every call reads all nine holders afresh and asks the module for a new client, with no
    // caching here. The order must match provideTeamTestingBackendClient's parameters.
    return proxyProvideTeamTestingBackendClient(module, requester.get(), urlProvider.get(), apiResponseParser.get(), throwableHandler.get(), analyticsHelper.get(), localeProvider.get(), passportProperties.get(), applicationDetailsProvider.get(), credentialsResolver.get());
  }
}
