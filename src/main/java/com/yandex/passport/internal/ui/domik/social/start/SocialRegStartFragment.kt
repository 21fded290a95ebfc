/*
 * Hosts the first screen of social registration. It inflates a layout chosen by the domik design
 * provider, tints its progress bar and, once the view exists, asks its view model to start
 * registration for the current track. The view model comes from the domik component, not from the
 * component passed in, and every error code is shown inline.
 */
package com.yandex.passport.internal.ui.domik.social.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.R
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.legacy.ViewUtils
import java.util.concurrent.Callable

class SocialRegStartFragment : BaseDomikFragment<SocialRegStartViewModel, SocialDomikFragment>() {

    companion object {
        @JvmField
        val TAG: String = SocialRegStartFragment::class.java.canonicalName!!

        /**
         * Builds the fragment through the base factory, which receives the track. The cast holds
         * because the Callable always creates a SocialRegStartFragment.
         */
        fun newInstance(regTrack: SocialDomikFragment): SocialRegStartFragment =
            baseNewInstance(regTrack, Callable { SocialRegStartFragment() }) as SocialRegStartFragment
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): SocialRegStartViewModel {
        return domikComponent.newSocialRegStartViewModle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(domikComponent.domikDesignProvider.socialRegStartLayout, container, false)
    }

    override val screen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.SOCIAL_REG_START

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setProgressTint(requireContext(), view.findViewById(R.id.progress),
                R.color.passport_progress_bar)
        // Registration starts on every view creation, after the base setup. The cast assumes the
        // current track is a social one.
        viewModel.start(currentTrack as SocialDomikFragment)
    }

    override fun isInlineError(errorCode: String): Boolean {
        return true
    }

}
