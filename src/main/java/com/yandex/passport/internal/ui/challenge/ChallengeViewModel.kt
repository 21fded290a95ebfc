/*
 * Keeps one ChallengeModel per view model and hands out its state flow. The model is reused while
 * the requested uid matches. Otherwise the model is cleared and a fresh one is built through the
 * subclass's createModel.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.ViewModel
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.common.web.WebCase
import kotlinx.coroutines.flow.Flow
import logging.LogLevel
import logging.Logger

internal abstract class ChallengeViewModel : ViewModel() {

    private var model: ChallengeModel? = null

    fun observeState(uid: Uid): Flow<State> {
        model?.let {
            if (it.uid == uid) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "Old model reused")
                }
                return it.observe()
            }
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Uids not match: ${it.uid} != $uid")
            }
            // The mismatched model is cleared before its replacement is created and stored.
            it.clear()
        }

        val newModel = createModel(uid)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "New model created")
        }

        model = newModel

        // Start runs only for a newly created model, so a reused model is never started again.
        newModel.start()
        return newModel.observe()
    }

    protected abstract fun createModel(uid: Uid): ChallengeModel

    /**
     * Holds the values the observed flow carries: a web step, a final boolean result, or idle.
     */
    sealed interface State {
        data class Web(val data: WebCase<Boolean>) : State
        data class Result(val result: Boolean) : State
        object Idle : State
    }
}
