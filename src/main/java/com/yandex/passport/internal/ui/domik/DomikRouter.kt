/*
 * Turns authorisation steps into navigation: each public method builds a Screen and posts it to
 * commonViewModel.screenEvents. A Screen carries a lambda that creates the fragment, a tag, a
 * back-stack flag and optionally a transition, so each fragment is only built when its lambda
 * runs. The private create helpers fix those settings per screen. Paired show methods differ only
 * in whether a password screen is set as the parent before posting.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.base.Screen
import com.yandex.passport.internal.ui.domik.captcha.CaptchaFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.lite.AccountPullingFragment
import com.yandex.passport.internal.ui.domik.password.PasswordFragment
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsFragment
import com.yandex.passport.internal.ui.domik.totp.TotpFragment

class DomikRouter(private val commonViewModel: CommonViewModel) {

    /**
     * Posts the password screen with no error code, and addToBackStack is passed straight through
     * to the Screen.
     */
    fun showPasswordScreen(authTrack: AuthTrack, addToBackStack: Boolean = true) {
        commonViewModel.screenEvents.post(createPasswordSlide(authTrack, errorCode = null, addToBackStack = addToBackStack))
    }

    /**
     * Unlike showPasswordScreen, this error variant always goes on the back stack and uses
     * Transition.NONE.
     */
    fun showPasswordError(authTrack: AuthTrack, errorCode: ErrorCode) {
        commonViewModel.screenEvents.post(createPasswordErrorSlide(authTrack, errorCode))
    }

    /**
     * Posts the same captcha screen as showCaptchaSlide, but with a new password screen for the
     * same track set as its parent. setParent runs before post so that the posted Screen already
     * carries the parent.
     */
    fun showCaptchaForAuth(authTrack: AuthTrack, captchaUrl: String) {
        val screen = createCaptchaSlide(authTrack, captchaUrl)
        screen.setParent(createPasswordSlide(authTrack))
        commonViewModel.screenEvents.post(screen)
    }

    fun showCaptchaSlide(track: AuthTrack, captchaUrl: String) {
        commonViewModel.screenEvents.post(createCaptchaSlide(track, captchaUrl))
    }

    fun showLiteScreen(track: DomikScreen, addToBackStack: Boolean = true) {
        commonViewModel.screenEvents.post(createLiteSlide(track, addToBackStack))
    }

    /**
     * The identifier screen is rebuilt with the given error and is never added to the back stack.
     */
    fun showIdentifierError(authTrack: AuthTrack, eventError: ErrorCode) {
        commonViewModel.screenEvents.post(createIdentifierSlide(authTrack, eventError))
    }

    /**
     * This password screen may allow changing account, is not added to the back stack and always
     * starts without an error code.
     */
    fun showAccountChangingPassword(authTrack: AuthTrack, isAccountChangingAllowed: Boolean) {
        commonViewModel.screenEvents.post(createAccountChangingPasswordSlide(authTrack, isAccountChangingAllowed))
    }

    fun showTotpScreen(authTrack: AuthTrack) {
        commonViewModel.screenEvents.post(createTotpSlide(authTrack))
    }

    /**
     * Matches showTotpScreen plus a password-screen parent, in the same way showCaptchaForAuth
     * relates to showCaptchaSlide.
     */
    fun showTotp(authTrack: AuthTrack) {
        val screen = createTotpSlide(authTrack)
        screen.setParent(createPasswordSlide(authTrack))
        commonViewModel.screenEvents.post(screen)
    }

    /**
     * The TOTP screen is always added to the back stack and uses the default transition.
     */
    private fun createTotpSlide(authTrack: AuthTrack): Screen {
        return Screen(
            { TotpFragment.newInstance(authTrack) },
            TotpFragment.TAG,
            true
        )
    }

    fun showRegistrationDialog(authTrack: AuthTrack, result: AuthResponse, addToBackStack: Boolean) {
        commonViewModel.screenEvents.post(createRegistrationDialog(authTrack, result, addToBackStack))
    }

    /**
     * This Screen uses Transition.DIALOG, and the fragment receives the AuthResponse along with
     * the track.
     */
    private fun createRegistrationDialog(regTrack: AuthTrack, result: AuthResponse, addToBackStack: Boolean) =
        Screen({ AuthBySmsFragment.newInstance(regTrack, result) }, AuthBySmsFragment.tag(), addToBackStack, Screen.Transition.DIALOG)

    /**
     * Always added to the back stack with no transition animation.
     */
    private fun createCaptchaSlide(authTrack: AuthTrack, captchaUrl: String): Screen {
        return Screen({ CaptchaFragment.newInstance(authTrack, captchaUrl) }, CaptchaFragment.CANONICAL_NAME, true, Screen.Transition.NONE)
    }

    private fun createIdentifierSlide(authTrack: AuthTrack, eventError: ErrorCode?) =
        Screen({ IdentifierFragment.newInstance(authTrack, eventError) }, IdentifierFragment.tag(), false)

    private fun createLiteSlide(track: DomikScreen, addToBackStack: Boolean) =
        Screen({ AccountPullingFragment.newInstance(track) }, AccountPullingFragment.TAG, addToBackStack)

    /**
     * The defaults give an error-free password screen on the back stack. The parents built for
     * captcha and TOTP rely on these defaults, so changing them also changes those parents.
     */
    private fun createPasswordSlide(authTrack: AuthTrack, errorCode: ErrorCode? = null, addToBackStack: Boolean = true) =
        Screen(
            { PasswordFragment.newInstance(authTrack, userEnteredPassword = null, allowChangeAccount = false, errorCode = errorCode) },
            PasswordFragment.CLASS_NAME, addToBackStack
        )

    private fun createAccountChangingPasswordSlide(authTrack: AuthTrack, isAccountChangingAllowed: Boolean) =
        Screen({
            PasswordFragment.newInstance(
                authTrack,
                userEnteredPassword = null,
                allowChangeAccount = isAccountChangingAllowed,
                errorCode = null
            )
        }, PasswordFragment.CLASS_NAME, false)

    /**
     * Differs from createPasswordSlide only in its fixed back-stack flag of true and
     * Transition.NONE.
     */
    private fun createPasswordErrorSlide(authTrack: AuthTrack, errorCode: ErrorCode?) =
        Screen(
            { PasswordFragment.newInstance(authTrack, userEnteredPassword = null, allowChangeAccount = false, errorCode = errorCode) },
            PasswordFragment.CLASS_NAME, true, Screen.Transition.NONE
        )
}
