/*
 * Lists the choices a user can make in the logout bottom sheet.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

internal enum class BottomSheetWish {
    COLLAPSE,
    CANCEL,
    LOGOUT_THIS_APP,
    LOGOUT_ALL_APPS,
    DELETE_ACCOUNT
}
