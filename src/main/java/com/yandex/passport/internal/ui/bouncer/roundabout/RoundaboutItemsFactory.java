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

import gc.e_2;
import id.a_2;

/**
 * Unlike the other factories here, this one hands its eight slab providers to
 * RoundaboutSlabAdapter unresolved. Only the flag resolver is fetched up front.
 */
public final class RoundaboutItemsFactory implements e_2<RoundaboutSlabAdapter> {
  private final a_2<AddNewSlab> headerProvider;

  private final a_2<BadgedAddNewSlab> footerProvider;

  private final a_2<PhonishSlab> bodyProvider;

  private final a_2<BadgedPhonishSlab> buttonProvider;

  private final a_2<AccountSlab> titleProvider;

  private final a_2<BadgedAccountSlab> progressProvider;

  private final a_2<ChildSlab> errorProvider;

  private final a_2<BadgedChildSlab> menuProvider;

  private final a_2<CompositeFlagResolver> flagsProvider;

  /**
   * Parameters are positional, so match them by type: header is AddNewSlab, footer is
   * BadgedAddNewSlab, body is PhonishSlab, button is BadgedPhonishSlab, title is AccountSlab,
   * progress is BadgedAccountSlab, error is ChildSlab and menu is BadgedChildSlab.
   */
  public RoundaboutItemsFactory(a_2<AddNewSlab> headerProvider,
      a_2<BadgedAddNewSlab> footerProvider, a_2<PhonishSlab> bodyProvider,
      a_2<BadgedPhonishSlab> buttonProvider, a_2<AccountSlab> titleProvider,
      a_2<BadgedAccountSlab> progressProvider, a_2<ChildSlab> errorProvider,
      a_2<BadgedChildSlab> menuProvider, a_2<CompositeFlagResolver> flagsProvider) {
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

  public static RoundaboutItemsFactory create(a_2<AddNewSlab> headerProvider,
      a_2<BadgedAddNewSlab> footerProvider, a_2<PhonishSlab> bodyProvider,
      a_2<BadgedPhonishSlab> buttonProvider, a_2<AccountSlab> titleProvider,
      a_2<BadgedAccountSlab> progressProvider, a_2<ChildSlab> errorProvider,
      a_2<BadgedChildSlab> menuProvider, a_2<CompositeFlagResolver> flagsProvider) {
    return new RoundaboutItemsFactory(headerProvider, footerProvider, bodyProvider, buttonProvider, titleProvider, progressProvider, errorProvider, menuProvider, flagsProvider);
  }

  public static RoundaboutSlabAdapter newInstance(a_2<AddNewSlab> headerProvider,
      a_2<BadgedAddNewSlab> footerProvider, a_2<PhonishSlab> bodyProvider,
      a_2<BadgedPhonishSlab> buttonProvider, a_2<AccountSlab> titleProvider,
      a_2<BadgedAccountSlab> progressProvider, a_2<ChildSlab> errorProvider,
      a_2<BadgedChildSlab> menuProvider, CompositeFlagResolver compositeFlagResolver) {
    return new RoundaboutSlabAdapter(headerProvider, footerProvider, bodyProvider, buttonProvider, titleProvider, progressProvider, errorProvider, menuProvider, compositeFlagResolver);
  }

  @Override
  public RoundaboutSlabAdapter get() {
    // No slab is created here; any slab is built inside the adapter through the providers it
    // receives. Each call still yields a new adapter.
    return newInstance(headerProvider, footerProvider, bodyProvider, buttonProvider, titleProvider, progressProvider, errorProvider, menuProvider, flagsProvider.get());
  }
}
