/*
 * Provides the SMS-code entry screen for logging in with an existing AuthTrack, bound to
 * AuthBySmsViewModel. The create factory builds it through the shared base factory and stores the
 * phone confirmation response in its arguments.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment
import java.util.concurrent.Callable

internal class AuthBySmsFragment : BaseDomikFragment<AuthBySmsViewModel, AuthTrack>() {

    override val reporterScreen = DomikStatefulReporter.Screen.AUTH_BY_SMS_CODE

    override fun createViewModel(component: PassportProcessGlobalComponent): AuthBySmsViewModel {
        return domikComponent.newAuthBySmsViewModel()
    }

    companion object {
        private val TAG = AuthBySmsFragment::class.java.canonicalName!!

        private fun createFragment() = AuthBySmsFragment()

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A fragment.
         */
        @JvmStatic
        fun create(authTrack: AuthTrack, result: AuthResponse): AuthBySmsFragment {
            // The Callable supplies the concrete fragment to baseNewInstance, and the result is
            // cast back so its arguments can be extended; the cast fails if another type is
            // returned.
            return (baseNewInstance(authTrack, Callable { createFragment() })
                    as AuthBySmsFragment).apply {
                // The !! throws if arguments were not set by the base factory, and readers must
                // use the exact "phone_confirmation_result" key.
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
