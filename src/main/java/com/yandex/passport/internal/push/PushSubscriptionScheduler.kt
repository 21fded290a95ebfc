package com.yandex.passport.internal.push

import android.content.Context
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Планировщик подписок на пуш-уведомления.
 * Обрабатывает намерения подписаться на уведомления, отписаться от них
 * и подписаться на уведомления для конкретного аккаунта.
 *
 * @param context Контекст для работы с Android.
 * @param properties Свойства паспорта, определяющие наличие пушей.
 * @param permissionManager Менеджер прав доступа.
 * @param flagRepository Репозиторий флагов.
 * @param subscriptionEnqueuePerformer Исполнитель постановки подписок в очередь.
 */
internal class PushSubscriptionScheduler(
    private val context: Context,
    private val properties: PassportProperties,
    private val permissionManager: PermissionChecker,
    private val flagRepository: CompositeFlagResolver,
    private val subscriptionEnqueuePerformer: SubscriptionEnqueuePerformer,
) {
    /**
     * Планирует подписку на пуш-уведомления.
     *
     * @return Этот экземпляр [PushSubscriptionScheduler].
     *
     * @see [PassportProperties.isPushNotificationsEnabled]
     */
    fun enqueueSubscribe(): PushSubscriptionScheduler {
        // When push notifications are disabled in properties nothing is enqueued, but the call
        // still returns this so calls can be chained.
        if (properties.isPushNotificationsEnabled) {
            // The strategy is resolved from flags and permissions on every call, so a flag change
            // applies to the next enqueue.
            val params: PushStrategy = PushStrategy.factory.create(flagRepository, permissionManager)
            val source = PushIntentSource.StartIntentSource(context)
            subscriptionEnqueuePerformer.enqueue(params, source)
        }
        return this
    }

    /**
     * Планирует подписку на пуш-уведомления для конкретного аккаунта.
     *
     * @param masterAccount Основной аккаунт.
     */
    fun enqueueForAccount(masterAccount: MasterAccount) {
        // Unlike subscribe and unsubscribe, this path does not check isPushNotificationsEnabled
        // and always enqueues.
        val params = PushStrategy.factory.create(flagRepository, permissionManager)
        val source = PushIntentSource.AccountIntentSource(context, masterAccount)
        subscriptionEnqueuePerformer.enqueue(params, source)
    }

    /**
     * Планирует отписку от пуш-уведомлений.
     *
     * @return Этот экземпляр [PushSubscriptionScheduler].
     *
     * @see [PassportProperties.isPushNotificationsEnabled]
     */
    fun enqueueUnsubscribe(): PushSubscriptionScheduler {
        // Same guard as enqueueSubscribe: nothing is enqueued when pushes are disabled in
        // properties.
        if (properties.isPushNotificationsEnabled) {
            val params = PushStrategy.factory.create(flagRepository, permissionManager)
            val source = PushIntentSource.StopIntentSource(context)
            subscriptionEnqueuePerformer.enqueue(params, source)
        }
        return this
    }
}
