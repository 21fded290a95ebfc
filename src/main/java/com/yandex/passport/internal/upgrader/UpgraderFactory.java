/*
 * Dagger factory that assembles GetUpgradeStatusUseCase from six providers: coroutine dispatchers,
 * bootstrap accounts, a status request, a locale provider, a StashUpdater and an upgrade reporter.
 * create() only stores the providers; the object is built when get() is called, and a new one on
 * each call. The StashUpdater it needs is the type AccountsMigratorFactory builds.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;
import com.yandex.passport.internal.report.reporters.UpgradeReporter;

public final class UpgraderFactory implements dagger.internal.Factory<GetUpgradeStatusUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<BootstrapAccounts> accounts;

  private final javax.inject.Provider<CompleteStatusRequest> requests;

  private final javax.inject.Provider<LocaleProvider> environment;

  private final javax.inject.Provider<StashUpdater> settings;

  private final javax.inject.Provider<UpgradeReporter> reporters;

  /**
   * Providers are stored unqueried; none is asked for a value until get() runs.
   */
  public UpgraderFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<BootstrapAccounts> accounts, javax.inject.Provider<CompleteStatusRequest> requests,
      javax.inject.Provider<LocaleProvider> environment, javax.inject.Provider<StashUpdater> settings,
      javax.inject.Provider<UpgradeReporter> reporters) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.accounts = accounts;
    this.requests = requests;
    this.environment = environment;
    this.settings = settings;
    this.reporters = reporters;
  }

  public static UpgraderFactory create(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<BootstrapAccounts> accounts, javax.inject.Provider<CompleteStatusRequest> requests,
      javax.inject.Provider<LocaleProvider> environment, javax.inject.Provider<StashUpdater> settings,
      javax.inject.Provider<UpgradeReporter> reporters) {
    return new UpgraderFactory(coroutineDispatchers, accounts, requests, environment, settings, reporters);
  }

  /**
   * Static so callers holding ready values can build the use case without wrapping them in
   * providers.
   */
  public static GetUpgradeStatusUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      BootstrapAccounts accounts, CompleteStatusRequest requests, LocaleProvider environment,
      StashUpdater settings, UpgradeReporter reporters) {
    return new GetUpgradeStatusUseCase(coroutineDispatchers, accounts, requests, environment, settings, reporters);
  }

  @Override
  public GetUpgradeStatusUseCase get() {
    // Java evaluates these six get() calls left to right before the constructor runs, so a
    // provider that throws stops the build and leaves later providers unqueried.
    return newInstance(coroutineDispatchers.get(), accounts.get(), requests.get(), environment.get(), settings.get(), reporters.get());
  }
}
