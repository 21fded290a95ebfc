package com.yandex.passport.api

import android.util.Log

/**
 * Интерфейс для логера
 *
 */
interface Logger {

    /**
     * Происходит вызов метода логирования
     * @param logLevel уровень события, задается [LogLevel]
     * @param tag тег события
     * @param message содержимое события
     */
    fun log(logLevel: LogLevel, tag: String, message: String)

    /**
     * Происходит вызов метода логирования
     * @param logLevel уровень события, задается [LogLevel]
     * @param tag тег события
     * @param message содержимое события
     * @param th обрабатываемое исключение
     */
    fun logWithThrowable(logLevel: LogLevel, tag: String, message: String, th: Throwable)

    /**
     * Включено ли логирование
     */
    val isEnabled: Boolean

    /**
     * Блок логирования по-умолчанию
     */
    object AndroidLogger : Logger {
        override fun log(logLevel: LogLevel, tag: String, message: String) {
            // Log.println has no overload that takes a throwable, so logWithThrowable picks the
            // Log method for each level instead.
            Log.println(logLevel.priority(), tag, message)
        }

        override fun logWithThrowable(logLevel: LogLevel, tag: String, message: String, th: Throwable) {
            // Each level maps to its Android counterpart, and ASSERT goes to Log.wtf.
            when (logLevel) {
                LogLevel.VERBOSE -> Log.v(tag, message, th)
                LogLevel.DEBUG -> Log.d(tag, message, th)
                LogLevel.INFO -> Log.i(tag, message, th)
                LogLevel.WARN -> Log.w(tag, message, th)
                LogLevel.ERROR -> Log.e(tag, message, th)
                LogLevel.ASSERT -> Log.wtf(tag, message, th)
            }
        }

        /**
         * Always reports enabled, so callers that check isEnabled log every message.
         */
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * Пустой блок логирования
     */
    object NoOpLogger : Logger {
        override fun log(logLevel: LogLevel, tag: String, message: String) {
            //do nothing
        }

        override fun logWithThrowable(logLevel: LogLevel, tag: String, message: String, th: Throwable) {
            //do nothing
        }

        /**
         * Reports enabled even though it discards every message, so callers that check isEnabled
         * still build their messages.
         */
        override val isEnabled: Boolean
            get() = true
    }

}
