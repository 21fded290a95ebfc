/*
 * Builds the RoundaboutSlabAdapter, which RoundaboutFlagsFactory and RoundaboutScopeFactory both
 * consume. Unlike the other factories here, get() resolves only the CompositeFlagResolver; the
 * eight slab providers, a plain and a badged variant each for add-new, phonish, account and child
 * items, are forwarded unresolved. The adapter thus receives the means to create slabs rather than
 * slab instances, and how many it makes and when is decided by its own code. Each field is
 * identified by its generic type, for example headerProvider holds AddNewSlab and menuProvider
 * holds BadgedChildSlab.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutItemsFactory implements Factory<RoundaboutSlabAdapter> {
  private final Provider<AddNewSlab> headerProvider;

  private final Provider<BadgedAddNewSlab> footerProvider;

  private final Provider<PhonishSlab> bodyProvider;

  private final Provider<BadgedPhonishSlab> buttonProvider;

  private final Provider<AccountSlab> titleProvider;

  private final Provider<BadgedAccountSlab> progressProvider;

  private final Provider<ChildSlab> errorProvider;

  private final Provider<BadgedChildSlab> menuProvider;

  private final Provider<CompositeFlagResolver> flagsProvider;

  /**
   * Parameter order pairs each slab type with its badged counterpart, AddNewSlab then
   * BadgedAddNewSlab, PhonishSlab then BadgedPhonishSlab, and so on, with the flag resolver last.
   */
  public RoundaboutItemsFactory(Provider<AddNewSlab> headerProvider,
      Provider<BadgedAddNewSlab> footerProvider, Provider<PhonishSlab> bodyProvider,
      Provider<BadgedPhonishSlab> buttonProvider, Provider<AccountSlab> titleProvider,
      Provider<BadgedAccountSlab> progressProvider, Provider<ChildSlab> errorProvider,
      Provider<BadgedChildSlab> menuProvider, Provider<CompositeFlagResolver> flagsProvider) {
    this.headerProvider = headerProvider;
    this.footerProvider = footerProvider;
    this.bodyProvider = bodyProvider;
    this.buttonProvider = buttonProvider;
    this.titleProvider = titleProvider;
    this.progressProvider = progressProvider;
    this.errorProvider = errorProvider;
    this.menuProvider = menuProvider;
    this.flagsProvider = flagsProvider;
  }

  public static RoundaboutItemsFactory create(Provider<AddNewSlab> headerProvider,
      Provider<BadgedAddNewSlab> footerProvider, Provider<PhonishSlab> bodyProvider,
      Provider<BadgedPhonishSlab> buttonProvider, Provider<AccountSlab> titleProvider,
      Provider<BadgedAccountSlab> progressProvider, Provider<ChildSlab> errorProvider,
      Provider<BadgedChildSlab> menuProvider, Provider<CompositeFlagResolver> flagsProvider) {
    return new RoundaboutItemsFactory(headerProvider, footerProvider, bodyProvider, buttonProvider, titleProvider, progressProvider, errorProvider, menuProvider, flagsProvider);
  }

  /**
   * Takes Provider objects, not instances, for the eight slab parameters, so a caller bypassing
   * the injector must still supply providers; only the flag resolver is passed as a value.
   */
  public static RoundaboutSlabAdapter newInstance(Provider<AddNewSlab> headerProvider,
      Provider<BadgedAddNewSlab> footerProvider, Provider<PhonishSlab> bodyProvider,
      Provider<BadgedPhonishSlab> buttonProvider, Provider<AccountSlab> titleProvider,
      Provider<BadgedAccountSlab> progressProvider, Provider<ChildSlab> errorProvider,
      Provider<BadgedChildSlab> menuProvider, CompositeFlagResolver compositeFlagResolver) {
    return new RoundaboutSlabAdapter(headerProvider, footerProvider, bodyProvider, buttonProvider, titleProvider, progressProvider, errorProvider, menuProvider, compositeFlagResolver);
  }

  @Override
  public RoundaboutSlabAdapter get() {
    // Calling get() on the slab providers here would hand the adapter single instances; passing
    // the providers leaves that choice to the adapter. Only flagsProvider is resolved, once per
    // call.
    return newInstance(headerProvider, footerProvider, bodyProvider, buttonProvider, titleProvider, progressProvider, errorProvider, menuProvider, flagsProvider.get());
  }
}
