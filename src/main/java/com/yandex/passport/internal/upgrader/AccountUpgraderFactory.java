/*
 * Dagger factory for AccountUpgrader. It holds three providers, and each get() pulls one value
 * from each and passes them to the constructor, so every call builds a new AccountUpgrader.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;

public final class AccountUpgraderFactory implements dagger.internal.Factory<AccountUpgrader> {
  private final javax.inject.Provider<BootstrapAccounts> accounts;

  private final javax.inject.Provider<CompleteStatusRequest> requests;

  private final javax.inject.Provider<LocaleProvider> environment;

  public AccountUpgraderFactory(javax.inject.Provider<BootstrapAccounts> accounts,
      javax.inject.Provider<CompleteStatusRequest> requests, javax.inject.Provider<LocaleProvider> environment) {
    this.accounts = accounts;
    this.requests = requests;
    this.environment = environment;
  }

  public static AccountUpgraderFactory create(javax.inject.Provider<BootstrapAccounts> accounts,
      javax.inject.Provider<CompleteStatusRequest> requests, javax.inject.Provider<LocaleProvider> environment) {
    return new AccountUpgraderFactory(accounts, requests, environment);
  }

  /**
   * Builds straight from ready values with no providers involved; get() routes through here so
   * both paths share one constructor call.
   */
  public static AccountUpgrader newInstance(BootstrapAccounts accounts,
      CompleteStatusRequest requests, LocaleProvider environment) {
    return new AccountUpgrader(accounts, requests, environment);
  }

  @Override
  public AccountUpgrader get() {
    // Arguments are evaluated left to right, so accounts is asked first and environment last; if
    // any provider throws, nothing is built.
    return newInstance(accounts.get(), requests.get(), environment.get());
  }
}
