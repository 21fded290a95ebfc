/*
 * Produces the PassportApiClient from NetworkModule.provideTestingBackendClient using eight
 * dependencies. These are the team factories' set without PassportProperties: HTTP client, URLs,
 * response parsing, error handling, analytics, locale, application details and credentials. The
 * providers are stored at construction and resolved only in get(). Each get() call resolves all
 * eight in the module method's parameter order and passes them through the static proxy, so the
 * module builds a client on every call.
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
import okhttp3.OkHttpClient;

/**
 * Implements Dagger's Factory, with get() as the point where the injector obtains this client.
 */
public final class TestingBackendClientFactory implements Factory<PassportApiClient> {
  /**
   * The module instance used by every get() call to build the client.
   */
  private final NetworkModule module;

  /**
   * HTTP client provider, named requester, that supplies the first argument of the module method.
   */
  private final Provider<OkHttpClient> requester;

  private final Provider<UrlProvider> urlProvider;

  private final Provider<ApiResponseParser> apiResponseParser;

  private final Provider<ThrowableHandler> throwableHandler;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<LocaleProvider> localeProvider;

  /**
   * Application details come directly after the locale here, because this module method takes no
   * PassportProperties between them.
   */
  private final Provider<ApplicationDetailsProvider> applicationDetailsProvider;

  private final Provider<CredentialsResolver> credentialsResolver;

  /**
   * Only stores the module and eight providers; nothing is resolved or validated until get() is
   * called.
   */
  public TestingBackendClientFactory(NetworkModule module, Provider<OkHttpClient> requester,
      Provider<UrlProvider> urlProvider, Provider<ApiResponseParser> apiResponseParser,
      Provider<ThrowableHandler> throwableHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<LocaleProvider> localeProvider,
      Provider<ApplicationDetailsProvider> applicationDetailsProvider,
      Provider<CredentialsResolver> credentialsResolver) {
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

  /**
   * Static creator that builds a new factory per call, with the constructor's arguments in the
   * same order.
   */
  public static TestingBackendClientFactory create(NetworkModule module,
      Provider<OkHttpClient> requester, Provider<UrlProvider> urlProvider,
      Provider<ApiResponseParser> apiResponseParser,
      Provider<ThrowableHandler> throwableHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<LocaleProvider> localeProvider,
      Provider<ApplicationDetailsProvider> applicationDetailsProvider,
      Provider<CredentialsResolver> credentialsResolver) {
    return new TestingBackendClientFactory(module, requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, applicationDetailsProvider, credentialsResolver);
  }

  /**
   * Proxies {@link NetworkModule#provideTestingBackendClient(OkHttpClient, UrlProvider, ApiResponseParser, ThrowableHandler, AnalyticsHelper, LocaleProvider, ApplicationDetailsProvider, CredentialsResolver)}.
   */
  public static PassportApiClient proxyProvideTestingBackendClient(NetworkModule instance,
      OkHttpClient requester, UrlProvider urlProvider, ApiResponseParser apiResponseParser,
      ThrowableHandler throwableHandler, AnalyticsHelper analyticsHelper,
      LocaleProvider localeProvider, ApplicationDetailsProvider applicationDetailsProvider,
      CredentialsResolver credentialsResolver) {
    // The module's client is passed through Preconditions.d, and callers receive that result.
    return Preconditions.checkNotNullFromProvides(instance.provideTestingBackendClient(requester, urlProvider, apiResponseParser, throwableHandler, analyticsHelper, localeProvider, applicationDetailsProvider, credentialsResolver));
  }

  /**
   * Returns a client freshly built by the module on each call; sharing an instance requires a
   * caching provider around this factory.
   */
  @Override
  public PassportApiClient get() {
    // Arguments are evaluated left to right, so the providers are resolved in this order. If any
    // throws, the module is never called, and a null client is turned into a NullPointerException
    // by the proxy.
    return proxyProvideTestingBackendClient(module, requester.get(), urlProvider.get(), apiResponseParser.get(), throwableHandler.get(), analyticsHelper.get(), localeProvider.get(), applicationDetailsProvider.get(), credentialsResolver.get());
  }
}
