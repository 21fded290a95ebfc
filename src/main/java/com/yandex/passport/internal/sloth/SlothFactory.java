/*
 * Assembles a SlothDependenciesFactory for Dagger out of ten dependencies: a Context, coroutine
 * dispatchers, the auth delegate, two URL providers, legal documents, a flag resolver, a reporter,
 * a UI language provider and a web params provider. The ten providers are fixed at construction.
 * get() pulls one value from each and passes them to newInstance(), which builds a new
 * SlothDependenciesFactory. The constructor, create(), newInstance() and get() all use the same
 * positional order, so adding or removing a dependency means changing all four together.
 */
package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.flags.CompositeFlagResolver;

public final class SlothFactory implements dagger.internal.Factory<SlothDependenciesFactory> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;

  /**
   * Supplies the SlothAuthDelegate that AuthorizeSlothFactory builds around the cookie
   * authorization use case.
   */
  private final javax.inject.Provider<SlothAuthDelegate> authorizeSlothProvider;

  /**
   * Supplies the SlothUrlProvider that UseCasesSlothFactory builds from the authorization URL, QR
   * config, auth-code, account-loading and user-menu inputs; the declared type, not the field
   * name, decides what is injected.
   */
  private final javax.inject.Provider<SlothUrlProvider> useCasesSlothProvider;

  /**
   * Supplies the SlothBaseUrlProvider built by NetworkSlothFactory.
   */
  private final javax.inject.Provider<SlothBaseUrlProvider> networkSlothProvider;

  /**
   * Supplies the LegalDocuments built by SlothEnvironmentFactory from the Context and
   * PassportProperties.
   */
  private final javax.inject.Provider<LegalDocuments> environmentProvider;

  private final javax.inject.Provider<CompositeFlagResolver> flagsProvider;

  /**
   * Supplies the SlothReporter that SlothFeaturesFactory builds from a ReportSender and
   * FeatureFlags.
   */
  private final javax.inject.Provider<SlothReporter> featuresProvider;

  private final javax.inject.Provider<UiLanguageProvider> languageProvider;

  /**
   * Supplies the SlothWebParamsProvider created by AnalyticsSlothFactory.
   */
  private final javax.inject.Provider<SlothWebParamsProvider> analyticsSlothProvider;

  public SlothFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
      javax.inject.Provider<SlothAuthDelegate> authorizeSlothProvider,
      javax.inject.Provider<SlothUrlProvider> useCasesSlothProvider,
      javax.inject.Provider<SlothBaseUrlProvider> networkSlothProvider,
      javax.inject.Provider<LegalDocuments> environmentProvider,
      javax.inject.Provider<CompositeFlagResolver> flagsProvider,
      javax.inject.Provider<SlothReporter> featuresProvider,
      javax.inject.Provider<UiLanguageProvider> languageProvider,
      javax.inject.Provider<SlothWebParamsProvider> analyticsSlothProvider) {
    this.contextProvider = contextProvider;
    this.coroutineProvider = coroutineProvider;
    this.authorizeSlothProvider = authorizeSlothProvider;
    this.useCasesSlothProvider = useCasesSlothProvider;
    this.networkSlothProvider = networkSlothProvider;
    this.environmentProvider = environmentProvider;
    this.flagsProvider = flagsProvider;
    this.featuresProvider = featuresProvider;
    this.languageProvider = languageProvider;
    this.analyticsSlothProvider = analyticsSlothProvider;
  }

  public static SlothFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatchers> coroutineProvider,
      javax.inject.Provider<SlothAuthDelegate> authorizeSlothProvider,
      javax.inject.Provider<SlothUrlProvider> useCasesSlothProvider,
      javax.inject.Provider<SlothBaseUrlProvider> networkSlothProvider,
      javax.inject.Provider<LegalDocuments> environmentProvider,
      javax.inject.Provider<CompositeFlagResolver> flagsProvider,
      javax.inject.Provider<SlothReporter> featuresProvider,
      javax.inject.Provider<UiLanguageProvider> languageProvider,
      javax.inject.Provider<SlothWebParamsProvider> analyticsSlothProvider) {
    return new SlothFactory(contextProvider, coroutineProvider, authorizeSlothProvider, useCasesSlothProvider, networkSlothProvider, environmentProvider, flagsProvider, featuresProvider, languageProvider, analyticsSlothProvider);
  }

  public static SlothDependenciesFactory newInstance(Context context,
      CoroutineDispatchers coroutine, SlothAuthDelegate authorizeSloth,
      SlothUrlProvider useCasesSloth, SlothBaseUrlProvider networkSloth,
      LegalDocuments environment, CompositeFlagResolver flags, SlothReporter features,
      UiLanguageProvider language, SlothWebParamsProvider analyticsSloth) {
    return new SlothDependenciesFactory(context, coroutine, authorizeSloth, useCasesSloth, networkSloth, environment, flags, features, language, analyticsSloth);
  }

  @Override
  public SlothDependenciesFactory get() {
    // Arguments are evaluated left to right, so the ten providers are queried in declaration
    // order. Each call constructs a new SlothDependenciesFactory; whether the inner dependencies
    // are shared is up to their providers.
    return newInstance(contextProvider.get(), coroutineProvider.get(), authorizeSlothProvider.get(), useCasesSlothProvider.get(), networkSlothProvider.get(), environmentProvider.get(), flagsProvider.get(), featuresProvider.get(), languageProvider.get(), analyticsSlothProvider.get());
  }
}
