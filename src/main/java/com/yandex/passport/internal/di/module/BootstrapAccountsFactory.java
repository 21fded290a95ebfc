package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.helper.BootstrapHelper;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Supplies BootstrapAccounts from an ImmediateAccountsRetriever and a BootstrapHelper, both
 * supplied through PassportModule.
 */
public final class BootstrapAccountsFactory implements e_2<BootstrapAccounts> {
  private final PassportModule module;

  private final a_2<ImmediateAccountsRetriever> immediateAccountsRetriever;

  private final a_2<BootstrapHelper> bootstrapHelper;

  public BootstrapAccountsFactory(PassportModule module,
      a_2<ImmediateAccountsRetriever> immediateAccountsRetriever,
      a_2<BootstrapHelper> bootstrapHelper) {
    this.module = module;
    this.immediateAccountsRetriever = immediateAccountsRetriever;
    this.bootstrapHelper = bootstrapHelper;
  }

  public static BootstrapAccountsFactory create(PassportModule module,
      a_2<ImmediateAccountsRetriever> immediateAccountsRetriever,
      a_2<BootstrapHelper> bootstrapHelper) {
    return new BootstrapAccountsFactory(module, immediateAccountsRetriever, bootstrapHelper);
  }

  /**
   * Proxies {@link PassportModule#provideAccountsRetriever(ImmediateAccountsRetriever, BootstrapHelper)}.
   */
  public static BootstrapAccounts proxyProvideBootstrapAccounts(PassportModule instance,
      ImmediateAccountsRetriever immediateAccountsRetriever, BootstrapHelper bootstrapHelper) {
    // The module method is named provideAccountsRetriever, not provideBootstrapAccounts. Renaming
    // either side requires keeping this call in step.
    return h_2.d(instance.provideAccountsRetriever(immediateAccountsRetriever, bootstrapHelper));
  }

  @Override
  public BootstrapAccounts get() {
    // Both holders are read on every call, and the module is asked for a new result each time.
    return proxyProvideBootstrapAccounts(module, immediateAccountsRetriever.get(), bootstrapHelper.get());
  }
}
