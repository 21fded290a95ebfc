/*
 * Dagger factory that builds a new StashUpdater on each get() from an AccountsUpdater and a
 * TimeSource taken from their providers.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;

public final class AccountsMigratorFactory implements dagger.internal.Factory<StashUpdater> {
  private final javax.inject.Provider<AccountsUpdater> accounts;

  private final javax.inject.Provider<TimeSource> commonSettings;

  public AccountsMigratorFactory(javax.inject.Provider<AccountsUpdater> accounts,
      javax.inject.Provider<TimeSource> commonSettings) {
    this.accounts = accounts;
    this.commonSettings = commonSettings;
  }

  public static AccountsMigratorFactory create(javax.inject.Provider<AccountsUpdater> accounts,
      javax.inject.Provider<TimeSource> commonSettings) {
    return new AccountsMigratorFactory(accounts, commonSettings);
  }

  public static StashUpdater newInstance(AccountsUpdater accounts, TimeSource commonSettings) {
    return new StashUpdater(accounts, commonSettings);
  }

  @Override
  public StashUpdater get() {
    // Nothing is cached between calls: each get() asks both providers again and constructs another
    // StashUpdater.
    return newInstance(accounts.get(), commonSettings.get());
  }
}
