/*
 * Defines every state the bouncer can be in as a sealed interface, so a when over BouncerState2
 * can cover each case. Idle is a singleton that carries nothing, and every other state is a data
 * class that holds what that state needs, such as login properties, accounts, a web case with its
 * uid, or an interactor.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.experiments.FrozenExperiments
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.loading.NetworkStatusSource
import com.yandex.passport.internal.ui.common.web.WebCase
import com.yandex.passport.internal.ui.domik.ExternalAuthRequest
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.UiInteractor

sealed interface BouncerState2 {
    object Idle : BouncerState2

    /**
     * By default the background is not shown, so only canCancel must be given.
     */
    data class Loading(
        val canCancel: Boolean,
        val showBackground: Boolean = false,
    ) : BouncerState2

    data class Roundabout(
        val loginProperties: LoginProperties,
        val accounts: List<BouncerAccount>,
    ) : BouncerState2

    data class Challenge(
        val webCase: WebCase<Boolean>,
        val uid: Uid,
    ) : BouncerState2

    /**
     * The throwable is nullable, so an error can be described by its tag and description alone.
     */
    data class Error(
        val tag: String,
        val description: String,
        val throwable: Throwable?,
    ) : BouncerState2

    data class WaitConnection(
        val hideCLoseButton: Boolean,
        val interactor: NetworkStatusSource,
    ) : BouncerState2

    /**
     * Only the properties, the frozen experiments and canGoBack are required. The defaults are an
     * empty account list, no selected account, account change allowed, relogin on, no external
     * auth request and forceNative off.
     */
    data class Fallback(
        val properties: LoginProperties,
        val frozenExperiments: FrozenExperiments,
        val canGoBack: Boolean,
        val masterAccounts: List<MasterAccount> = emptyList(),
        val selectedAccount: MasterAccount? = null,
        val isAccountChangeAllowed: Boolean = true,
        val isRelogin: Boolean = true,
        val externalAuthRequest: ExternalAuthRequest? = null,
        val forceNative: Boolean = false,
    ) : BouncerState2

    data class Sloth(
        val params: SlothParams,
        val interactor: UiInteractor,
    ) : BouncerState2
}
