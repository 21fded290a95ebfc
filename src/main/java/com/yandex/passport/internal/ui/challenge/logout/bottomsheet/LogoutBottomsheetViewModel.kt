/*
 * Decides which logout options a bottom sheet shows and turns the user's choices into actions.
 * start saves the properties and, after a delay, emits either ShowButtons or a direct Logout.
 * onWish then maps each BottomSheetWish to Dismiss, Logout or Delete, using the properties that
 * start saved. Every action goes through one replayed shared flow that the UI collects.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import time.Duration

internal class LogoutBottomsheetViewModel : ViewModel() {

    /**
     * A replay of one lets a collector that subscribes late, such as after its view is recreated,
     * still get the latest action.
     */
    private val wishes = MutableSharedFlow<BottomSheetAction>(replay = 1, extraBufferCapacity = 0)
    private val component: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
    /**
     * Only start sets this, and onWish reads it, so start must run first or the launched coroutine
     * fails on the uninitialized property.
     */
    private lateinit var currentProperties: LogoutProperties

    val actions: SharedFlow<BottomSheetAction>
        get() = wishes

    private suspend fun emitLogoutEvent(properties: LogoutProperties) {
        // Without both on-device logout and the options feature there is nothing to choose, so the
        // else branch logs out this app at once, just as LOGOUT_THIS_APP does.
        if (properties.isAbleToLogoutOnDevice && component.features.logoutOptionsFeature().isEnabled()) {
            // The account lookup in isSpecialAccount runs before the delete feature check, so a
            // uid with no master account throws AccountNotFoundException here.
            wishes.emit(
                BottomSheetAction.ShowButtons(
                    !properties.isWhiteLabel,
                    !isSpecialAccount(properties) && component.features.deleteAccountFeature().isEnabled()
                )
            )
        } else {
            wishes.emit(BottomSheetAction.Logout(properties, LogoutBehaviour.DROP_CLIENT_TOKEN))
        }
    }

    fun start(properties: LogoutProperties) {
        currentProperties = properties
        viewModelScope.launch {
            delay(Duration(0, 0, 0, 20).millis)
            emitLogoutEvent(properties)
        }
    }

    fun onWish(wish: BottomSheetWish) {
        when (wish) {
            BottomSheetWish.COLLAPSE,
            BottomSheetWish.CANCEL -> viewModelScope.launch { wishes.emit(BottomSheetAction.Dismiss) }
            BottomSheetWish.LOGOUT_THIS_APP -> viewModelScope.launch { wishes.emit(BottomSheetAction.Logout(currentProperties, LogoutBehaviour.DROP_CLIENT_TOKEN)) }
            BottomSheetWish.LOGOUT_ALL_APPS -> viewModelScope.launch { wishes.emit(BottomSheetAction.Logout(currentProperties, LogoutBehaviour.DROP_X_TOKEN)) }
            BottomSheetWish.DELETE_ACCOUNT -> viewModelScope.launch { wishes.emit(BottomSheetAction.Delete(currentProperties)) }
        }
    }

    private fun masterAccount(uid: Uid): MasterAccount {
        return component.accountsRetriever.retrieve().findMasterAccount(uid) ?: throw AccountNotFoundException(uid)
    }

    // Accounts of these kinds never get the second button.
    private fun isSpecialAccount(properties: LogoutProperties) =
        masterAccount(properties.uid).isRestricted() || masterAccount(properties.uid).isExternal()
}
