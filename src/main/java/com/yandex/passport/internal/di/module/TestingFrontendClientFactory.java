/*
 * Produces the AuthUrlBuilder from NetworkModule.provideTestingFrontendClient, with the same six
 * dependency kinds and order as the team testing frontend factory. The providers are stored
 * without being called and are resolved only inside get(). Each get() call resolves all six,
 * passes them through the static proxy, and returns the module's builder. No instance is reused
 * between calls.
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

/**
 * Dagger Factory for this AuthUrlBuilder binding; get() is called by the injector on each request.
 */
public final class TestingFrontendClientFactory implements Factory<AuthUrlBuilder> {
  /**
   * Module whose provideTestingFrontendClient method builds each returned builder.
   */
  private final NetworkModule module;

  private final Provider<UiLanguageProvider> uiLanguageProvider;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<LanguageDomainResolver> languageDomainResolver;

  private final Provider<UrlProvider> urlProvider;

  private final Provider<ApplicationDetailsProvider> applicationDetailsProvider;

  private final Provider<CredentialsResolver> credentialsResolver;

  /**
   * Records the module and six providers only, so dependency failures surface later, in get().
   */
  public TestingFrontendClientFactory(NetworkModule module,
      Provider<UiLanguageProvider> uiLanguageProvider,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<LanguageDomainResolver> languageDomainResolver,
      Provider<UrlProvider> urlProvider,
      Provider<ApplicationDetailsProvider> applicationDetailsProvider,
      Provider<CredentialsResolver> credentialsResolver) {
    this.module = module;
    this.uiLanguageProvider = uiLanguageProvider;
    this.analyticsHelper = analyticsHelper;
    this.languageDomainResolver = languageDomainResolver;
    this.urlProvider = urlProvider;
    this.applicationDetailsProvider = applicationDetailsProvider;
    this.credentialsResolver = credentialsResolver;
  }

  /**
   * Static entry point that returns a new factory each call, with the constructor's argument
   * order.
   */
  public static TestingFrontendClientFactory create(NetworkModule module,
      Provider<UiLanguageProvider> uiLanguageProvider,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<LanguageDomainResolver> languageDomainResolver,
      Provider<UrlProvider> urlProvider,
      Provider<ApplicationDetailsProvider> applicationDetailsProvider,
      Provider<CredentialsResolver> credentialsResolver) {
    return new TestingFrontendClientFactory(module, uiLanguageProvider, analyticsHelper, languageDomainResolver, urlProvider, applicationDetailsProvider, credentialsResolver);
  }

  /**
   * Proxies {@link NetworkModule#provideTestingFrontendClient(UiLanguageProvider, AnalyticsHelper, LanguageDomainResolver, UrlProvider, ApplicationDetailsProvider, CredentialsResolver)}.
   */
  public static AuthUrlBuilder proxyProvideTestingFrontendClient(NetworkModule instance,
      UiLanguageProvider uiLanguageProvider, AnalyticsHelper analyticsHelper,
      LanguageDomainResolver languageDomainResolver, UrlProvider urlProvider,
      ApplicationDetailsProvider applicationDetailsProvider,
      CredentialsResolver credentialsResolver) {
    // The module's builder is passed through Preconditions.d, and that result is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTestingFrontendClient(uiLanguageProvider, analyticsHelper, languageDomainResolver, urlProvider, applicationDetailsProvider, credentialsResolver));
  }

  /**
   * Every call rebuilds the builder through the module, since this factory keeps no result.
   */
  @Override
  public AuthUrlBuilder get() {
    // The six providers are resolved left to right in the module's parameter order. A throwing
    // provider stops the call before the module runs, and a null builder becomes a
    // NullPointerException in the proxy.
    return proxyProvideTestingFrontendClient(module, uiLanguageProvider.get(), analyticsHelper.get(), languageDomainResolver.get(), urlProvider.get(), applicationDetailsProvider.get(), credentialsResolver.get());
  }
}
