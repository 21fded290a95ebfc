/*
 * States published by SAML SSO sign-in: either the passport auth URI to open, or one failure
 * carrying a readable reason.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.net.Uri

internal sealed class SamlSsoAuthState {
    class AuthUri(val passportAuthUri: Uri) : SamlSsoAuthState()

    sealed class Failure(val reason: String) : SamlSsoAuthState()
    object TrackIdMissing : Failure("track id missing")
    object BrowserAuthFailed : Failure("browser auth failed")
    object PassportSideAuthFailed : Failure("passport side auth failed")
    class MalformedUrl(url: String) : Failure("$url malformed")
}
