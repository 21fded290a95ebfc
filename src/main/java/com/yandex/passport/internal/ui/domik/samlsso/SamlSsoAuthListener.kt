/*
 * Callback through which SAML SSO sign-in hands over the authorized master account and its
 * optional track.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.domik.AuthTrack

internal interface SamlSsoAuthListener {
    fun onAuthorized(track: AuthTrack?, masterAccount: MasterAccount)
}
