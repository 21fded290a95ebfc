package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageDomainResolver;
import com.yandex.passport.internal.credentials.CredentialsResolver;
import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.client.AuthUrlBuilder;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Supplies the AuthUrlBuilder for the team testing frontend through
 * NetworkModule.provideTeamTestingFrontendClient. It needs language and domain dependencies
 * instead of the requester and response parser the backend factories use.
 */
public final class TeamTestingFrontendClientFactory implements e_2<AuthUrlBuilder> {
  private final NetworkModule module;

  private final a_2<UiLanguageProvider> uiLanguageProvider;

  private final a_2<AnalyticsHelper> analyticsHelper;

  private final a_2<LanguageDomainResolver> languageDomainResolver;

  private final a_2<UrlProvider> urlProvider;

  private final a_2<ApplicationDetailsProvider> applicationDetailsProvider;

  private final a_2<CredentialsResolver> credentialsResolver;

  /**
   * Only stores the module and the six holders. Nothing is resolved until get() runs.
   */
  public TeamTestingFrontendClientFactory(NetworkModule module,
      a_2<UiLanguageProvider> uiLanguageProvider,
      a_2<AnalyticsHelper> analyticsHelper,
      a_2<LanguageDomainResolver> languageDomainResolver,
      a_2<UrlProvider> urlProvider,
      a_2<ApplicationDetailsProvider> applicationDetailsProvider,
      a_2<CredentialsResolver> credentialsResolver) {
    this.module = module;
    this.uiLanguageProvider = uiLanguageProvider;
    this.analyticsHelper = analyticsHelper;
    this.languageDomainResolver = languageDomainResolver;
    this.urlProvider = urlProvider;
    this.applicationDetailsProvider = applicationDetailsProvider;
    this.credentialsResolver = credentialsResolver;
  }

  public static TeamTestingFrontendClientFactory create(NetworkModule module,
      a_2<UiLanguageProvider> uiLanguageProvider,
      a_2<AnalyticsHelper> analyticsHelper,
      a_2<LanguageDomainResolver> languageDomainResolver,
      a_2<UrlProvider> urlProvider,
      a_2<ApplicationDetailsProvider> applicationDetailsProvider,
      a_2<CredentialsResolver> credentialsResolver) {
    return new TeamTestingFrontendClientFactory(module, uiLanguageProvider, analyticsHelper, languageDomainResolver, urlProvider, applicationDetailsProvider, credentialsResolver);
  }

  /**
   * Proxies {@link NetworkModule#provideTeamTestingFrontendClient(UiLanguageProvider, AnalyticsHelper, LanguageDomainResolver, UrlProvider, ApplicationDetailsProvider, CredentialsResolver)}.
   */
  public static AuthUrlBuilder proxyProvideTeamTestingFrontendClient(NetworkModule instance,
      UiLanguageProvider uiLanguageProvider, AnalyticsHelper analyticsHelper,
      LanguageDomainResolver languageDomainResolver, UrlProvider urlProvider,
      ApplicationDetailsProvider applicationDetailsProvider,
      CredentialsResolver credentialsResolver) {
    // The module's builder is passed through h_2.d, and that result is returned.
    return h_2.d(instance.provideTeamTestingFrontendClient(uiLanguageProvider, analyticsHelper, languageDomainResolver, urlProvider, applicationDetailsProvider, credentialsResolver));
  }

  @Override
  public AuthUrlBuilder get() {
    // Every call reads all six holders again and asks the module for a builder. The argument order
    // follows provideTeamTestingFrontendClient's parameter list.
    return proxyProvideTeamTestingFrontendClient(module, uiLanguageProvider.get(), analyticsHelper.get(), languageDomainResolver.get(), urlProvider.get(), applicationDetailsProvider.get(), credentialsResolver.get());
  }
}
