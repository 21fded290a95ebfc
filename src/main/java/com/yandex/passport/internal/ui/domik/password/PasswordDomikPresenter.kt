/*
 * Adapts the shared identifier flow for a password screen by overriding two inherited callbacks,
 * while every constructor dependency is forwarded unchanged and in the same order to
 * IdentifierViewModel. A password error keeps the user where they are and is only published as an
 * error event. A captcha demand is first recorded in analytics and then handed to the auth router,
 * which opens the captcha slide.
 */
package com.yandex.passport.internal.ui.domik.password

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.analytics.AuthResultEvent
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.RegRouter
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

/**
 * Keeps no state of its own: the fifteen parameters are plain constructor arguments, not
 * properties, so the overrides reach statefulReporter, authRouter and errorCodeEvent as members
 * inherited from the base class.
 */
internal class PasswordDomikPresenter(
    domikLoginHelper: DomikLoginHelper,
    eventReporter: AnalyticsReporter,
    clientChooser: EnvironmentClientMap,
    flagRepository: CompositeFlagResolver,
    contextUtils: LocaleProvider,
    analyticsHelper: AnalyticsHelper,
    properties: PassportProperties,
    statefulReporter: DomikStatefulReporter,
    domikRouter: DomikRouter,
    regRouter: RegRouter,
    authRouter: AuthRouter,
    authByCookieUseCase: AuthByCookieUseCase,
    requestSmsAuthUseCase: RequestSmsUseCase<AuthTrack>,
    requestSmsRegUseCase: RequestSmsUseCase<RegTrack>,
    startAuthorizationUseCase: StartAuthorizationUseCase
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
    startAuthorizationUseCase
) {

    /**
     * The track is not used and no navigation happens here; the code is only posted to
     * errorCodeEvent, so whatever observes that event decides how to show it.
     */
    override fun showPasswordWithError(authTrack: AuthTrack, errorCode: ErrorCode) {
        errorCodeEvent.postError(errorCode)
    }

    /**
     * hasCaptcha is ignored and the captcha slide opens whenever this is called, with the track
     * and URL passed through as given.
     */
    override fun showCaptcha(authTrack: AuthTrack, captchaUrl: String, hasCaptcha: Boolean) {
        // Reported before navigating, so the captchaRequired event is recorded even if the slide
        // that follows takes over the screen.
        statefulReporter.reportEvent(AuthResultEvent.captchaRequired)
        authRouter.showCaptchaSlide(authTrack, captchaUrl)
    }
}
