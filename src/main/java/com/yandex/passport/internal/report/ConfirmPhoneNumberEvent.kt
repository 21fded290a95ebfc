/*
 * Declares the confirm_phone_number report scope with two child scopes, success and cancelled,
 * parented to it.
 */
package com.yandex.passport.internal.report

internal object ConfirmPhoneNumberEvent : ReportScope(value = "confirm_phone_number") {
    object ConfirmPhoneNumberSuccessEvent :
        ReportScope(ConfirmPhoneNumberEvent, "success")
    object ConfirmPhoneNumberCancelledEvent :
        ReportScope(ConfirmPhoneNumberEvent, "cancelled")
}
