/*
 * Drives the magic-link step of the lite flow. It registers a RetpathInteraction and supplies its
 * two outcome callbacks. A success reports the sent link and routes to the lite screen. A failure
 * is mapped and posted to the shared errors stream.
 */
package com.yandex.passport.internal.ui.domik.lite

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.MagicLinkSentEvent
import com.yandex.passport.internal.interaction.RetpathInteraction
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

class LiteMagicLinkViewModel(
    clientChooser: EnvironmentClientMap,
    contextUtils: LocaleProvider,
    analyticsHelper: AnalyticsHelper,
    properties: PassportProperties,
    private val authRouter: DomikRouter,
    private val statefulReporter: DomikStatefulReporter,
) : BaseDomikViewModel() {
    /**
     * The interaction receives onSuccess and onError as method references, and other code reaches
     * it through this field.
     */
    val magicLinkInteraction: RetpathInteraction = register(
        RetpathInteraction(
            clientChooser,
            contextUtils,
            analyticsHelper,
            properties,
            ::onSuccess,
            ::onError
        )
    )

    private fun onSuccess(track: LiteTrack, response: Boolean) {
        statefulReporter.reportMagicLinkSent(MagicLinkSentEvent.magicLinkSent)
        authRouter.showLiteScreen(track)
    }

    private fun onError(track: LiteTrack, throwable: Throwable) {
        // A failure never navigates: the error mapper turns the throwable into a value that is
        // posted to errors for observers.
        errors.postValue(errorMapper.map(throwable))
    }
}
