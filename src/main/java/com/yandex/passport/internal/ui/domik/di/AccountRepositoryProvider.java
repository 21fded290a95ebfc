/*
 * Hands Dagger the MasterAccounts that a DomikModule exposes; get() delegates to the static
 * provide method, so both paths behave the same.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.account.MasterAccounts;

public final class AccountRepositoryProvider implements dagger.internal.Factory<MasterAccounts> {
  private final DomikModule dependencies;

  public AccountRepositoryProvider(DomikModule dependencies) {
    this.dependencies = dependencies;
  }

  public static AccountRepositoryProvider create(DomikModule instance) {
    return new AccountRepositoryProvider(instance);
  }

  public static MasterAccounts provideAccountRepository(DomikModule instance) {
    // Dagger's null check throws if the module returns null, so a missing value fails here rather
    // than at the injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getMasterAccounts());
  }

  @Override
  public MasterAccounts get() {
    return provideAccountRepository(dependencies);
  }
}
