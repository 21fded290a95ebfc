/*
 * Decides which lite-registration screen comes next, or starts registration, from the requirements
 * in the track and from feature flags. routeNextStep checks phone, then login, then password. It
 * posts the first step that is needed and not yet done as a Screen to the common view model's
 * screen live data. If no step is pending, it hands the track to the registration interaction
 * instead. continueRegistration and resumeRegistration both run the same routing. The SMS screen
 * is reached only through showSmsCode, and finishing is delegated to DomikRouter3.
 */
package com.yandex.passport.internal.ui.domik.litereg

import androidx.fragment.app.Fragment
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.interaction.TrackRegistrationInteraction
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.network.response.NetworkRequirement
import com.yandex.passport.internal.ui.base.Screen
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.litereg.choosepassword.ChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneFragment
import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsFragment
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameFragment

/**
 * Holds no state of its own: every decision is made from the track passed in plus the flags
 * resolved at call time.
 */
class LiteRegRouter(
    private val commonViewModel: CommonViewModel,
    private val domikRouter: DomikRouter3,
    private val flagRepository: CompositeFlagResolver
) {

    /**
     * Each page builder passes a factory lambda rather than a built fragment, so the fragment is
     * created by whoever consumes the Screen, and its tag comes from the matching fragment class.
     */
    private fun choosePasswordPage(track: DomikScreen): Screen {
        return Screen(
            { createChoosePasswordFragment(track) },
            ChoosePasswordFragment.TAG,
            true
        )
    }

    private fun phonePage(track: DomikScreen): Screen {
        return Screen(
            { createPhoneFragment(track) },
            LiteRegPhoneFragment.tag(),
            true
        )
    }

    private fun smsPage(track: DomikScreen, result: AuthResponse): Screen {
        return Screen(
            { createSmsFragment(track, result) },
            LiteRegSmsFragment.tag(),
            true
        )
    }

    private fun usernamePage(track: DomikScreen): Screen {
        return Screen(
            { createUsernameFragment(track) },
            LiteRegUsernameFragment.tag(),
            true
        )
    }

    /**
     * A step counts as needed when it is REQUIRED, or when it is OPTIONAL and its feature flag
     * resolves true. Because && binds tighter than ||, the flag is only consulted for OPTIONAL.
     * For example, phone OPTIONAL with its flag off, login REQUIRED and loginChallenge null skips
     * the phone step and shows the username page.
     */
    fun routeNextStep(track: DomikScreen, registerLiteInteraction: TrackRegistrationInteraction) {
        // The !! throws if the track has no registrationRequirements, so callers must only route
        // tracks that carry them.
        val isPhoneRequired = track.registrationRequirements!!.phoneRequirement == NetworkRequirement.REQUIRED ||
                track.registrationRequirements.phoneRequirement == NetworkRequirement.OPTIONAL &&
                flagRepository.resolve(FeatureFlags2.phone())

        val isLoginRequired = track.registrationRequirements.loginRequirement == NetworkRequirement.REQUIRED ||
                track.registrationRequirements.loginRequirement == NetworkRequirement.OPTIONAL &&
                flagRepository.resolve(FeatureFlags2.login())

        val isPasswordRequired = track.registrationRequirements.passwordRequirement == NetworkRequirement.REQUIRED ||
                track.registrationRequirements.passwordRequirement == NetworkRequirement.OPTIONAL &&
                flagRepository.resolve(FeatureFlags2.password())

        // The branch order fixes the step order. A step is shown only while its challenge on the
        // track is still null; once every needed challenge is set, registration starts.
        if (isPhoneRequired && track.phoneChallenge == null) {
            commonViewModel.screenLiveData().postValue(phonePage(track))
        } else if (isLoginRequired && track.loginChallenge == null) {
            commonViewModel.screenLiveData().postValue(usernamePage(track))
        } else if (isPasswordRequired && track.passwordChallenge == null) {
            commonViewModel.screenLiveData().postValue(choosePasswordPage(track))
        } else {
            registerLiteInteraction.startRegistration(track)
        }
    }

    private fun createChoosePasswordFragment(track: DomikScreen): Fragment {
        return ChoosePasswordFragment.newInstance(track)
    }

    private fun createPhoneFragment(track: DomikScreen): Fragment {
        return LiteRegPhoneFragment.newInstance(track)
    }

    private fun createSmsFragment(track: DomikScreen, result: AuthResponse): Fragment {
        return LiteRegSmsFragment.newInstance(track, result)
    }

    private fun createUsernameFragment(track: DomikScreen): Fragment {
        return LiteRegUsernameFragment.newInstance(track)
    }

    /**
     * Same routing as resumeRegistration; both simply re-evaluate the track from the start.
     */
    fun continueRegistration(track: DomikScreen, registerLiteInteraction: TrackRegistrationInteraction) {
        routeNextStep(track, registerLiteInteraction)
    }

    /**
     * Always allows cookie renewal when handing the finished registration to the main router.
     */
    fun finishRegistration(track: DomikScreen, domikResult: DomikResult) {
        domikRouter.finishRegistration(
            track,
            domikResult,
            allowRenewCookie = true
        )
    }

    /**
     * Not reachable from routeNextStep: the caller must already hold the AuthResponse that the SMS
     * screen needs.
     */
    fun showSmsCode(track: DomikScreen, result: AuthResponse) {
        commonViewModel.screenLiveData().postValue(smsPage(track, result))
    }

    fun resumeRegistration(track: DomikScreen, registerLiteInteraction: TrackRegistrationInteraction) {
        routeNextStep(track, registerLiteInteraction)
    }
}
