package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;

/**
 * Produces StashUpdater from an AccountsUpdater and a TimeSource. Each get() builds a new one.
 */
public final class AccountsMigratorFactory implements gc.e_2<StashUpdater> {
  private final id.a_2<AccountsUpdater> accounts;

  private final id.a_2<TimeSource> commonSettings;

  public AccountsMigratorFactory(id.a_2<AccountsUpdater> accounts,
      id.a_2<TimeSource> commonSettings) {
    this.accounts = accounts;
    this.commonSettings = commonSettings;
  }

  public static AccountsMigratorFactory create(id.a_2<AccountsUpdater> accounts,
      id.a_2<TimeSource> commonSettings) {
    return new AccountsMigratorFactory(accounts, commonSettings);
  }

  /**
   * Argument order matches the StashUpdater constructor.
   */
  public static StashUpdater newInstance(AccountsUpdater accounts, TimeSource commonSettings) {
    return new StashUpdater(accounts, commonSettings);
  }

  @Override
  public StashUpdater get() {
    return newInstance(accounts.get(), commonSettings.get());
  }
}
