/*
 * Shows the app-link landing screen with the host app's icon. On view creation it immediately puts
 * the view model's poll interaction into its loading state and starts polling the magic-link
 * status for the current track. Poll results are handled by the view model's callbacks, not by
 * this fragment.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.util.appIcon
import java.util.concurrent.Callable

internal class AppLinkLandingFragment : BaseDomikFragment<LiteAccountPullingViewModel, LiteTrack>() {

    companion object {
        @JvmField
        val TAG: String = AppLinkLandingFragment::class.java.canonicalName!!

        fun newInstance(track: LiteTrack): AppLinkLandingFragment {
            return BaseDomikFragment.baseNewInstance(track, Callable { AppLinkLandingFragment() }) as AppLinkLandingFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(domikComponent.domikDesignProvider.appLinkLandingLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.passport_application_icon).setImageDrawable(requireContext().appIcon)

        // startLoading is called before startPolling, so the loading state is set before the first
        // poll begins.
        viewModel.loginInteractor.startLoading()
        viewModel.loginInteractor.startPolling(currentTrack)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): LiteAccountPullingViewModel {
        return domikComponent.newLiteAccountPullingViewModel()
    }

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.LITE_ACCOUNT_APPLINK_LANDING

    /**
     * No error code is ever shown inline on this screen.
     */
    override fun isInlineError(errorCode: String) = false
}
