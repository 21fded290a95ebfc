/*
 * Builds this adapter's list of slab entries. Each entry pairs a lambda that gets a slab from its
 * injected Provider with a type check on an item. The four checks cover ItemsSingleton, Phonish,
 * DefaultAccount and ChildInfoAccount items. The roundaboutBadges flag is resolved during
 * construction and chooses whether the badged or the plain variants go to the superclass, so a
 * later change to the flag only reaches adapters created afterwards.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildInfoAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.DefaultAccount
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ItemsSingleton
import com.yandex.passport.internal.ui.bouncer.roundabout.items.Phonish
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab
import javax.inject.Provider
import ui.chunks.c_2
import ui.chunks.f_2

/**
 * All eight providers are injected whatever the flag says. Only the four referenced by the chosen
 * branch's lambdas are ever called from this class.
 */
internal class RoundaboutSlabAdapter(
    addNewSlabProvider: Provider<AddNewSlab>,
    badgedAddNewSlabProvider: Provider<BadgedAddNewSlab>,
    phonishSlabProvider: Provider<PhonishSlab>,
    badgedPhonishSlabProvider: Provider<BadgedPhonishSlab>,
    accountSlabProvider: Provider<AccountSlab>,
    badgedAccountSlabProvider: Provider<BadgedAccountSlab>,
    childInfoSlabProvider: Provider<ChildSlab>,
    badgedChildInfoSlabProvider: Provider<BadgedChildSlab>,
    flagsRepository: CompositeFlagResolver
) : c_2<Any>(
    // The flag is read once and picks either the badged or the plain slabs.
    if (flagsRepository.resolve(FeatureFlags2.roundaboutBadges)) {
        /**
         * Each slab comes from provider.get() inside a lambda, so a slab is requested each time
         * the lambda runs rather than created up front. Whether each call returns a new instance
         * depends on the provider's binding.
         */
        listOf(
            f_2({ badgedAddNewSlabProvider.get() }) { it is ItemsSingleton },
            f_2({ badgedPhonishSlabProvider.get() }) { it is Phonish },
            f_2({ badgedAccountSlabProvider.get() }) { it is DefaultAccount },
            f_2({ badgedChildInfoSlabProvider.get() }) { it is ChildInfoAccount },
        )
    } else {
        // Keeps the same four type checks in the same order as the badged list, so which item
        // types match does not depend on the flag and only the slab classes differ.
        listOf(
            f_2({ addNewSlabProvider.get() }) { it is ItemsSingleton },
            f_2({ phonishSlabProvider.get() }) { it is Phonish },
            f_2({ accountSlabProvider.get() }) { it is DefaultAccount },
            f_2({ childInfoSlabProvider.get() }) { it is ChildInfoAccount },
        )
    }
)
