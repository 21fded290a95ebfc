package com.yandex.passport.api

import com.yandex.passport.internal.entities.AccountFilterImpl
import java.util.EnumSet

/**
 * Фильтр списка аккаунтов. Используйте [AccountFilterBuilder] для создания
 *
 */
interface AccountFilter {
    /**
     * Возвращает основное окружение аккаунтов.
     */
    fun primaryEnvironment(): Environment

    /**
     * Возвращает окружение второстепенных аккаунтов.
     */
    fun secondaryEnvironment(): Environment?

    /**
     * Возвращает набор допустимых типов аккаунтов.
     */
    fun accountTypes(): EnumSet<AccountType>

    /**
     * Partitions the accounts must belong to; see [PartitionSet.includes] for the rule that one
     * shared partition is enough.
     */
    fun partitions(): PartitionSet

    /**
     * Интерфейс создания объекта фильтра коллекции аккаунтов
     */
    interface AccountFilterBuilder : AccountFilter {

        /**
         * Changes this builder in place and returns nothing, so unlike the with* methods it cannot
         * be chained.
         */
        fun updatePrimaryEnvironment(environment: Environment)

        /**
         * Changes this builder in place, like updatePrimaryEnvironment.
         */
        fun updateSecondaryEnvironment(environment: Environment)

        /**
         * Собирает конфигурацию из указанной через методы [withAccountTypes] и [withPrimaryEnvironment] информации.
         *
         * @return Неизменяемый экземпляр [AccountFilter].
         */
        fun build(): AccountFilter

        /**
         * Устанавливает разрешенные типы аккаунта.
         *
         * @param types типы аккаунта в список разрешенных при поиске аккаунтов
         * @return Ссылка на этот билдер.
         */
        fun withAccountTypes(vararg types: AccountType?): AccountFilterBuilder

        /**
         * Устанавливает окружение аккаунтов по-умолчанию.
         *
         * @param primaryEnvironment Окружение.
         * @return Ссылка на этот билдер.
         */
        fun withPrimaryEnvironment(primaryEnvironment: Environment): AccountFilterBuilder

        /**
         * Устанавливает настройки фильтра в стандартном варианте.
         *
         * @return Ссылка на этот билдер.
         */
        fun withDefaults(): AccountFilterBuilder

        /**
         * Partitions are passed as plain strings, not as Partition objects.
         */
        fun withPartitions(vararg partitionStrings: String): AccountFilterBuilder

        companion object {
            /**
             * Создание пустого [AccountFilterBuilder], позволяющего устанавливать и изменять параметры фильтрации
             *
             * @return Экземпляр [AccountFilterBuilder].
             */
            fun create(): AccountFilterBuilder {
                // Callers get the implementation class only through the builder interface.
                return AccountFilterImpl.Builder()
            }
        }

    }
}
