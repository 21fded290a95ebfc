package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;
import com.yandex.passport.internal.report.reporters.UpgradeReporter;

/**
 * Builds GetUpgradeStatusUseCase from six held fields. Every get() returns a new instance, and
 * nothing is cached.
 */
public final class UpgraderFactory implements gc.e_2<GetUpgradeStatusUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<BootstrapAccounts> accounts;

  private final id.a_2<CompleteStatusRequest> requests;

  private final id.a_2<LocaleProvider> environment;

  private final id.a_2<StashUpdater> settings;

  private final id.a_2<UpgradeReporter> reporters;

  public UpgraderFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<BootstrapAccounts> accounts, id.a_2<CompleteStatusRequest> requests,
      id.a_2<LocaleProvider> environment, id.a_2<StashUpdater> settings,
      id.a_2<UpgradeReporter> reporters) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.accounts = accounts;
    this.requests = requests;
    this.environment = environment;
    this.settings = settings;
    this.reporters = reporters;
  }

  /**
   * Only stores the fields; none of them is read until get().
   */
  public static UpgraderFactory create(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<BootstrapAccounts> accounts, id.a_2<CompleteStatusRequest> requests,
      id.a_2<LocaleProvider> environment, id.a_2<StashUpdater> settings,
      id.a_2<UpgradeReporter> reporters) {
    return new UpgraderFactory(coroutineDispatchers, accounts, requests, environment, settings, reporters);
  }

  /**
   * Arguments go to the constructor in exactly this order. If parameters are reordered here, they
   * must still match GetUpgradeStatusUseCase.
   */
  public static GetUpgradeStatusUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      BootstrapAccounts accounts, CompleteStatusRequest requests, LocaleProvider environment,
      StashUpdater settings, UpgradeReporter reporters) {
    return new GetUpgradeStatusUseCase(coroutineDispatchers, accounts, requests, environment, settings, reporters);
  }

  @Override
  public GetUpgradeStatusUseCase get() {
    // Calls get() on every held field each time, in constructor order.
    return newInstance(coroutineDispatchers.get(), accounts.get(), requests.get(), environment.get(), settings.get(), reporters.get());
  }
}
