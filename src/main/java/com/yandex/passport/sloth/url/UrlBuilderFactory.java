/*
 * Dagger factory that assembles an InitialUrlProvider from eight injected dependencies:
 * SlothParams, UrlProvider, UiLanguageProvider, WebParamsProvider, BaseUrlProvider, UrlFilter,
 * RegTypeResolver and CookieHelper. The constructor or the static create captures the providers,
 * and nothing is resolved until get runs. get then pulls one value from each provider and passes
 * them on in a fixed order to build a new InitialUrlProvider.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.sloth.RegTypeResolver;
import com.yandex.passport.sloth.CookieHelper;
import com.yandex.passport.sloth.UrlFilter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.BaseUrlProvider;
import com.yandex.passport.sloth.dependencies.UrlProvider;
import com.yandex.passport.sloth.dependencies.WebParamsProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UrlBuilderFactory implements Factory<InitialUrlProvider> {
  /**
   * Each provider field pairs with the constructor parameter of the same type; all eight must be
   * non-null, since get dereferences every one and a null provider throws NullPointerException on
   * the first call.
   */
  private final Provider<SlothParams> dataProvider;

  private final Provider<UrlProvider> envProvider;

  private final Provider<UiLanguageProvider> langProvider;

  private final Provider<WebParamsProvider> dependenciesProvider;

  private final Provider<BaseUrlProvider> configProvider;

  private final Provider<UrlFilter> filterProvider;

  private final Provider<RegTypeResolver> accountProvider;

  private final Provider<CookieHelper> settingsProvider;

  public UrlBuilderFactory(Provider<SlothParams> dataProvider, Provider<UrlProvider> envProvider,
      Provider<UiLanguageProvider> langProvider,
      Provider<WebParamsProvider> dependenciesProvider,
      Provider<BaseUrlProvider> configProvider, Provider<UrlFilter> filterProvider,
      Provider<RegTypeResolver> accountProvider, Provider<CookieHelper> settingsProvider) {
    this.dataProvider = dataProvider;
    this.envProvider = envProvider;
    this.langProvider = langProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.configProvider = configProvider;
    this.filterProvider = filterProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UrlBuilderFactory create(Provider<SlothParams> dataProvider,
      Provider<UrlProvider> envProvider, Provider<UiLanguageProvider> langProvider,
      Provider<WebParamsProvider> dependenciesProvider,
      Provider<BaseUrlProvider> configProvider, Provider<UrlFilter> filterProvider,
      Provider<RegTypeResolver> accountProvider, Provider<CookieHelper> settingsProvider) {
    return new UrlBuilderFactory(dataProvider, envProvider, langProvider, dependenciesProvider,
        configProvider, filterProvider, accountProvider, settingsProvider);
  }

  /**
   * Parameter order matches the InitialUrlProvider constructor and the order in which get passes
   * its resolved values.
   */
  public static InitialUrlProvider provide(SlothParams data, UrlProvider env,
      UiLanguageProvider lang, WebParamsProvider dependencies, BaseUrlProvider config,
      UrlFilter filter, RegTypeResolver account, CookieHelper settings) {
    return new InitialUrlProvider(data, env, lang, dependencies, config, filter, account, settings);
  }

  @Override
  public InitialUrlProvider get() {
    // Providers are resolved left to right in parameter order, one get each, on every call; each
    // call builds a new InitialUrlProvider and caches nothing.
    return provide(dataProvider.get(), envProvider.get(), langProvider.get(),
        dependenciesProvider.get(), configProvider.get(), filterProvider.get(),
        accountProvider.get(), settingsProvider.get());
  }
}
