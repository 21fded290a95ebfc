package com.yandex.passport.api

import com.yandex.passport.internal.properties.AccountDisplayOptionsImpl

/**
 * Параметры для операций, которые видны пользователю.
 */
interface AuthProperties {
    /** Зарезервировано */
    val isCancellable: Boolean

    /** @return значение возвращаемой иконки
     */
    fun icon(): ImageResource

    /** @return способ отображения плашки
     */
    fun displayMode(): DisplayMode

    /**
     * @return Зарезервировано
     */
    val isTransparent: Boolean

    /**
     * Интерфейс для установки свойств.
     */
    interface Params : AuthProperties {

        companion object {
            /**
             * Создает экземпляр [Params].
             * @return новый билдер.
             */
            fun create(): Params {
                // The builder implements Params, which extends AuthProperties, so its values can
                // be read before build().
                return AccountDisplayOptionsImpl.Builder()
            }
        }

        /**
         * setIcon returns nothing, so settings on this builder cannot be chained.
         */
        fun build(): AuthProperties

        /**
         * Устанавливает свойство [ImageResource].
         * @param icon значение возвращаемой иконки
         */
        fun setIcon(icon: ImageResource)

    }
}
