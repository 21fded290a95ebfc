/*
 * Defines the get_authorization_url report scope with three child scopes, started, success and
 * error, each using it as parent.
 */
package com.yandex.passport.internal.report

internal object AuthorizationUrlEvent : ReportScope(value = "get_authorization_url") {
    object AuthorizationUrlStartedEvent : ReportScope(AuthorizationUrlEvent, "started")
    object AuthorizationUrlSuccessEvent : ReportScope(AuthorizationUrlEvent, "success")
    object AuthorizationUrlErrorEvent : ReportScope(AuthorizationUrlEvent, "error")
}
