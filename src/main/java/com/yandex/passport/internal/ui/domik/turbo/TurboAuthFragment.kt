/*
 * Shows the turbo auth screen. It inflates the layout chosen by the design provider and gets its
 * view model from the domik component. On first creation it starts that model with a track whose
 * login comes from the turbo auth params.
 */
package com.yandex.passport.internal.ui.domik.turbo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment

/** Turbo auth screen: starts the view model with the login taken from the turbo auth params. */
class TurboAuthFragment : BaseDomikFragment<TurboAuthViewModel, AuthTrack>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restoration savedInstanceState is non-null, so start is skipped and the flow is not
        // started again. The label wins over the title: label "a" and title "b" give login "a",
        // and a null label gives "b". If both are null, or the params are absent, withLogin
        // receives null.
        if (savedInstanceState == null) {
            viewModel.start(
                currentTrack.withLogin(
                    currentTrack.authProperties.turboAuthParams?.label
                        ?: currentTrack.authProperties.turboAuthParams?.title
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.getLayoutId(), container, false)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent) = domikComponent.newTurboAuthViewModel()

    override fun getReporterScreen(): DomikStatefulReporter.Screen = DomikStatefulReporter.Screen.TURBO_AUTH

    companion object {
        /**
         * The lambda provides the new instance, and the result of baseNewInstance is cast back to
         * TurboAuthFragment.
         */
        fun newInstance(track: AuthTrack): TurboAuthFragment =
            baseNewInstance(track) { TurboAuthFragment() } as TurboAuthFragment
    }

    /**
     * Every error code on this screen is reported as inline.
     */
    override fun isInlineError(errorCode: String): Boolean = true
}
