package com.yandex.passport.internal.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import kotlinx.coroutines.launch

/**
 * Выполняет постановку подписок на пуши.
 *
 * @param context Контекст.
 * @param coroutineScopes Скоупы сопрограмм.
 * @param coroutineDispatchers Диспетчеры сопрограмм.
 * @param passportPushRegistrationUseCase Сценарий регистрации пушей.
 */
internal class SubscriptionEnqueuePerformer(
    private val context: Context,
    private val coroutineScopes: CoroutineScopes,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val passportPushRegistrationUseCase: PassportPushRegistrationUseCase
) {
    private fun enqueueJobIntent(intent: Intent) {
        // JobIntentService expects one fixed job id for a given service class across all
        // enqueueWork calls, so this constant must not vary.
        JobIntentService.enqueueWork(
            context,
            PassportPushRegistrationService::class.java,
            542961,
            intent
        )
    }

    /**
     * Ставит подписку в очередь.
     *
     * @param type Тип стратегии.
     * @param data Источник данных подписки.
     */
    fun enqueue(type: PushStrategy, data: PushIntentSource) {
        // Any other strategy enqueues nothing, and the request is dropped without notice.
        when (type) {
            PushStrategy.JOB_INTENT_SERVICE -> enqueueJobIntent(data.createIntent())
            PushStrategy.COROUTINE -> enqueueWithCoroutine(data)
            else -> {}
        }
    }

    private fun enqueueWithCoroutine(data: PushIntentSource) {
        // Runs on the app scope so the work outlives the caller; the result and any failure are
        // not reported back to enqueue.
        coroutineScopes.appScope.launch(coroutineDispatchers.background) {
            passportPushRegistrationUseCase.run(data.getRegistrationType())
        }
    }
}
