package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.url.UrlResult
import kotlinx.coroutines.launch

/**
 * Turns error parameters of a URL into a [UrlResult].
 */
internal class SlothErrorProcessor(
    private val reporter: EventReporter,
    private val eventSender: SlothEventSender,
    private val coroutineScope: SlothCoroutineScope,
) {

    fun process(url: CommonUrl): UrlResult {
        // The "errors" query parameter takes precedence; the fragment "error" is read only when
        // the query has no such parameter.
        val errorText = url.getQueryParam("errors") ?: url.getFragmentParam("error")
        reporter.report(SlothEvent2.ErrorEvent(errorText ?: "N/A"))

        // With no error text the list is empty, so nothing counts as wrong-way and the flow goes
        // on to cancel or show.
        val errors = errorText?.let(SlothError::parseList) ?: emptyList()

        // If error is wrong-way, process it silently
        when {
            errors.any { it.isWrongWay() } -> {
                // The result is sent asynchronously, so Ignored is returned before it is emitted.
                coroutineScope.launch { eventSender.sendResult(SlothErrors(errors)) }

                return UrlResult.Ignored
            }
        }

        // If error is already shown, we just cancel the flow
        val errorShownToUser = url.getBooleanParam("errorShownToUser", default = false)
        if (errorShownToUser) return UrlResult.Cancelled

        return UrlResult.ShowErrorAndClose(errorText)
    }
}
