/*
 * Turns UI events into outcomes for the sloth flow. handleEvent sends each UiEvent to one private
 * handler, which ends the flow with a SlothCancelled result, emits a SlothEvent.Failure, or sends
 * an empty request. For crashes and failed current auth, the fallback flag from params decides
 * whether a FallbackEvent is reported and which path is taken. Every outcome is a suspending call
 * on the shared SlothEventSender.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothCancelled
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.data.SlothParams
import logging.Logger

/**
 * Обработчик событий для UI. Отсюда на UI приходят события и выкидываются ответы в EventSender
 */
internal class UiEventHandler(
    private val reporter: EventReporter,
    private val eventSender: SlothEventSender,
    private val params: SlothParams
) {

    /**
     * Краш: без запрета возврата в натив отправляем отмену, иначе - событие ошибки
     */
    private suspend fun onCrash(ignoreBackToNativeFallback: Boolean) {
        Logger.d { "onCrash $ignoreBackToNativeFallback"}
        when {
            // When fallback is allowed, it is reported as "crash" and the flow ends with a cancel
            // result.
            !ignoreBackToNativeFallback -> {
                reporter.report(SlothEvent2.FallbackEvent("crash"))
                eventSender.sendResult(SlothCancelled)
            }
            else -> {
                // This branch runs only when the flag is true, so the failure always has
                // showMessage = true and runInNative = true.
                eventSender.sendEvent(
                    SlothEvent.Failure(
                        showMessage = true,
                        runInNative = ignoreBackToNativeFallback
                    )
                )
            }
        }
    }

    /**
     * Ошибка: при runInNative отправляем отмену, иначе - событие ошибки
     */
    private suspend fun onFail(runInNative: Boolean) {
        Logger.d { "onFail $runInNative"}
        when {
            // true ends the flow with a cancel result; false becomes Failure(showMessage = true,
            // runInNative = false).
            runInNative -> eventSender.sendResult(SlothCancelled)
            else -> {
                eventSender.sendEvent(
                    SlothEvent.Failure(
                        showMessage = true,
                        runInNative = runInNative
                    )
                )
            }
        }
    }

    /**
     * Ошибка текущей авторизации
     */
    private suspend fun onFailedCurrentAuth(showMessage: Boolean, ignoreBackToNativeFallback: Boolean) {
        Logger.d { "onFailedCurrentAuth $ignoreBackToNativeFallback"}
        if (!ignoreBackToNativeFallback) {
            reporter.report(SlothEvent2.FallbackEvent("webam"))
        }

        // Sent for either flag value, with runInNative set to the flag; the "webam" fallback above
        // is reported only when the flag is false.
        eventSender.sendEvent(SlothEvent.Failure(showMessage, ignoreBackToNativeFallback))
    }

    /**
     * Закрытие: отправляем пустой запрос
     */
    private suspend fun onDismiss() {
        eventSender.sendRequest(SlothRequest.Empty)
    }

    /**
     * Обработчик событий от UI
     */
    suspend fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.CrashEvent -> {
                onCrash(params.fallback.isIgnoreBackToNativeFallback)
            }
            is UiEvent.DismissEvent -> onDismiss()
            is UiEvent.Fail -> onFail(event.runInNative)
            is UiEvent.FailedCurrentAuth -> {
                onFailedCurrentAuth(event.showMessage, params.fallback.isIgnoreBackToNativeFallback)
            }
            is UiEvent.Error -> {
                // The code and URL appear only in the reported error. The outcome is always
                // onFail(false), a Failure with showMessage = true and runInNative = false; for
                // example, code 404 on any URL gives the same result.
                reporter.reportError(Throwable("errorCode=${event.code} url=${event.url}"))
                onFail(false)
            }
        }
    }
}
