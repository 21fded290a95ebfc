/*
 * Runs one push-subscription action chosen by the caller on the IO dispatcher, then records the
 * app version in preference storage. Each run resolves the subscription manager and passes it to
 * the Params value, whose execute picks the call to make. The version is written only after
 * execute returns, so if execute throws, the stored version stays as it was.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.storage.PreferenceStorage
import usecase.UseCase

/**
 * UseCase для регистрации и удаления уведомлений для аккаунтов.
 */
class PassportPushRegistrationUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
    private val pushSubscriptionManager: dagger.Lazy<GreatAgainPushSubscriptionManager>,
) : UseCase<PassportPushRegistrationUseCase.Params, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: Params) {
        // dagger.Lazy creates the manager on the first get and returns that same instance on later
        // calls.
        val manager = pushSubscriptionManager.get()
        params.execute(manager)

        // Запоминаем текущую версию, если сохранённая отличается.
        val appVersion = "7.37.6"
        // Writing only on a mismatch means repeated runs with the same version skip the storage
        // write.
        if (appVersion != preferenceStorage.version()) {
            preferenceStorage.setVersion(appVersion)
        }
    }

    /**
     * Each subclass maps to exactly one manager call; the two objects carry no data.
     */
    sealed class Params {

        internal abstract suspend fun execute(pushSubscriptionManager: PushSubscriptionManager)

        object Subscribe : Params() {
            override suspend fun execute(pushSubscriptionManager: PushSubscriptionManager) {
                pushSubscriptionManager.subscribe()
            }
        }

        object Resubscribe : Params() {
            override suspend fun execute(pushSubscriptionManager: PushSubscriptionManager) {
                pushSubscriptionManager.resubscribe()
            }
        }

        /**
         * Unlike Subscribe, this variant targets the single account it holds.
         */
        class SubscribeForAccount(private val masterAccount: MasterAccount) : Params() {
            override suspend fun execute(pushSubscriptionManager: PushSubscriptionManager) {
                pushSubscriptionManager.subscribe(masterAccount)
            }
        }
    }
}
