/*
 * Defines every action the bouncer can receive as a sealed interface: actions with no payload are
 * singleton objects, and actions that carry data are data classes, so a when over BouncerAction2
 * can be checked for exhaustiveness.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

sealed interface BouncerAction2 {
    object Back : BouncerAction2
    object Reset : BouncerAction2
    object Dismiss : BouncerAction2

    data class ActivityOpen(val loginProperties: LoginProperties) : BouncerAction2

    /**
     * The badges default to an empty list, so an account can be selected without passing any
     * badges.
     */
    data class SelectAccount(val selectedAccount: MasterAccount, val badges: List<Badge> = emptyList()) : BouncerAction2

    data class SelectChild(val selectedChild: BouncerAccount.ChildAccount, val loginProperties: LoginProperties) : BouncerAction2

    data class DeleteAccount(val accountToDelete: MasterAccount) : BouncerAction2

    data class OnChallengeResult(val uid: Uid, val result: Boolean) : BouncerAction2

    /**
     * The Int code and the Intent form an activity-style result pair, and the data may be null.
     */
    data class OnFallbackResult(val code: Int, val data: Intent?) : BouncerAction2

    object Retry : BouncerAction2
}
