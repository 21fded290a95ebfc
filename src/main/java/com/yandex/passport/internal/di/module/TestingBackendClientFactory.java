package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.analytics.ThrowableHandler;
import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.ApiResponseParser;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.client.PassportApiClient;
import gc.e_2;
import gc.h_2;
import id.a_2;
import ue.z_2;

/**
 * Supplies the PassportApiClient for the testing backend through
 * NetworkModule.provideTestingBackendClient. Unlike the team factories, it takes eight
 * dependencies and no PassportProperties.
 */
public final class TestingBackendClientFactory implements e_2<PassportApiClient> {
  private final NetworkModule module;

  private final a_2<z_2> requester;

  private final a_2<UrlProvider> urlProvider;

  private final a_2<ApiResponseParser> apiResponseParser;

  private final a_2<ThrowableHandler> throwableHandler;

  private final a_2<AnalyticsHelper> analyticsHelper;

  private final a_2<LocaleProvider> localeProvider;

  private final a_2<ApplicationDetailsProvider> applicationDetailsProvider;

  private final a_2<CredentialsResolver> credentialsResolver;

  /**
   * Only stores the module and the eight holders. No dependency is read until get() runs.
   */
  public TestingBackendClientFactory(NetworkModule module, a_2<z_2> requester,
      a_2<UrlProvider> urlProvider, a_2<ApiResponseParser> apiResponseParser,
      a_2<ThrowableHandler> throwableHandler, a_2<AnalyticsHelper> analyticsHelper,
      a_2<LocaleProvider> localeProvider,
      a_2<ApplicationDetailsProvider> applicationDetailsProvider,
      a_2<CredentialsResolver> credentialsResolver) {
    this.module = module;
    this.requester = requester;
    this.urlProvider = urlProvider;
    this.apiResponseParser = apiResponseParser;
    this.throwableHandler = throwableHandler;
    this.analyticsHelper = analyticsHelper;
    this.localeProvider = localeProvider;
    this.applicationDetailsProvider = applicationDetailsProvider;
    this.credentialsResolver = credentialsResolver;
  }

  public static TestingBackendClientFactory create(NetworkModule module,
      a_2<z_2> requester, a_2<UrlProvider> urlProvider,
      a_2<ApiResponseParser> apiResponseParser,
      a_2<ThrowableHandler> throwableHandler, a_2<AnalyticsHelper> analyticsHelper,
      a_2<LocaleProvider> localeProvider,
      a_2<ApplicationDetailsProvider> applicationDetailsProvider,
      a_2<CredentialsResolver> credentialsResolver) {
    return new TestingBackendClientFactory(module, requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, applicationDetailsProvider, credentialsResolver);
  }

  /**
   * Proxies {@link NetworkModule#provideTestingBackendClient(z_2, UrlProvider, ApiResponseParser, ThrowableHandler, AnalyticsHelper, LocaleProvider, ApplicationDetailsProvider, CredentialsResolver)}.
   */
  public static PassportApiClient proxyProvideTestingBackendClient(NetworkModule instance,
      z_2 requester, UrlProvider urlProvider, ApiResponseParser apiResponseParser,
      ThrowableHandler throwableHandler, AnalyticsHelper analyticsHelper,
      LocaleProvider localeProvider, ApplicationDetailsProvider applicationDetailsProvider,
      CredentialsResolver credentialsResolver) {
    // The module's client is passed through h_2.d, and callers receive that result.
    return h_2.d(instance.provideTestingBackendClient(requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, applicationDetailsProvider, credentialsResolver));
  }

  @Override
  public PassportApiClient get() {
    // Every call reads all eight holders again and asks the module for a client, with no caching
    // here. The order matches provideTestingBackendClient's parameters.
    return proxyProvideTestingBackendClient(module, requester.get(), urlProvider.get(), apiResponseParser.get(), throwableHandler.get(), analyticsHelper.get(), localeProvider.get(), applicationDetailsProvider.get(), credentialsResolver.get());
  }
}
