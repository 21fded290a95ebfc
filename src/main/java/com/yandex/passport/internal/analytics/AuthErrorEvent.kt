/*
 * Enumerates fourteen AnalyticsEvent constants covering auth outcomes, challenges such as captcha
 * and TOTP, and registration and restore steps.
 */
package com.yandex.passport.internal.analytics

internal enum class AuthErrorEvent : AnalyticsEvent {
    authSuccess,
    captchaRequired,
    totpRequired,
    passwordWithError,
    registrationPhoneConfirmed,
    registrationSmsSent,
    registrationCallRequested,
    password,
    liteRegistration,
    magicLinkSent,
    social,
    phone,
    registration,
    restoreLogin
}
