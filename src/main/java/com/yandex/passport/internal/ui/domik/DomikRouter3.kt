/*
 * Picks the next screen of the sign-in and registration flow, or publishes its final result. Each
 * public entry point takes a track or result from the current screen and either posts a new Screen
 * to commonViewModel.screen or posts a finished result to commonViewModel.domikResult or
 * authResult. A typical result passes through handleDomikResult, routeDomikResult, routeFromTrack
 * and routeAfterLogin, then goes to showBindPhone or to routeAuthResult, which may put up the
 * native-to-browser prompt before it finishes. handleStartArgs chooses the first screen from
 * launch extras and loginProperties in a fixed priority order. The router keeps no mutable state
 * of its own; fragments are built inside lambdas handed to Screen.
 */
package com.yandex.passport.internal.ui.domik

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.MasterAccounts
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.flags.PromptMode
import com.yandex.passport.internal.flags.isNativeAuthAllowed
import com.yandex.passport.internal.network.response.AccountSuggestResult.SuggestedAccount
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.network.response.PhoneConfirmationResult.BindPhoneConfirmationResult
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.base.Screen
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.bind_phone.phone_number.PhoneNumberFragment
import com.yandex.passport.internal.ui.bind_phone.sms.SmsFragment
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.domik.RegTrack.RegOrigin
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.lite.AccountIntroFragment
import com.yandex.passport.internal.ui.domik.lite.AppLinkLandingFragment
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserFragment
import com.yandex.passport.internal.ui.domik.phone_number.RegistrationPhoneFragment
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoFragment
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistration
import com.yandex.passport.internal.ui.domik.social.phone.PhoneNumberFragment as SocialPhoneNumberFragment
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartFragment
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthFragment
import com.yandex.passport.internal.ui.social.SocialAuthFragment
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionFragment
import logging.LogLevel
import logging.Logger

/**
 * Decides which screen to show to the user.
 */
internal class DomikRouter3(
    private val context: Context,
    private val commonViewModel: CommonViewModel,
    private val flagRepository: CompositeFlagResolver,
    private val loginProperties: LoginProperties,
    private val statefulReporter: DomikStatefulReporter,
    private val masterAccounts: MasterAccounts,
    private val eventReporter: AnalyticsReporter,
    private val contextUtils: LocaleProvider
) {

    /**
     * Reports the track's mailing status, then routes the result with z fixed to true, which is
     * the same path as onRegistrationSuccess with its default.
     */
    fun onRegistrationResult(regTrack: RegTrack, domikResult: DomikResult) {
        statefulReporter.reportMailingStatus(regTrack.unsubscribeMailingStatus)
        routeDomikResult(domikResult, regTrack, true)
    }

    /**
     * Mailing status is reported inside handleDomikResult, and only when the track exists and
     * carries one.
     */
    fun onAuthTrackWithResult(authTrack: AuthTrack?, domikResult: DomikResult) {
        handleDomikResult(authTrack, domikResult, true)
    }

    /**
     * Goes straight to routeFromTrack, skipping the lite-account and social-registration checks in
     * routeDomikResult. The call compiles, so SocialDomikFragment is an UpgradeStatus.
     */
    fun onSocialResult(track: SocialDomikFragment, domikResult: DomikResult) {
        routeFromTrack(domikResult, track, true)
    }

    fun onSocialTrack(currentTrack: SocialDomikFragment) {
        // Uses the result and auth track stored in the social track, so the bind-phone step in
        // routeAfterLogin can still run.
        routeAfterLogin(currentTrack.domikResult, currentTrack.authTrack, true)
    }

    fun onAuthTrackSelected(z: Boolean, authTrack: AuthTrack) {
        // Both !! throw NullPointerException when the checker yields no method or the method has
        // no social configuration, so callers must invoke this only for a social auth method.
        val method = AuthMethodsChecker(authTrack, flagRepository).authMethod!!
        val socialConfiguration = method.socialConfiguration!!
        showAccountItem(z, socialConfiguration, true, null)
    }

    fun onBindPhoneTrackCurrent(currentTrack: BindPhoneTrack) {
        // Restarts routing from the account stored in the track's result; with z3 = true,
        // routeMasterAccount marks any relogin track as a relogin.
        routeMasterAccount(currentTrack.domikResult.masterAccount, false, false, true)
    }

    fun onRegistrationSuccess(regTrack: RegTrack, domikResult: DomikResult, z: Boolean = true) {
        statefulReporter.reportMailingStatus(regTrack.unsubscribeMailingStatus)
        routeDomikResult(domikResult, regTrack, z)
    }

    fun onRegistrationFinished(regTrack: RegTrack, domikResult: DomikResult) {
        statefulReporter.reportMailingStatus(regTrack.unsubscribeMailingStatus)
        // Publishes the result directly and bypasses the bind-phone and native-to-browser checks
        // that routeDomikResult would apply.
        commonViewModel.domikResult.setValue(domikResult)
    }

    fun onEventError(eventError: ErrorCode) {
        // Records the error first, then falls back to the identifier (or phonish-only
        // registration) screen.
        commonViewModel.error(eventError)
        showIdentifier(false)
    }

    fun onLiteTrack(track: DomikScreen) {
        commonViewModel.screen.setValue(
            Screen({
                AppLinkLandingFragment.newInstance(
                    track
                )
            }, AppLinkLandingFragment.TAG, true)
        )
    }

    fun onLiteResult(
        liteTrack: DomikScreen,
        domikResult: DomikResult,
        z: Boolean,
        z1: Boolean = true
    ) {
        // The z flag goes only to the reporter; routing uses z1.
        statefulReporter.reportAuthSuccessRegistration(z)
        routeDomikResult(domikResult, liteTrack, z1)
    }

    fun onAuthTrack(authTrack: AuthTrack) {
        commonViewModel.screen.setValue(Screen({
            // The external-action fragment is shown with no transition animation.
            ExternalActionFragment.newInstance(
                authTrack
            )
        }, IdentifierFragment.TAG, true, Screen.Transition.NONE))
    }

    fun onBindPhoneResult(
        bindPhoneTrack: BindPhoneTrack,
        result: BindPhoneConfirmationResult
    ) {
        commonViewModel.screen.setValue(Screen({
            SmsFragment.newInstance(
                bindPhoneTrack,
                result
            )
        }, SmsFragment.TAG, true, Screen.Transition.DIALOG))
    }

    fun onSuggestedAccountSelected(
        regTrack: RegTrack,
        selectedSuggestedAccount: SuggestedAccount,
        instantAuthCallback: Function0<Unit>,
        authNotAllowedCallback: Function0<Unit>,
        fullAuthCallback: Function1<RegTrack, Unit>
    ) {
        // Order of the checks sets precedence. An account with an active account choice and
        // suggest data opens the social screen. Otherwise, neophonish beats instant. For example,
        // an account with isNeophonish = true and isInstant = true only triggers
        // instantAuthCallback.
        val d1 = selectedSuggestedAccount.isNeophonish
        val c1 = selectedSuggestedAccount.isInstant
        if (selectedSuggestedAccount.isAccountChoiceActive && selectedSuggestedAccount.authSuggestData() != null) {
            showAccountItem(
                true,
                SocialConfiguration.fromCode(selectedSuggestedAccount.authSuggestData()),
                true,
                null as MasterAccount?
            )
        } else if (d1) {
            instantAuthCallback.invoke()
        } else if (c1) {
            fullAuthCallback.invoke(regTrack)
        } else {
            authNotAllowedCallback.invoke()
        }
    }

    fun onBindPhoneTrack(bindPhoneTrack: BindPhoneTrack) {
        // Wraps the result in BindPhoneDomikResult so the bound phone travels with it; the track's
        // own flag decides whether the native-to-browser checkbox can appear.
        routeAuthResult(
            bindPhoneTrack,
            BindPhoneDomikResult(
                bindPhoneTrack.domikResult,
                bindPhoneTrack.phone
            ),
            bindPhoneTrack.isNativeToBrowserAuthRequested
        )
    }

    private fun showSamlSso(z: Boolean, authUrl: String) {
        commonViewModel.screen.setValue(Screen({
            // Built on an empty AuthTrack, so no login or account from earlier steps reaches the
            // SSO screen.
            SamlSsoFragment.newInstance(
                AuthTrack.empty(
                    loginProperties
                ), authUrl
            )
        }, "SamlSsoAuthFragment", z, Screen.Transition.NONE))
    }

    private fun handleLoginResult(result: ExternalAuthRequest) {
        // Only the SamlSso and Social cases act; the SSO screen gets false for its Screen flag and
        // social gets true.
        when (result) {
            is ExternalAuthRequest.SamlSso -> showSamlSso(false, result.url)
            is ExternalAuthRequest.Social -> showAccountItem(
                true,
                result.configuration,
                true,
                null
            )
        }
    }

    fun showLiteAuth(authTrack: AuthTrack, z: Boolean = true) {
        showLiteTrack(authTrack, z)
    }

    private fun showLiteTrack(authTrack: AuthTrack, z: Boolean) {
        commonViewModel.screen.setValue(Screen({
            // The DomikScreen derived from the track has its account-intro flag forced to true.
            AccountIntroFragment.newInstance(
                DomikScreen.from(authTrack).withAccountIntro(true)
            )
        }, AccountIntroFragment.TAG, z))
    }

    /**
     * Callers pass flags in a shifted order. routeMasterAccount passes its z3 here as z1 (the
     * relogin flag), its local z4 as z3 (the second withLogin argument) and its z1 as z4 (the
     * Screen argument).
     */
    private fun showRelogin(
        login: String,
        masterAccount: MasterAccount?,
        z: Boolean,
        z1: Boolean,
        z3: Boolean,
        z4: Boolean
    ) {
        commonViewModel.screen.setValue(Screen({
            // The track starts empty, so only the login, account and relogin flag set here reach
            // the fragment; z goes to the fragment as its second argument.
            ReloginFragment.newInstance(
                AuthTrack.empty(
                    loginProperties
                ).withLogin(
                    login,
                    z3
                ).withMasterAccount(masterAccount)
                    .withRelogin(z1), z
            )
        }, ReloginFragment.TAG, z4))
    }

    private fun routeAfterLogin(
        domikResult: DomikResult,
        authTrack: AuthTrack?,
        z: Boolean
    ) {
        val bindPhoneProperties = loginProperties.bindPhoneProperties
        // A null track counts as not relogin. The same flag goes to showBindPhone and, as
        // nativeToBrowserAuthRequested, to routeAuthResult.
        val z1 = authTrack?.isRelogin == true
        val contains =
            domikResult.skipFinishRegistrationActivities.contains(SkipFinish.BIND_PHONE)
        // The bind-phone step runs only when bind-phone properties exist and the result does not
        // list BIND_PHONE among its skipped finish activities.
        if (bindPhoneProperties != null && !contains) {
            // Copies loginProperties but replaces the bind-phone uid with the just-authenticated
            // account's uid.
            showBindPhone(
                LoginProperties.Builder(loginProperties).setBindPhone(
                    BindPhoneProperties.Builder(
                        bindPhoneProperties
                    ).setUid(domikResult.masterAccount.uid).build()
                ).build(), z, domikResult, z1
            )
        } else {
            routeAuthResult(authTrack, domikResult, z1)
        }
    }

    fun showIdentifier(z: Boolean) {
        // When the filter allows only phonish accounts, there is no login to enter, so
        // registration replaces the identifier screen.
        if (loginProperties.filter.isOnlyAllowed(AccountType.PHONISH)) {
            showDefaultRegistration(z)
        } else {
            commonViewModel.screen.setValue(Screen({
                IdentifierFragment.newInstance(
                    AuthTrack.empty(loginProperties),
                    null
                )
            }, IdentifierFragment.TAG, z))
        }
    }

    private fun showDefaultRegistration(z: Boolean) {
        showRegistrationFragment(
            RegTrack.create(
                AuthTrack.empty(loginProperties),
                RegOrigin.REGISTRATION
            ), z
        )
    }

    private fun showBindPhone(
        loginProperties2: LoginProperties,
        z: Boolean,
        domikResult: DomikResult,
        z1: Boolean
    ) {
        // Phonish and lite accounts finish immediately with the result, and the phone-number
        // screen is not shown.
        if (domikResult.masterAccount.isPhonish || domikResult.masterAccount.isLite) {
            commonViewModel.domikResult.setValue(domikResult)
        } else {
            commonViewModel.screen.setValue(Screen({
                PhoneNumberFragment.newInstance(
                    BindPhoneTrack.Factory.create(
                        loginProperties2,
                        domikResult,
                        z1
                    )
                )
            }, PhoneNumberFragment.TAG, z))
        }
    }

    private fun showDomikResult(domikResult: DomikResult, z: Boolean = true) {
        // Passing a null track means every branch in routeDomikResult that reads track.login sees
        // null.
        routeDomikResult(domikResult, null as UpgradeStatus?, z)
    }

    fun onDomikResult(domikResult: DomikResult) {
        routeDomikResultNoTrack(domikResult)
    }

    fun routeDomikResultNoTrack(domikResult: DomikResult, z: Boolean = true) {
        routeDomikResult(domikResult, null as UpgradeStatus?, z)
    }

    /**
     * Chooses between social auth, relogin, registration and the default screen for an existing
     * account. For example, a social ModernAccount with empty socialLogin, no SocialConfiguration
     * and status other than 6 gets login2 = fallbackLogin and z4 = true; if that login is
     * non-null, the relogin screen opens.
     */
    private fun routeMasterAccount(
        masterAccount: MasterAccount?,
        z: Boolean,
        z1: Boolean,
        z3: Boolean
    ) {
        if (masterAccount == null) {
            // With no account, relogin is possible only with a non-empty login from
            // loginProperties; its second withLogin flag is false.
            val login = loginProperties.login
            if (!TextUtils.isEmpty(login)) {
                showRelogin(login!!, null, z, z3, false, z1)
            } else {
                showDefaultScreen(z1)
            }
        } else if (masterAccount is ModernAccount) {
            val login2: String?
            val z4: Boolean
            // Team-environment accounts relogin with their primary login, whatever their other
            // fields say.
            if (masterAccount.uid.environment.isTeam) {
                z4 = false
                login2 = masterAccount.filter.primaryLogin
            } else if (masterAccount.isSocial) {
                val login3: String? = if (masterAccount.filter.socialLogin == null) null else masterAccount.filter.socialLogin
                if (login3 == null || login3.length == 0) {
                    z4 = true
                    login2 = masterAccount.filter.fallbackLogin
                } else {
                    z4 = false
                    login2 = masterAccount.filter.socialLogin
                }
            } else {
                z4 = false
                login2 = masterAccount.filter.socialLogin
            }
            // Precedence: a social configuration first, then status 6, then a known login, then
            // status 10, then the default screen.
            val selectedItem = SocialConfiguration.of(masterAccount)
            if (selectedItem != null) {
                showAccountItem(z1, selectedItem, true, masterAccount)
            } else if (masterAccount.status == 6) {
                showDefaultScreen(z1)
            } else if (login2 != null) {
                showRelogin(login2, masterAccount, z, z3, z4, z1)
            } else if (masterAccount.status == 10) {
                showRegistrationForAccount(masterAccount, false)
            } else {
                showDefaultScreen(z1)
            }
        } else {
            // Accounts that are not ModernAccount are reported as an empty event and sent to the
            // default screen.
            eventReporter.reportEmptyEventRc()
            showDefaultScreen(z1)
        }
    }

    private fun showRegistrationForAccount(masterAccount: MasterAccount, z: Boolean) {
        // The registration track carries the account's login and the account itself.
        showRegistrationFragment(
            RegTrack.create(
                loginProperties,
                RegOrigin.REGISTRATION
            ).withLogin(masterAccount.login)
                .withMasterAccount(masterAccount), z
        )
    }

    private fun showDefaultScreen(z: Boolean) {
        // Social registration, when enabled, replaces the identifier screen as the default.
        if (SocialRegistration.isSocialRegistrationEnabled(loginProperties)) {
            showDefaultRegistration(z)
        } else {
            showIdentifier(z)
        }
    }

    private fun routeDomikResult(
        domikResult: DomikResult,
        track: UpgradeStatus?,
        z: Boolean
    ) {
        // The first branch covers every account whose status is not 5, and also status 5 when the
        // filter allows LITE.
        if (domikResult.masterAccount.status != 5 || loginProperties.filter.isAllowed(
                AccountType.LITE
            )
        ) {
            // When social registration is available for this account, the social registration
            // start screen opens instead of finishing sign-in.
            if (SocialRegistration.isSocialRegistrationAvailable(
                    loginProperties,
                    flagRepository,
                    domikResult.masterAccount
                )
            ) {
                showSocialAuth(domikResult.masterAccount, z, domikResult.authMethod, track)
            } else {
                routeFromTrack(domikResult, track, z)
            }
        } else if (domikResult.masterAccount.isPhonishSomething && (if (track != null) track.login else null) == null) {
            routeMasterAccount(domikResult.masterAccount, false, z, false)
        } else {
            showSocialAuth(domikResult.masterAccount, z, domikResult.authMethod, track)
        }
    }

    private fun routeFromTrack(
        domikResult: DomikResult,
        track: UpgradeStatus?,
        z: Boolean
    ) {
        val login = track?.login
        val authTrack = track as? AuthTrack
        // Requires both a login from the track and a non-empty password on the account; otherwise
        // the result continues to routeAfterLogin.
        if ((login != null) && domikResult.masterAccount.password.isNotEmpty()) {
            // A null track or null authMethods counts as no OTP. A track whose authMethods contain
            // OTP publishes the result with a null login.
            val isOtp = authTrack?.authMethods?.contains(AuthMethod.OTP) ?: false
            commonViewModel.authResult.setValue(
                Pair(AuthResult(domikResult, if (!isOtp) login else null), authTrack)
            )
            // Returning here keeps the bind-phone and native-to-browser steps of routeAfterLogin
            // from also running.
            return
        }
        routeAfterLogin(AuthResult(domikResult, null), authTrack, z)
    }

    /**
     * The mailing status is reported only when both the track and its status are non-null; routing
     * happens in all cases.
     */
    fun handleDomikResult(authTrack: AuthTrack?, domikResult: DomikResult, z: Boolean) {
        if (authTrack != null) {
            val unsubscribeMailingStatus = authTrack.unsubscribeMailingStatus
            if (unsubscribeMailingStatus != null) {
                statefulReporter.reportMailingStatus(unsubscribeMailingStatus)
            }
        }
        routeDomikResult(domikResult, authTrack, z)
    }

    fun showRegistrationTrack(regTrack: RegTrack, z: Boolean = true) {
        showRegistrationFragment(regTrack, z)
    }

    /**
     * The outer z goes to Screen. Inside the lambda a second z is the native-auth flag, true only
     * when z1 is set and isNativeAuthAllowed agrees. For example, z1 = false yields false whatever
     * the flags say.
     */
    fun showAccountItem(
        z: Boolean,
        selectedItem: SocialConfiguration,
        z1: Boolean,
        masterAccount: MasterAccount?
    ) {
        commonViewModel.screen.setValue(Screen({
            val localSelectedItem = selectedItem
            val newTrack = AuthTrack.empty(loginProperties)
            val z: Boolean
            if (z1 && isNativeAuthAllowed(
                    this@DomikRouter3.flagRepository,
                    localSelectedItem
                )
            ) {
                z = true
            } else {
                z = false
            }
            SocialAuthFragment.create(
                newTrack,
                selectedItem,
                z,
                masterAccount
            )
        }, SocialAuthFragment.TAG, z, Screen.Transition.NONE))
    }

    /**
     * Linear search that returns the first account with an equal uid; an empty list or no match
     * gives null.
     */
    private fun findAccountByUid(masterAccounts: List<MasterAccount>, uid: Uid): MasterAccount? {
        for (account in masterAccounts) {
            if (account.uid == uid) {
                return account
            }
        }
        return null
    }

    private fun showSocialAuth(
        masterAccount: MasterAccount?,
        z: Boolean,
        authMethod: ScenarioType?,
        authTrack: UpgradeStatus?
    ) {
        // withLogin returns a new track that replaces the old one, so a login from the track
        // survives only through this reassignment.
        var socialDomikFragment: SocialDomikFragment =
            SocialDomikFragment.create(loginProperties, masterAccount, authMethod)
        if (authTrack != null) {
            val login = authTrack.login
            if (login != null) {
                socialDomikFragment = socialDomikFragment.withLogin(login)
            }
        }
        commonViewModel.screen.setValue(Screen({
            SocialRegStartFragment.newInstance(
                socialDomikFragment
            )
        }, SocialPhoneNumberFragment.TAG, z))
    }

    private fun showTurbo() {
        // Turbo auth starts from an empty track, shown as a dialog with false as the Screen flag.
        commonViewModel.screen.setValue(Screen({
            TurboAuthFragment.newInstance(
                AuthTrack.empty(
                    loginProperties
                )
            )
        }, SmsFragment.TAG, false, Screen.Transition.DIALOG))
    }

    private fun showRegistrationFragment(regTrack: RegTrack, z: Boolean) {
        commonViewModel.screen.setValue(Screen({
            RegistrationPhoneFragment.newInstance(
                regTrack
            )
        }, RegistrationPhoneFragment.TAG, z))
    }

    private fun routeAuthResult(
        track: UpgradeStatus?,
        domikResult: DomikResult,
        nativeToBrowserAuthRequested: Boolean
    ) {
        // The dialog prompt takes precedence over the checkbox, and both need a non-null track.
        // The dialog variant passes false as the fragment's flag; the checkbox variant can only
        // pass true, since its condition requires it.
        if (shouldUseNativeToBrowser(domikResult) && track != null) {
            showNativeToBrowser(track, domikResult, false)
        } else if (shouldShowNativeToBrowserCheckbox(nativeToBrowserAuthRequested)
            && track != null
        ) {
            showNativeToBrowser(track, domikResult, nativeToBrowserAuthRequested)
        } else {
            // With no prompt to show, the flow ends by publishing the result.
            commonViewModel.domikResult.setValue(domikResult)
        }
    }

    private fun showNativeToBrowser(
        track: UpgradeStatus,
        result: DomikResult,
        z: Boolean
    ) {
        commonViewModel.screen.setValue(Screen({
            NativeToBrowserFragment.create(
                track,
                result,
                z
            )
        }, NativeToBrowserFragment.CLASS_NAME, true, Screen.Transition.DIALOG))
    }

    private fun shouldUseNativeToBrowser(domikResult: DomikResult): Boolean {
        // All four must hold: locale "ru", prompt mode AS_DIALOG, a phonish account, and no
        // preferred browser installed.
        return contextUtils.getLocale() == "ru" &&
                flagRepository.resolve(FeatureFlags2.nativeToBrowserPrompt) == PromptMode.AS_DIALOG &&
                domikResult.masterAccount.properties.isPhonish && !BrowserHelper.hasPreferredBrowserInstalled(
            context.packageManager
        )
    }

    private fun shouldShowNativeToBrowserCheckbox(nativeToBrowserAuthRequested: Boolean): Boolean {
        // Unlike the dialog check, this one ignores the account type but needs the caller's
        // request flag.
        return nativeToBrowserAuthRequested &&
                contextUtils.getLocale() == "ru" &&
                flagRepository.resolve(FeatureFlags2.nativeToBrowserPrompt) == PromptMode.AS_CHECKBOX &&
                !BrowserHelper.hasPreferredBrowserInstalled(context.packageManager)
    }

    fun handleStartArgs(
        extras: Bundle,
        masterAccounts: List<MasterAccount>,
        externalRequest: ExternalAuthRequest?
    ) {
        // The extras defaults are not relogin and account changing allowed.
        val z = extras.getBoolean("is_relogin", false)
        val fromBundle = MasterAccount.fromBundle(extras)
        val z1 = extras.getBoolean("is_account_changing_allowed", true)
        // An external request outranks everything else, then a social code, then turbo parameters.
        if (externalRequest != null) {
            handleLoginResult(externalRequest)
            return
        }
        if (loginProperties.socialCode != null) {
            showAccountItem(
                false,
                SocialConfiguration.fromCode(loginProperties.socialCode),
                true,
                null as MasterAccount?
            )
            return
        }
        // Either a title or a subtitle is enough to start turbo auth.
        if (loginProperties.turboAuthParams?.title != null
            || loginProperties.turboAuthParams?.subtitle != null
        ) {
            showTurbo()
            return
        }
        // Every non-relogin path returns inside this block, so only relogin reaches
        // routeMasterAccount below.
        if (!z) {
            if (fromBundle != null) {
                // An account passed in the extras is routed as a fresh result with the CAROUSEL
                // scenario.
                showDomikResult(
                    DomikResult.Factory.create(
                        fromBundle,
                        null as String?,
                        ScenarioType.CAROUSEL
                    )
                )
                return
            }
            val primaryUid: Uid? = loginProperties.primaryAccount.uid
            // A primary uid ends start routing here whether or not the account is found, so the
            // bind-phone and credential checks are not reached.
            if (primaryUid != null) {
                val masterAccount = findAccountByUid(masterAccounts, primaryUid)
                if (masterAccount != null) {
                    showSocialAuth(
                        masterAccount, false, ScenarioType.EMPTY, null
                    )
                } else {
                    showDefaultScreen(false)
                }
                return
            }
            // The bind-phone account must already be among the known accounts. Otherwise a debug
            // line is logged, only when logging is enabled, and the default screen opens.
            if (loginProperties.bindPhoneProperties != null) {
                val uid = loginProperties.bindPhoneProperties.uid
                val findAccountByUid = findAccountByUid(masterAccounts, uid)
                if (findAccountByUid != null) {
                    showBindPhone(
                        loginProperties,
                        false,
                        DomikResult.Factory.create(
                            findAccountByUid,
                            null as String?,
                            ScenarioType.EMPTY
                        ),
                        false
                    )
                    return
                }
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "Account with uid $uid not found")
                }
                showDefaultScreen(false)
                return
            } else if (loginProperties.isFromAuthSdk) {
                showDefaultRegistration(false)
                return
            } else {
                // Supplied credentials prefill the identifier screen and outrank the registration
                // preference.
                if (loginProperties.userCredentials != null) {
                    showIdentifierForCredentials(false, loginProperties.userCredentials)
                    return
                } else if (!loginProperties.isRegistrationSkipped && loginProperties.visualProperties.isRegistrationPreferred && !masterAccounts.isEmpty()) {
                    showDefaultRegistration(false)
                    return
                } else {
                    showDefaultScreen(false)
                    return
                }
            }
        }
        // Relogin: is_account_changing_allowed becomes routeMasterAccount's z, and z3 = true
        // becomes the relogin flag. For example, a bundled account with a social login opens
        // ReloginFragment with withRelogin(true) and the account-changing flag as its second
        // argument.
        routeMasterAccount(fromBundle, z1, false, true)
    }

    private fun showIdentifierForCredentials(z: Boolean, credentials: UserCredentials)
    {
        commonViewModel.screen.setValue(Screen({
            // A fresh track is prefilled with the supplied login and password before the
            // identifier screen is built.
            val newTrack = AuthTrack.empty(loginProperties)
                .withLogin(credentials.login).withPassword(credentials.password)
            IdentifierFragment.newInstance(newTrack, null)
        }, IdentifierFragment.TAG, z))
    }

    fun onAuthResultWithTrack(domikResult: DomikResult, authTrack: AuthTrack?) {
        // Continues through the bind-phone check with z fixed to true.
        routeAfterLogin(domikResult, authTrack, true)
    }
}
