/*
 * Connects the account-deletion challenge screen to a DeleteForeverModel. createModel builds that
 * model through the process-wide DI component and keeps it. The screen then reads
 * DeleteForeverState values from observeState and sends DeleteForeverWish values through wish.
 * createModel must run before either call, because model is a lateinit field.
 */
package com.yandex.passport.internal.ui.challenge.delete

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.AuthResult2
import com.yandex.passport.internal.di.PassportDi.getPassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.ui.common.web.WebCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DeleteForeverViewModel : ChallengeViewModel() {

    private val passportProcessGlobalComponent: PassportProcessGlobalComponent = getPassportProcessGlobalComponent()

    private lateinit var model: DeleteForeverModel

    /**
     * Builds the model through the delete-forever builder with this view model wired in, and
     * stores the same instance in model before returning it.
     */
    override fun createModel(uid: Uid): ChallengeModel {
        val account = passportProcessGlobalComponent.accountsRetriever.accountsSnapshot
            .getAccount(uid)
        // An account missing from the snapshot is treated as needing the challenge, so an unknown
        // uid never skips it.
        val needChallenge = account?.isChallengeRequired ?: true
        return getPassportProcessGlobalComponent()
            .createDeleteForever()
            .uid(uid)
            .isChallengeNeeded(needChallenge)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
            .also { model = it }
    }

    internal fun observeState(): Flow<DeleteForeverState> = model.state

    /**
     * Each wish runs in its own coroutine in viewModelScope, so it stops when the view model is
     * cleared, and wishes sent in quick succession may interleave at suspension points.
     */
    internal fun wish(wish: DeleteForeverWish) {
        viewModelScope.launch { model.handleWish(wish) }
    }

    sealed interface DeleteForeverState {
        object IdleState : DeleteForeverState
        data class Result(val result: AuthResult2) : DeleteForeverState
        data class Web(val data: WebCase<Boolean>) : DeleteForeverState
        /**
         * Carries the uid to sign in again, along with its isPhonish flag.
         */
        data class Relogin(val uid: Uid, val isPhonish: Boolean) : DeleteForeverState
    }

    sealed interface DeleteForeverWish {
        object CloseWish : DeleteForeverWish
        object RetryWish : DeleteForeverWish
        object CancelWish : DeleteForeverWish
        object ConfirmWish : DeleteForeverWish
        /**
         * Hands the error from a failed re-login back to the model.
         */
        data class ReloginFailed(val th: Throwable) : DeleteForeverWish
    }

}
