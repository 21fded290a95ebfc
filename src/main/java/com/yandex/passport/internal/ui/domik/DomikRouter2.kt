/*
 * Chooses and posts the next registration or login screen after an account-suggestion lookup. Each
 * show method wraps a fragment factory, a fragment tag and a back-stack choice into a Screen and
 * posts it on the shared commonViewModel.showScreenEvent. The router keeps no state of its own
 * beyond its two collaborators. handleAccountSuggestions branches on the track's origin and on how
 * many suggested accounts came back. When there are none it hands off to
 * proceedWithoutSuggestions, which weighs the allowed registration types, the neo-phonish flag and
 * the LITE filter.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.interaction.RegistrationLoginInteraction
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.network.response.AccountSuggestResult.RegistrationType
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.base.Screen
import com.yandex.passport.internal.ui.domik.RegTrack.Origin
import com.yandex.passport.internal.ui.domik.call.CallAuthFragment
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundFragment
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginFragment
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationFragment
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalFragment
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationFragment
import com.yandex.passport.internal.ui.domik.sms.SmsCodeEntryFragment
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthSmsFragment
import com.yandex.passport.internal.ui.domik.suggestions.SuggestedAccountsFragment
import com.yandex.passport.internal.ui.domik.username.UsernameFragment

/**
 * commonViewModel receives every posted Screen, and flagRepository resolves the feature flags read
 * in the routing decisions.
 */
class DomikRouter2(
    private val commonViewModel: CommonViewModel,
    private val flagRepository: CompositeFlagResolver
) {

    /**
     * Back-stack placement is left to the caller; showUsername defaults it to true.
     */
    private fun usernameAction(regTrack: RegTrack, addToBackStack: Boolean): Screen =
        Screen({ UsernameFragment.newInstance(regTrack) }, UsernameFragment.TAG, addToBackStack)

    private fun suggestionsAction(
        regTrack: RegTrack,
        suggestedAccounts: AccountSuggestResult,
        addToBackStack: Boolean,
    ): Screen =
        Screen(
            { SuggestedAccountsFragment.FACTORY.newInstance(regTrack, suggestedAccounts) },
            SuggestedAccountsFragment.FACTORY.getFragmentTag(),
            addToBackStack
        )

    /**
     * Always adds the suggestions screen to the back stack; the restore origins in
     * handleAccountSuggestions use it.
     */
    private fun suggestionsAction(
        regTrack: RegTrack,
        suggestedAccounts: AccountSuggestResult,
    ): Screen = suggestionsAction(regTrack, suggestedAccounts, true)

    private fun callAction(regTrack: RegTrack, result: AuthResponse): Screen =
        Screen(
            { CallAuthFragment.FACTORY.newInstance(regTrack, result) },
            CallAuthFragment.FACTORY.getFragmentTag(),
            true
        )

    private fun chooseLoginAction(regTrack: RegTrack): Screen =
        Screen({ ChooseLoginFragment.newInstance(regTrack) }, ChooseLoginFragment.canonicalName, true)

    /**
     * Picks the screen shown once portal registration is allowed. Password creation comes up only
     * for a quick registration with the choose-login flag off. For example, flag false and
     * isQuickRegistration() true gives PasswordCreationFragment, while flag true gives
     * ChooseLoginFragment for any track.
     */
    private fun nextAfterSuggestionsAction(regTrack: RegTrack): Screen {
        return if (!flagRepository.resolve(FeatureFlags2.badges.chooseLoginFlag()) && regTrack.isQuickRegistration()) {
            passwordCreationAction(regTrack)
        } else {
            chooseLoginAction(regTrack)
        }
    }

    /**
     * Posted with addToBackStack false, so this legal screen is not kept as a back-stack entry.
     */
    private fun neophonishAction(regTrack: RegTrack): Screen =
        Screen(
            { NeoPhonishLegalFragment.newInstance(regTrack) },
            NeoPhonishLegalFragment.CLASS_NAME,
            false
        )

    private fun liteAction(regTrack: RegTrack): Screen {
        // The lite flow takes an AuthTrack, so the registration track's properties and login are
        // carried into a new track typed LITE.
        val authTrack = AuthTrack.create(regTrack.properties)
            .withAccountType(AccountType.LITE)
            .withLogin(regTrack.login)
        return Screen({ LiteRegistrationFragment.newInstance(authTrack) }, LiteRegistrationFragment.TAG, true)
    }

    private fun passwordCreationAction(regTrack: RegTrack): Screen =
        Screen(
            { PasswordCreationFragment.FACTORY.newInstance(regTrack) },
            PasswordCreationFragment.FACTORY.getFragmentTag(),
            true
        )

    /**
     * The only screen here built with the DIALOG transition.
     */
    private fun smsAction(regTrack: RegTrack, result: AuthResponse, addToBackStack: Boolean): Screen =
        Screen(
            { SmsCodeEntryFragment.newInstance(regTrack, result) },
            SmsCodeEntryFragment.getFragmentTag(),
            addToBackStack,
            Screen.Transition.DIALOG
        )

    /**
     * Only reports whether suggestions would be shown and posts nothing. Example: a
     * non-neo-phonish-only origin, allowed types holding only NEO_PHONISH, and the flag on but the
     * filter excluding LITE. This gives false, because the PORTAL check is the fallback.
     */
    fun isSuggestionsShown(
        currentTrack: RegTrack,
        accountSuggestions: AccountSuggestResult
    ): Boolean {
        val hasPortalSuggestion = accountSuggestions.allowedRegistrationTypes.contains(RegistrationType.PORTAL)

        val hasNeoPhonishSuggestion =
            accountSuggestions.allowedRegistrationTypes.contains(RegistrationType.NEO_PHONISH)
        val isNeoPhonishEnabled = flagRepository.resolve(FeatureFlags2.badges.neoPhonishFlag())
        val isLiteIncluded = currentTrack.properties.filter.includes(com.yandex.passport.api.AccountType.LITE)

        // Neo-phonish-only origins get false even when PORTAL is allowed, because this check runs
        // first.
        return if (currentTrack.origin.isNeoPhonishOnly()) {
            false
        } else if (hasNeoPhonishSuggestion && isNeoPhonishEnabled && isLiteIncluded) {
            true
        } else hasPortalSuggestion
    }

    fun showChoosePassword(regTrack: RegTrack) {
        commonViewModel.showScreenEvent.post(
            Screen({ ChoosePasswordFragment.newInstance(regTrack) }, ChoosePasswordFragment.className, true)
        )
    }

    /**
     * Ends in one of three ways: it starts authorization through onAuthRequired with a login,
     * posts the suggestions screen, or continues via proceedWithoutSuggestions. addToBackStack
     * matters only for the suggestions screen in the registration-origin branch.
     */
    fun handleAccountSuggestions(
        regTrack: RegTrack,
        accountSuggestions: AccountSuggestResult,
        registerNeoPhonishInteraction: RegistrationLoginInteraction,
        onAuthRequired: (RegTrack, String) -> Unit,
        regNotAllowedCallback: () -> Unit,
        addToBackStack: Boolean = true,
    ) {
        val origin = regTrack.origin
        when (origin) {
            Origin.REGISTRATION, Origin.REGISTRATION_ACCOUNT_NOT_FOUND, Origin.TURBO_AUTH_REG, Origin.TURBO_AUTH_AUTH -> {
                // Direct authorization needs exactly one account, and that account must be
                // authorizable. With two accounts the suggestions screen is shown, even if the
                // first one can authorize.
                if (accountSuggestions.accounts.size == 1 && accountSuggestions.accounts[0].canAuthorize()) {
                    // Единственный аккаунт, в который можно сразу войти
                    onAuthRequired(regTrack, accountSuggestions.accounts[0].login)
                } else if (accountSuggestions.accounts.isNotEmpty()) {
                    // Если есть какие-то аккаунты, показываем SuggestedAccountsFragment
                    commonViewModel.showScreenEvent.post(suggestionsAction(regTrack, accountSuggestions, addToBackStack))
                } else {
                    // Если аккаунтов нет, решаем по разрешённым типам регистрации
                    proceedWithoutSuggestions(
                        regTrack, accountSuggestions, registerNeoPhonishInteraction, regNotAllowedCallback
                    )
                }
            }

            // Login restore posts the suggestions screen without checking the account list, so it
            // is posted even when the list is empty.
            Origin.LOGIN_RESTORE -> {
                commonViewModel.showScreenEvent.post(suggestionsAction(regTrack, accountSuggestions))
            }

            // Unlike the registration origins, an empty list here still posts the suggestions
            // screen instead of calling proceedWithoutSuggestions.
            Origin.NEOPHONISH_RESTORE, Origin.NEOPHONISH_RESTORE_PASSWORD -> {
                if (accountSuggestions.accounts.size == 1 && accountSuggestions.accounts[0].canAuthorize()) {
                    // Единственный аккаунт, в который можно сразу войти
                    onAuthRequired(regTrack, accountSuggestions.accounts[0].login)
                } else {
                    // Иначе показываем саджесты
                    commonViewModel.showScreenEvent.post(suggestionsAction(regTrack, accountSuggestions))
                }
            }

        }
    }

    /**
     * The neo-phonish route is checked before portal. If neither type is allowed,
     * regNotAllowedCallback runs and no screen is posted.
     */
    fun proceedWithoutSuggestions(
        currentTrack: RegTrack,
        accountSuggestions: AccountSuggestResult,
        registerNeoPhonishInteraction: RegistrationLoginInteraction,
        regNotAllowedCallback: () -> Unit
    ) {
        val hasPortalSuggestion = accountSuggestions.allowedRegistrationTypes.contains(RegistrationType.PORTAL)

        val hasNeoPhonishSuggestion =
            accountSuggestions.allowedRegistrationTypes.contains(RegistrationType.NEO_PHONISH)
        // A neo-phonish-only origin opens the neo-phonish route even with the flag off. Example:
        // flag false, a neo-phonish-only origin, NEO_PHONISH allowed and LITE included lead to the
        // neo-phonish branch. The same inputs with another origin fall to the PORTAL check.
        val isNeoPhonishEnabledViaPlacebo = currentTrack.origin.isNeoPhonishOnly()
        val isNeoPhonishEnabled = flagRepository.resolve(FeatureFlags2.badges.neoPhonishFlag())
        val needToCheckNeoPhonishLiteOnly = isNeoPhonishEnabled || isNeoPhonishEnabledViaPlacebo
        val isLiteIncluded = currentTrack.properties.filter.includes(com.yandex.passport.api.AccountType.LITE)
        if (hasNeoPhonishSuggestion && needToCheckNeoPhonishLiteOnly && isLiteIncluded) {
            // A quick registration skips the legal screen and starts the login interaction
            // directly, so this method posts nothing in that case.
            if (currentTrack.isQuickRegistration()) {
                registerNeoPhonishInteraction.login(currentTrack)
            } else {
                commonViewModel.showScreenEvent.post(neophonishAction(currentTrack))
            }
        } else if (hasPortalSuggestion) {
            commonViewModel.showScreenEvent.post(nextAfterSuggestionsAction(currentTrack))
        } else {
            regNotAllowedCallback()
        }
    }

    fun showNeophonishAuth(regTrack: RegTrack, addToBackStack: Boolean = true) {
        commonViewModel.showScreenEvent.post(Screen(
                { AccountNotFoundFragment.newInstance(regTrack) },
                NeoPhonishAuthSmsFragment.getFragmentTag(),
                addToBackStack
            ))
    }

    /**
     * addToBackStack defaults to false here, unlike most show methods. callAction always builds
     * the Screen with its back-stack flag set to true. This parameter only decides whether
     * Screen.popBackEntry() is set as the screen's parent.
     */
    fun showCallAuth(regTrack: RegTrack, result: AuthResponse, addToBackStack: Boolean = false) {
        val screen = callAction(regTrack, result)
        if (addToBackStack) {
            screen.setParent(Screen.popBackEntry())
        }
        commonViewModel.showScreenEvent.post(screen)
    }

    fun showNeophonishSms(track: RegTrack, result: AuthResponse) {
        commonViewModel.showScreenEvent.post(Screen({
            NeoPhonishAuthSmsFragment.newInstance(track, result)
        }, NeoPhonishAuthSmsFragment.getFragmentTag(), true))
    }

    /**
     * Back-stack placement is passed straight through to smsAction.
     */
    fun showSms(regTrack: RegTrack, result: AuthResponse, addToBackStack: Boolean) {
        val screen = smsAction(regTrack, result, addToBackStack)
        commonViewModel.showScreenEvent.post(screen)
    }

    fun showUsername(regTrack: RegTrack, addToBackStack: Boolean = true) {
        val screen = usernameAction(regTrack, addToBackStack)
        commonViewModel.showScreenEvent.post(screen)
    }

    /**
     * Always pushed onto the back stack via liteAction.
     */
    fun showLite(regTrack: RegTrack) {
        commonViewModel.showScreenEvent.post(liteAction(regTrack))
    }

}
