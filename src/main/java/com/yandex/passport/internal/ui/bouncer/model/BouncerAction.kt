/*
 * Lists every action the bouncer flow can express, each variant carrying only the data needed for
 * that step: loaded login properties, sorting and routing parameters, chosen accounts, results to
 * verify or report, screen states to show, and errors. The interface is sealed, so each variant is
 * declared here and a `when` over it can be exhaustive. Payload-free steps are singleton objects,
 * and all others are data classes compared by value.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.sloth.data.SlothParams

/**
 * Adding a variant makes every exhaustive `when` over this type fail to compile until it handles
 * the new case.
 */
sealed interface BouncerAction {

    /**
     * An object has one instance and no payload, so every Start is equal to every other.
     */
    object Start: BouncerAction

    data class LoadAccounts(val loginProperties: LoginProperties): BouncerAction

    data class SortAccounts(val bouncerParameters: BouncerParameters): BouncerAction

    data class Route(val bouncerParameters: BouncerParameters): BouncerAction

    data class AccountSelected(
        val masterAccount: MasterAccount,
        val badges: List<Badge>,
    ): BouncerAction

    data class ChildSelected(
        val childAccount: BouncerAccount.ChildAccount,
        val loginProperties: LoginProperties,
    ): BouncerAction

    data class ClientTokenRequired(val bouncerResult: BouncerResult.Success): BouncerAction

    data class VerifyResult(val bouncerResult: BouncerResult.Success): BouncerAction

    data class OnResult(val bouncerResult: BouncerResult): BouncerAction

    data class FinishRegistration(val bouncerResult: BouncerResult.Success, val isRelogin: Boolean): BouncerAction

    data class ShowRoundabout(val roundabout: BouncerState.Roundabout): BouncerAction

    data class StartSloth(val slothParams: SlothParams): BouncerAction

    data class ShowSloth(val sloth: BouncerState.Sloth): BouncerAction

    data class CheckConnection(val hideCLoseButton: Boolean): BouncerAction

    data class WaitConnection(val waitConnection: BouncerState.WaitConnection): BouncerAction

    data class Fallback(val fallback: BouncerState.Fallback): BouncerAction

    /**
     * The result code comes with an Intent that may be null, so handlers must cope with a result
     * that carries no data.
     */
    data class ProcessFallbackResult(val code: Int, val data: Intent?): BouncerAction

    data class ShowChallenge(val challenge: BouncerState.Challenge): BouncerAction

    data class DeletedAccountAuth(val uid: Uid): BouncerAction

    /**
     * Only properties is required. ShowMansion(props) equals ShowMansion(props, emptyList(), null,
     * true, true, true): no accounts, none selected, account change, relogin and back navigation
     * all allowed.
     */
    data class ShowMansion(
        val properties: LoginProperties,
        val masterAccounts: List<MasterAccount> = emptyList(),
        val selectedAccount: MasterAccount? = null,
        val isAccountChangeAllowed: Boolean = true,
        val isRelogin: Boolean = true,
        val canGoBack: Boolean = true,
    ): BouncerAction

    data class DeleteAccount(val accountToDelete: MasterAccount): BouncerAction

    /**
     * isCheckAgain defaults to false, so callers that omit it ask for the first check.
     */
    data class ChallengeRequired(
        val bouncerParameters: BouncerParameters,
        val uid: Uid,
        val isCheckAgain: Boolean = false
    ): BouncerAction

    data class ChallengeFinished(
        val bouncerParameters: BouncerParameters,
        val result: Boolean
    ): BouncerAction

    data class SetCurrentAccount(
        val successResult: BouncerResult.Success
    ): BouncerAction

    data class ProcessEvent(
        val event: BouncerRequest
    ): BouncerAction

    object Dismiss: BouncerAction

    /**
     * th takes part in data-class equality, and Throwable compares by identity, so two Errors with
     * the same texts but different exception instances are unequal.
     */
    data class Error(
        val tag: String,
        val description: String,
        val th: Throwable? = null,
    ): BouncerAction

    object Cancel: BouncerAction

    data class StorePhoneNumber(val number: String): BouncerAction

    /**
     * canGoBack defaults to true unless the caller turns it off.
     */
    data class Relogin(
        val uid: Uid,
        val canGoBack: Boolean = true,
        ): BouncerAction
}
