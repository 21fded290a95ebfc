package com.yandex.passport.api

/**
 * Набор флагов для отображения аккаунтов
 *
 */
interface AccountFlags {
    /**
     * Declared as a function, unlike the flag properties, so implementers override a function
     * here.
     */
    fun isManaged(): Boolean

    /**
     * @return является ли аккаунт заблокированным
     */
    val isLocked: Boolean

    /**
     * @return видны ли аккаунты
     */
    val isVisible: Boolean

    /**
     * @return разрешено ли логиниться под этим аккаунтом
     */
    val isEnabled: Boolean

    /**
     * @return показывать ли аккаунты как первичные
     */
    val isPrimary: Boolean
    /**
     * May return null.
     */
    fun name(): String?
}
