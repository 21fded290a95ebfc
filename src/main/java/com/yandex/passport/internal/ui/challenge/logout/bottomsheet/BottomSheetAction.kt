/*
 * Sealed set of logout bottom-sheet actions, so a when can cover all four: show buttons by two
 * visibility flags, dismiss, log out with properties and behaviour, or delete.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour

internal sealed interface BottomSheetAction {
    data class ShowButtons(val showYandex: Boolean, val showDelete: Boolean): BottomSheetAction
    object Dismiss : BottomSheetAction
    data class Logout(val properties: LogoutProperties, val behaviour: LogoutBehaviour) : BottomSheetAction
    data class Delete(val properties: LogoutProperties) : BottomSheetAction
}
