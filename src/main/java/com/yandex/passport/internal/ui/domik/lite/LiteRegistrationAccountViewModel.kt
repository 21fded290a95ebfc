/*
 * Reuses the identifier view model for lite registration. Every dependency is forwarded unchanged
 * to IdentifierViewModel, and the only change is the lite-registration hook. When that hook is
 * called, the auth track is converted to a LiteTrack and sent through the inherited
 * magicLinkInteraction. Results therefore come back through that interaction rather than as a
 * return value here.
 */
package com.yandex.passport.internal.ui.domik.lite

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

class LiteRegistrationAccountViewModel(
    domikLoginHelper: DomikLoginHelper,
    eventReporter: AnalyticsReporter,
    clientChooser: EnvironmentClientMap,
    flagRepository: CompositeFlagResolver,
    contextUtils: LocaleProvider,
    analyticsHelper: AnalyticsHelper,
    properties: PassportProperties,
    statefulReporter: DomikStatefulReporter,
    domikRouter: DomikRouter3,
    regRouter: DomikRouter2,
    authRouter: DomikRouter,
    authByCookieUseCase: AuthByCookieUseCase,
    requestSmsAuthUseCase: RequestSmsUseCase<AuthTrack>,
    requestSmsRegUseCase: RequestSmsUseCase<RegTrack>,
    startAuthorizationUseCase: StartAuthorizationUseCase,
) : IdentifierViewModel(
    domikLoginHelper,
    eventReporter,
    clientChooser,
    flagRepository,
    contextUtils,
    analyticsHelper,
    properties,
    statefulReporter,
    domikRouter,
    regRouter,
    authRouter,
    authByCookieUseCase,
    requestSmsAuthUseCase,
    requestSmsRegUseCase,
    startAuthorizationUseCase,
) {
    /**
     * Converts the track with LiteTrack.forTrack, turns auto-registration on and copies the auth
     * track's properties before starting the interaction. A track reaching this hook is always
     * registered automatically instead of asking the user again.
     */
    override fun onCanLiteRegister(authTrack: AuthTrack) {
        magicLinkInteraction.process(
            LiteTrack.forTrack(authTrack)
                .withAutoRegistration(true)
                .withProperties(authTrack.properties)
        )
    }
}
