/*
 * Builds the SMS code entry screen of the registration flow. It reports itself as the SMS code
 * entry screen, takes its view model from the domik component, and creates instances whose
 * arguments carry the auth response under a fixed key.
 */
package com.yandex.passport.internal.ui.domik.sms

import android.os.Bundle
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment
import java.util.concurrent.Callable

class SmsCodeEntryFragment : BaseDomikFragment<SmsViewModel, RegTrack>() {
    override val reporterScreen: DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.SMS_CODE_ENTRY

    override fun createViewModel(component: PassportProcessGlobalComponent): SmsViewModel {
        // The component parameter is unused; the view model comes from domikComponent.
        return domikComponent.newSmsViewModel();
    }

    companion object {
        val FRAGMENT_TAG: String = SmsCodeEntryFragment::class.java.canonicalName!!

        fun newInstance(regTrack: RegTrack, result: AuthResponse): SmsCodeEntryFragment {
            // baseNewInstance creates the fragment through the Callable with regTrack; it must
            // leave arguments set, because the next step asserts them non-null.
            val fragment = com.yandex.passport.internal.ui.domik.base.BaseDomikFragment.baseNewInstance(
                regTrack,
                Callable { SmsCodeEntryFragment() }
            ) as SmsCodeEntryFragment
            // The confirmation result is handed to the fragment through its arguments.
            val bundle: Bundle = fragment.arguments!!
            // Code reading the result back must use this same key.
            bundle.putParcelable("phone_confirmation_result", result)
            return fragment
        }
    }
}
