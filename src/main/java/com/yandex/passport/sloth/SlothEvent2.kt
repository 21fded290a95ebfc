/*
 * Defines the fixed set of analytics events for a Sloth session. Each subtype picks an EventType
 * and flattens its constructor arguments into a string-to-string params map, which EventReporter
 * logs and passes to its delegate. Events without data are objects with empty params. SSL errors
 * are reduced to a URL cut down to scheme, authority and path, plus the primary error code and the
 * certificate text.
 */
package com.yandex.passport.sloth

import android.net.Uri
import android.net.http.SslError
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.Mode
import com.yandex.passport.sloth.data.RegistrationType
import com.yandex.passport.sloth.ui.SlothUiEvent
import com.yandex.passport.sloth.url.UrlResult

/**
 * type names the event and params carries its string data, so reporters need no knowledge of the
 * concrete subtypes.
 */
sealed class SlothEvent2(
    val type: EventType,
    val params: Map<String, String> = emptyMap()
) {

    /**
     * Mode and registration type are stored as their toString() text.
     */
    class ActivatedEvent(private val mode: Mode, private val regType: RegistrationType) : SlothEvent2(EventType.ACTIVATED, mapOf("mode" to mode.toString(), "reg_type" to regType.toString()))

    /**
     * A null analyticsFrom is stored as an empty string, so every params value stays non-null.
     */
    class SuccessEvent(private val analyticsFrom: String?) : SlothEvent2(EventType.SUCCESS, mapOf("analytics_from" to (analyticsFrom ?: "")))

    object CanceledEvent : SlothEvent2(EventType.CANCELED)

    class ErrorEvent(private val message: String) : SlothEvent2(EventType.ERROR, mapOf("error" to message))

    class FallbackEvent(private val reason: String) : SlothEvent2(EventType.FALLBACK, mapOf("reason" to reason))

    class MessageReceivedEvent(private val message: String) : SlothEvent2(EventType.MESSAGE_RECEIVED, mapOf("message" to message))

    class MessageSentEvent(private val message: String) : SlothEvent2(EventType.MESSAGE_SENT, mapOf("message" to message))

    object SmsReceivedEvent : SlothEvent2(EventType.SMS_RECEIVED)

    object CookieFetchSucceededEvent : SlothEvent2(EventType.COOKIE_FETCH_SUCCEEDED)

    object CookieFetchFailedEvent : SlothEvent2(EventType.COOKIE_FETCH_FAILED)

    class SmartlockFailEvent(private val message: String) : SlothEvent2(EventType.SMARTLOCK_FAIL, mapOf("error" to message))

    class SocialAuthStartedEvent(private val socialConfiguration: String) : SlothEvent2(EventType.SOCIAL_AUTH_STARTED, mapOf("socialConfiguration" to socialConfiguration))

    /**
     * The action is recorded only through its toString(), so its fields appear only as far as that
     * text shows them.
     */
    class SessionStartEvent(private val variant: AuthAction) : SlothEvent2(EventType.SESSION_START, mapOf("variant" to variant.toString()))

    object SessionCloseEvent : SlothEvent2(EventType.SESSION_CLOSE)

    class EventSenderEvent(eventData: String) : SlothEvent2(EventType.EVENT_SENDER, mapOf("eventData" to eventData))

    class NavigateUrlEvent(url: String) : SlothEvent2(EventType.NAVIGATE_URL, mapOf("url" to url))

    class CheckUrlEvent(url: String, result: UrlResult) : SlothEvent2(EventType.CHECK_URL, mapOf("url" to url, "result" to result.toString()))

    class UiEvent(event: SlothUiEvent) : SlothEvent2(EventType.UI_EVENT, mapOf("ui_event" to event.toString()))

    /**
     * extraParams is added after ui_error, so an extra key named ui_error replaces the
     * description.
     */
    class UiErrorEvent(errorDescription: String, extraParams: Map<String, String>) : SlothEvent2(EventType.UI_ERROR, mapOf("ui_error" to errorDescription) + extraParams)

    class UiWishEvent(wishData: String) : SlothEvent2(EventType.UI_WISH, mapOf("ui_wish" to wishData))

    class UiStateChangeEvent(from: String, to: String) : SlothEvent2(EventType.UI_STATE_CHANGE, mapOf("from" to from, "to" to to))

    // The helper is a member extension, so an existing instance serves as its receiver here.
    class SslErrorEvent(sslError: SslError) : SlothEvent2(EventType.SSL_ERROR, with(SmsReceivedEvent) { sslError.describeSslError() })

    /**
     * eventName is the string that identifies each event type; SMARTLOCK_FAIL follows a different
     * naming pattern from the webam_ and sloth_ entries.
     */
    enum class EventType(val eventName: String) {
        ACTIVATED("webam_activated"),
        SUCCESS("webam_success"),
        CANCELED("webam_canceled"),
        ERROR("webam_error"),
        FALLBACK("webam_fallback"),
        MESSAGE_RECEIVED("webam_message_received"),
        MESSAGE_SENT("webam_message_sent"),
        SMS_RECEIVED("webam_sms_received"),
        COOKIE_FETCH_SUCCEEDED("webam_cookie_fetch_succeeded"),
        COOKIE_FETCH_FAILED("webam_cookie_fetch_failed"),
        SOCIAL_AUTH_STARTED("webam_social_auth_started"),
        SESSION_START("sloth_session_start"),
        SESSION_CLOSE("sloth_session_close"),
        EVENT_SENDER("sloth_event_sender"),
        NAVIGATE_URL("sloth_navigate_url"),
        CHECK_URL("sloth_check_url"),
        UI_EVENT("sloth_ui_event"),
        UI_ERROR("sloth_ui_error"),
        UI_WISH("sloth_ui_wish"),
        UI_STATE_CHANGE("sloth_ui_state_change"),
        SSL_ERROR("sloth_ssl_error"),
        SMARTLOCK_FAIL("auth.smartlock.save_fail");

    }

    fun SslError.describeSslError(): Map<String, String> {
        var safeUrl = ""
        val uri = Uri.parse(this.url)
        // If formatting throws, safe_url stays empty and the other fields are still reported.
        try {
            // The array is spread into String.format's vararg, filling the three %s slots in
            // order.
            val objArr = arrayOfNulls<Any>(3)
            objArr[0] = uri.scheme ?: ""
            objArr[1] = uri.authority ?: ""
            objArr[2] = uri.path ?: ""
            safeUrl = String.format("%s://%s%s", *objArr)
        } catch (e: Exception) {
            // ignore
        }
        // primaryError is the integer SslError code written as decimal text, and the certificate
        // is rendered with its toString().
        return mapOf("primary_error" to this.primaryError.toString(), "safe_url" to safeUrl, "certificate" to this.certificate.toString())
    }
}
