/*
 * Provides the SMS-code entry screen of the neo-phonish auth flow, a fragment bound to
 * NeoPhonishAuthViewModel and a RegTrack. Callers build it with create, which wraps the shared
 * base factory and stores the phone confirmation response in the fragment's arguments. getTag
 * returns the tag that goes with it.
 */
package com.yandex.passport.internal.ui.domik.sms.neophonishauth

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.RegTrack
import java.util.concurrent.Callable

internal class NeoPhonishAuthSmsFragment : BaseDomikFragment<NeoPhonishAuthViewModel, RegTrack>() {

    override val reporterScreen = DomikStatefulReporter.Screen.NEOPHONISH_AUTH_SMS_CODE_ENTRY

    override fun createViewModel(component: PassportProcessGlobalComponent): NeoPhonishAuthViewModel {
        return domikComponent.newNeoPhonishAuthViewModel()
    }

    companion object {
        private val TAG = NeoPhonishAuthSmsFragment::class.java.canonicalName!!

        private fun createFragment() = NeoPhonishAuthSmsFragment()

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A fragment.
         */
        @JvmStatic
        fun create(regTrack: RegTrack, result: AuthResponse): NeoPhonishAuthSmsFragment {
            // The Callable hands the concrete fragment to baseNewInstance, and the result is cast
            // back so apply can add to its arguments; the cast throws if another type comes back.
            return (baseNewInstance(regTrack, Callable { createFragment() })
                    as NeoPhonishAuthSmsFragment).apply {
                // The !! throws if baseNewInstance left arguments null, and any code that reads
                // the response back must use the same "phone_confirmation_result" key.
                arguments!!.putParcelable("phone_confirmation_result", result)
            }
        }

        /**
         * @return fragment tag
         */
        @JvmStatic
        fun getTag() = TAG
    }
}
