/*
 * Builds the view model for the username step of social registration. It registers a
 * SocialLoginsInteraction that receives the injected client map, the base error mapper and the
 * login suggestions request. The interaction also gets a callback that records a login-skip event
 * and then sends the given fragment onward through the social registration router.
 */
package com.yandex.passport.internal.ui.domik.social.username

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.LoginSkipEvent
import com.yandex.passport.internal.interaction.SocialLoginsInteraction
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter

internal class SocialUsernameViewModel(
    loginSuggestionsRequest: LoginSuggestionsRequest,
    clientChooser: EnvironmentClientMap,
    socialRegRouter: SocialRegRouter,
    statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel() {
    /**
     * Wrapped in register so the base view model holds the interaction. The callback lambda
     * captures the reporter and the router because the constructor does not keep them as fields.
     */
    val suggestionsInteraction = register(
        SocialLoginsInteraction(
            clientChooser,
            errorMapper,
            { fragment: SocialDomikFragment -> this.reportAndRoute(statefulReporter, socialRegRouter, fragment) },
            loginSuggestionsRequest
        )
    )

    /**
     * Runs when the interaction invokes its callback. It reports the login skip first and only
     * then calls proceed on the router.
     */
    private fun reportAndRoute(
        statefulReporter: DomikStatefulReporter,
        socialRegRouter: SocialRegRouter,
        fragment: SocialDomikFragment
    ) {
        statefulReporter.reportLoginSkipEvent(LoginSkipEvent.login)
        socialRegRouter.proceed(fragment)
    }
}
