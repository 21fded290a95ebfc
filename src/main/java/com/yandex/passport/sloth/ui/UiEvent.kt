package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.CommonUrl

/**
 * События от UI
 */
sealed interface UiEvent {

    object DismissEvent: UiEvent

    /**
     * Ошибка текущей авторизации
     */
    data class FailedCurrentAuth(val showMessage: Boolean): UiEvent

    /**
     * When runInNative is true, the handler sends SlothCancelled instead of a Failure event.
     */
    data class Fail(val runInNative: Boolean): UiEvent

    /**
     * Ошибка с кодом [code] по адресу [url]
     */
    data class Error(
        val code: Int,
        val url: CommonUrl
    ): UiEvent

    object CrashEvent: UiEvent
}
