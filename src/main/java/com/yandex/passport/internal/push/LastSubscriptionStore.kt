package com.yandex.passport.internal.push

import com.yandex.passport.common.TimeSource
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.BadgesFeatureFlag
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.util.storage.PersistableMap
import com.yandex.passport.internal.util.storage.PersistableMapDelegate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import time.Duration

/**
 * Хранилище времени последней подписки на пуши.
 *
 * @param clock Источник времени.
 * @param period Период времени, в течение которого считается актуальной регистрация.
 */
internal open class LastSubscriptionStore private constructor(clock: TimeSource, period: Duration) {

    /**
     * Создаёт [LastSubscriptionStore] с периодом из настроек флагов.
     *
     * @param clock Источник времени.
     * @param flagsRepository Репозиторий флагов.
     */
    constructor(clock: TimeSource, flagsRepository: CompositeFlagResolver) : this(
            clock, Duration(days = flagsRepository.resolve(BadgesFeatureFlag.pushSubscriptionPeriod).toInt()))

    private val clock: TimeSource
    private val period: Duration

    /**
     * Keyed by the serialized uid, with the value a day count taken from the clock timestamp,
     * stored as UTF-8 JSON bytes.
     */
    private val lastSubscriptionsMap: PersistableMap<String, Long> by PersistableMapDelegate(
            { map: Map<String, Long> ->
                val stringValue = BackendJson.json.encodeToString(map)
                stringValue.toByteArray(Charsets.UTF_8)
            },
            { bytes: ByteArray ->
                val stringValue = String(bytes, Charsets.UTF_8)
                BackendJson.json.decodeFromString<Map<String, Long>>(stringValue)
            })

    init {
        this.clock = clock
        this.period = period
    }

    /**
     * Проверяет, пора ли переподписаться на пуши
     *
     * @param masterAccount аккаунт, для которого проверяем возможность переподписки
     */
    open fun isSubscriptionDue(masterAccount: MasterAccount): Boolean {
        // An account with no entry counts from Duration.ZERO, so it is due as soon as the clock is
        // at least one period past zero.
        val lastDayOfAccountSubscription =
                this.lastSubscriptionsMap.get(masterAccount.uid.toSerializedString())
                        ?.let { numberOfDays -> Duration(days = numberOfDays.toLong()) }
                        ?: Duration.ZERO

        // Day granularity: with the last save on day 100 and a period of 7, the next subscription
        // is due once the timestamp reaches day 107.
        val nextSubscription = lastDayOfAccountSubscription + period

        return this.clock.getTimestamp() >= nextSubscription
    }

    /**
     * Сохраняет дату последней подписки.
     *
     * @param masterAccount Основной аккаунт.
     */
    open fun saveLastSubscription(masterAccount: MasterAccount) {
        // Only the day is stored, so several saves on the same day leave the same value.
        this.lastSubscriptionsMap[masterAccount.uid.toSerializedString()] =
                this.clock.getTimestamp().toDays()
    }

    /**
     * Сохраняет время последней подписки.
     *
     * @param masterAccount Основной аккаунт.
     */
    open fun saveLastSubscriptionTime(masterAccount: MasterAccount) {
        // Writes the same day value as saveLastSubscription.
        this.lastSubscriptionsMap[masterAccount.uid.toSerializedString()] =
                this.clock.getTimestamp().toDays()
    }

    /**
     * Очищает информацию о последней подписке.
     *
     * @param uid Идентификатор аккаунта.
     */
    open fun clearLastSubscription(uid: Uid) {
        // After removal the account is treated as never subscribed, so the next isSubscriptionDue
        // check returns true.
        this.lastSubscriptionsMap.remove(uid.toSerializedString())
    }
}
