/*
 * Holds the Domik activity, login properties, common view model, experiments and master accounts,
 * and builds the lite registration and social registration routers from arguments handed in by the
 * caller.
 */
package com.yandex.passport.internal.ui.domik.di

import com.yandex.passport.internal.account.MasterAccounts
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.experiments.FrozenExperiments
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter

class DomikModule(
    private val activity: DomikActivity,
    val loginProperties: LoginProperties,
    val commonViewModel: CommonViewModel,
    val frozenExperiments: FrozenExperiments,
    val masterAccounts: MasterAccounts
) {

    /**
     * Builds a LiteRegRouter. The commonViewModel parameter shadows the module property, so the
     * router gets whatever instance the caller passes, not necessarily the one held here.
     */
    fun createLiteRegViewModel(
        commonViewModel: CommonViewModel,
        domikRouter: DomikRouter,
        flagRepository: CompositeFlagResolver
    ): LiteRegRouter =
        LiteRegRouter(commonViewModel, domikRouter, flagRepository)

    fun createSocialRegRouter(
        commonViewModel: CommonViewModel,
        flagRepository: CompositeFlagResolver,
        domikRouter: DomikRouter
    ): SocialRegRouter {
        // Here the flag resolver comes before the router, unlike in createLiteRegViewModel,
        // matching the argument order of the SocialRegRouter constructor.
        return SocialRegRouter(commonViewModel, flagRepository, domikRouter)
    }

}
