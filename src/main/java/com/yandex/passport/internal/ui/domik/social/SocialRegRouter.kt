/*
 * Builds ShowFragmentInfo entries for the social registration screens and pushes them onto the
 * shared commonViewModel back stack, with each fragment created lazily by a lambda from the track.
 * The navigate methods pick the next screen from the track's names, password, lite registration
 * state and flags, while finishWithResult hands the finished track to DomikRouter instead of
 * pushing anything.
 */
package com.yandex.passport.internal.ui.domik.social

import android.text.TextUtils
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginFragment
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.social.password_creation.PasswordCreationFragment
import com.yandex.passport.internal.ui.domik.social.phone.PhoneNumberFragment
import com.yandex.passport.internal.ui.domik.social.sms.SmsFragment
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameFragment

class SocialRegRouter(
    private val commonViewModel: CommonViewModel,
    private val flagRepository: CompositeFlagResolver,
    private val domikRouter: DomikRouter
) {
    private fun passwordCreationFragment(track: SocialRegistrationTrack) =
        PasswordCreationFragment.newInstance(track)

    private fun chooseLoginFragment(track: SocialRegistrationTrack) =
        SocialRegChooseLoginFragment.FACTORY.create(track)

    private fun choosePasswordFragment(track: SocialRegistrationTrack) =
        SocialRegChoosePasswordFragment.FACTORY.create(track)

    private fun phoneFragment(track: SocialRegistrationTrack) =
        PhoneNumberFragment.newInstance(track)

    private fun smsFragment(track: SocialRegistrationTrack, result: AuthResponse) =
        SmsFragment.newInstance(track, result)

    private fun usernameFragment(regTrack: SocialRegistrationTrack) =
        SocialUsernameFragment.newInstance(regTrack)

    /**
     * Password creation is shown only when skipPasswordCreation is off, the account is not
     * lite-registered and the track has no password; otherwise isChoosePasswordRequired picks
     * choose-password over choose-login. Example: flag off, not lite, password "x", not required
     * gives choose login.
     */
    private fun createAuthStepInfo(regTrack: SocialRegistrationTrack) = when {
        flagRepository.resolve(FeatureFlags.skipPasswordCreation) ||
                regTrack.masterAccount.isLiteRegistered ||
                regTrack.password != null ->
            if (regTrack.isChoosePasswordRequired) {
                createChoosePasswordInfo(regTrack)
            } else {
                createChooseLoginInfo(regTrack)
            }
        else ->
            createPasswordCreationInfo(regTrack)
    }

    private fun createPasswordCreationInfo(track: SocialRegistrationTrack) =
        ShowFragmentInfo(
            { passwordCreationFragment(track) }, PasswordCreationFragment.TAG,
            true
        )

    /**
     * Pushes the password-related step directly, without the first and last name check that
     * navigateToNextStep does.
     */
    fun navigateToStep(track: SocialRegistrationTrack) {
        commonViewModel.backStack.push(createAuthStepInfo(track))
    }

    fun navigateToNextStep(regTrack: SocialRegistrationTrack, withSwapHistory: Boolean) {
        var info = when {
            // TextUtils.isEmpty is true for null and for "", so a missing first or last name sends
            // the user to the username screen before any password or login step.
            TextUtils.isEmpty(regTrack.firstName) ||
                    TextUtils.isEmpty(regTrack.lastName) ->
                createUsernameInfo(regTrack)
            else -> createAuthStepInfo(regTrack)
        }
        // With swap history, the info gets a newPopBack() parent before being pushed.
        if (withSwapHistory) {
            info = info.setParent(ShowFragmentInfo.newPopBack())
        }
        commonViewModel.backStack.push(info)
    }

    /**
     * Create `ShowFragmentInfo` for `SocialUsernameFragment`
     *
     * @return instance of `ShowFragmentInfo` for `SocialUsernameFragment`
     */
    private fun createUsernameInfo(regTrack: SocialRegistrationTrack): ShowFragmentInfo {
        return ShowFragmentInfo({ usernameFragment(regTrack) }, SocialUsernameFragment.TAG,
            true
        )
    }

    /**
     * Goes straight to choose password, skipping the name check and the password-creation rules of
     * createAuthStepInfo.
     */
    fun navigateToChoosePassword(track: SocialRegistrationTrack) {
        commonViewModel.backStack.push(createChoosePasswordInfo(track))
    }

    fun navigateToSms(regTrack: SocialRegistrationTrack, result: AuthResponse) {
        commonViewModel.backStack.push(createSmsInfo(regTrack, result))
    }

    /**
     * Only an exact "complete_neophonish" status, compared with String equality, takes the normal
     * next-step path with swap history; any other status, null included, shows the phone screen
     * with a pop-back parent.
     */
    fun handleNeophonishTrack(track: SocialRegistrationTrack) {
        if (track.status == "complete_neophonish") {
            navigateToNextStep(track, true)
        } else {
            commonViewModel
                .backStack
                .push(
                    createPhoneInfo(track)
                        .setParent(ShowFragmentInfo.newPopBack())
                )
        }
    }

    private fun createPhoneInfo(track: SocialRegistrationTrack) =
        ShowFragmentInfo({ phoneFragment(track) }, PhoneNumberFragment.TAG, true)

    /**
     * Create info for SmsFragment
     *
     * @return instance of `ShowFragmentInfo` for SmsFragment
     */
    private fun createSmsInfo(track: SocialRegistrationTrack, response: AuthResponse): ShowFragmentInfo {
        // Unlike the other screens, SMS uses the DIALOG transition.
        return ShowFragmentInfo(
            { smsFragment(track, response) }, SmsFragment.TAG,
            true,
            ShowFragmentInfo.Transition.DIALOG
        )
    }

    private fun createChoosePasswordInfo(track: SocialRegistrationTrack): ShowFragmentInfo {
        return ShowFragmentInfo(
            { choosePasswordFragment(track) }, SocialRegChoosePasswordFragment.TAG,
            true
        )
    }

    /**
     * Hands the track and result to DomikRouter.onSocialResult; nothing is pushed onto the back
     * stack here.
     */
    fun finishWithResult(track: SocialRegistrationTrack, domikResult: DomikResult) {
        domikRouter.onSocialResult(track, domikResult)
    }

    /**
     * Reached only through createAuthStepInfo when no choose-password step is required.
     */
    private fun createChooseLoginInfo(track: SocialRegistrationTrack): ShowFragmentInfo {
        return ShowFragmentInfo({ chooseLoginFragment(track) }, SocialRegChooseLoginFragment.TAG,
            true
        )
    }
}
