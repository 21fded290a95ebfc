/*
 * Collects actions posted by the UI into a shared flow that consumers read through flow().
 * postWish emits without suspending when it can, and otherwise emits from a coroutine tied to the
 * activity lifecycle. wireChallengeResult turns an awaited web result into a challenge action.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.common.web.WebCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import store.Source

/**
 * Accumulates wishes into [Flow].
 */
internal class BouncerWishSource(activity: ComponentActivity) : Source<BouncerAction2> {
    /**
     * There is no replay or extra buffer, so an action emitted while nobody collects is lost.
     */
    private val wishes = MutableSharedFlow<BouncerAction2>()

    private val scope = CoroutineScopes.fromLifecycle(activity.lifecycleScope)

    fun postWish(wish: BouncerAction2) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "new wish $wish")
        }
        // When tryEmit fails, a suspending emit waits for collectors instead of dropping the
        // action.
        if (!wishes.tryEmit(wish)) {
            scope.launch { wishes.emit(wish) }
        }
    }

    /**
     * Returns data unchanged so the caller can pass it on, while a coroutine awaits its result and
     * emits it with the uid. If the lifecycle scope ends first, nothing is emitted.
     */
    fun wireChallengeResult(uid: Uid, data: WebCase<Boolean>): WebCase<Boolean> =
        data.also {
            scope.launch {
                wishes.emit(BouncerAction2.OnChallengeResult(uid, data.result.await()))
            }
        }

    override fun flow(): Flow<BouncerAction2> = wishes.asSharedFlow()
}
