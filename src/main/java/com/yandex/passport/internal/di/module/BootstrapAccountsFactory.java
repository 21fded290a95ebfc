/*
 * Builds BootstrapAccounts by passing an ImmediateAccountsRetriever and a BootstrapHelper, each
 * taken from its provider, to PassportModule.provideAccountsRetriever. The constructor only stores
 * the module and the two providers, so nothing is resolved until get() runs. Nothing is cached:
 * every get() call resolves both providers again and calls the module method again.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.helper.BootstrapHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BootstrapAccountsFactory implements Factory<BootstrapAccounts> {
  private final PassportModule module;

  private final Provider<ImmediateAccountsRetriever> immediateAccountsRetriever;

  private final Provider<BootstrapHelper> bootstrapHelper;

  public BootstrapAccountsFactory(PassportModule module,
      Provider<ImmediateAccountsRetriever> immediateAccountsRetriever,
      Provider<BootstrapHelper> bootstrapHelper) {
    this.module = module;
    this.immediateAccountsRetriever = immediateAccountsRetriever;
    this.bootstrapHelper = bootstrapHelper;
  }

  public static BootstrapAccountsFactory create(PassportModule module,
      Provider<ImmediateAccountsRetriever> immediateAccountsRetriever,
      Provider<BootstrapHelper> bootstrapHelper) {
    return new BootstrapAccountsFactory(module, immediateAccountsRetriever, bootstrapHelper);
  }

  /**
   * Proxies {@link PassportModule#provideAccountsRetriever(ImmediateAccountsRetriever, BootstrapHelper)}.
   */
  public static BootstrapAccounts proxyProvideBootstrapAccounts(PassportModule instance,
      ImmediateAccountsRetriever immediateAccountsRetriever, BootstrapHelper bootstrapHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never get null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountsRetriever(immediateAccountsRetriever, bootstrapHelper));
  }

  @Override
  public BootstrapAccounts get() {
    // Java evaluates the arguments left to right, so the retriever provider is resolved before the
    // helper provider; if either throws, the module method is never reached.
    return proxyProvideBootstrapAccounts(module, immediateAccountsRetriever.get(), bootstrapHelper.get());
  }
}
