/*
 * Reports authorization-screen analytics and carries session context between calls. Most report
 * methods build an event name from a Screen id and an Event id in reportWebAmEvent. That method
 * merges the per-call data with session fields (hash, sdk flag, conditions, origin, source) and
 * sends the result through AnalyticsTrackerWrapper. openScreen records the current screen, and the
 * methods without a screen argument report against it. reset starts a fresh session hash,
 * saveState and restoreState carry part of the context through a Bundle, and the lifecycle
 * callbacks register a session-hash enricher on the tracker.
 */
package com.yandex.passport.internal.analytics

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.UUID

/**
 * Reports domik screen events. Session context is kept in class members and can be
 * saved with [saveState] and restored with [restoreState].
 */
class DomikStatefulReporter(
    private val analyticsTrackerWrapper: AnalyticsTrackerWrapper
) : LifecycleObserver {
    /**
     * Each screenId becomes the middle segment of the event name. saveState stores a Screen by its
     * ordinal, so reordering or inserting constants changes which screen an already saved Bundle
     * restores to.
     */
    enum class Screen(val screenId: String) {
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),

        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),

        ACCOUNT_NOT_FOUND("account_not_found"),

        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),

        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),

        SUGGEST_ACCOUNT("accountsuggest"),

        TOTP("totp"),

        RELOGIN("relogin"),

        SOCIAL_REG_START("social.reg.start"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),

        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),

        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        LITE_ACCOUNT_INTRO("lite_account_intro"),
        LITE_ACCOUNT_REGISTRATION("lite_account_registration"),
        LITE_ACCOUNT_MESSAGE_SENT("lite_account_message_sent"),
        LITE_ACCOUNT_APPLINK_LANDING("lite_account_applink_landing"),
        LITE_REG_PHONE("lite_reg.phone"),
        LITE_REG_SMSCODE("lite_reg.smscode"),
        LITE_REG_USERNAME("lite_reg.username"),
        LITE_REG_PASSWORD("lite_reg.password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"),
        NEOPHONISH_LEGAL("neophonish_legal"),
        NEOPHONISH_AUTH_SMS_CODE_ENTRY("neophonish_auth_smscode"),
        TURBO_AUTH("turbo_auth"),
        SOCIAL("social"),
        NATIVE_TO_BROWSER_AUTH("native_to_browser_auth"),
        WEBAM("webam"),
        AUTH_VIA_QR("auth_via_qr"),
        SHOW_AUTH_CODE("show_auth_code"),
        SAML_SSO_AUTH("saml_sso_auth"),

        ACCOUNT_UPGRADE("saml_sso_auth")
    }

    /**
     * eventId is the final segment of the event name built in reportWebAmEvent, placed after the
     * screen id.
     */
    enum class Event(val eventId: String) {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),

        REGISTRATION("create_account"),
        FORGOT_LOGIN("forgot_login"),
        CHANGE_LOGIN("change_login"),

        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),

        ACCOUNT_SELECTED("choose_account"),
        ADD_ACCOUNT("add_account"),
        REMOVE_ACCOUNT("remove_account"),
        FORGOT_PASSWORD("forgot_password"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        EXISTING_SUGGESTION_SELECTED("select_account"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        SUCCESS_CHANGE_PASSWORD("success_change_password"),
        CANCEL_CHANGE_PASSWORD("cancel_change_password"),
        SMARTLOCK_IMPORT_SUCCESS("smartlock_import_success"),
        AUTH_MAGIC_LINK_PRESSED("auth_magic_link_pressed"),
        AUTH_BY_SMS_CODE_BUTTON_PRESSED("auth_by_sms_code_button_pressed"),
        REGISTRATION_MAGIC_LINK_PRESSED("registration_magic_link_pressed"),
        SKIP("skip"),
        PORTAL_AUTH_CLICK("portal_auth_click"),
        USE_SMS_CLICK("use_sms_click"),
        WEBAM_SMS_RECEIVED("webam_sms_received");
    }

    /**
     * Set by openScreen and restoreState and cleared by reset. Methods without a screen argument
     * report against it, so their output depends on the last openScreen call.
     */
    private var currentScreen: Screen = Screen.NONE

    /**
     * These session values are added to every reportWebAmEvent call through withCommonParams.
     * reset leaves source and preferPhonishAuth untouched.
     */
    private var source: String? = null
    private var fromAuthSdk = false
    private var regOrigin: RegTrack.RegOrigin? = null
    private var preferPhonishAuth: Boolean = false
    private var conditionsMet = false

    /**
     * Generated by reset, so it is set right after construction. restoreState replaces it and
     * makes it null if the Bundle has no hash.
     */
    var sessionHash: String? = null
        private set

    /**
     * Kept as one stored lambda so the instance passed to unregister in onDestroy is the same one
     * passed to register in onCreate. It adds session_hash only while a hash exists, leaving the
     * key absent rather than null.
     */
    private val sessionHashEnricher: (MutableMap<String, String>) -> Unit = {
        sessionHash?.let { hash -> it["session_hash"] = hash }
    }

    /**
     * Adds the session-wide parameters to a copy of [data].
     */
    private fun withCommonParams(data: Map<String, String?>): Map<String, String?> {
        // Copying into a new HashMap leaves the caller's map untouched. The common keys are
        // written after the copy, so they overwrite any same-named keys in data. session_hash,
        // from, conditions_met and source are always present, possibly with null values, while
        // prefer_phonish_auth and reg_origin appear only when set. Example: fromAuthSdk false and
        // conditionsMet true give from=app and conditions_met=true.
        return HashMap(data).apply {
            this["session_hash"] = sessionHash
            this["from"] = if (fromAuthSdk) "sdk" else "app"
            this["conditions_met"] = if (conditionsMet) "true" else "false"

            if (preferPhonishAuth) {
                this["prefer_phonish_auth"] = "true"
            }

            regOrigin?.let { this["reg_origin"] = it.value }

            this["source"] = source
        }
    }

    private fun reportWebAmEvent(webScreen: Screen, webEvent: Event, data: Map<String, String?>) {
        // Example: Screen.PHONE_ENTRY with Event.OPEN_SCREEN yields
        // domik.reportWebAmEventphone.open, because the format string puts no separator between
        // the prefix and the screen id.
        val event = String.format(Locale.US, "domik.reportWebAmEvent%s.%s", webScreen.screenId, webEvent.eventId)
        analyticsTrackerWrapper.reportEvent(event, withCommonParams(data))
    }

    fun openScreen(screen: Screen, data: Map<String, String?> = emptyMap()) {
        // The screen is recorded before reporting so later currentScreen-based reports are
        // attributed to it. The data gets the common params here and again inside
        // reportWebAmEvent, where the second pass writes the same values.
        currentScreen = screen
        reportWebAmEvent(screen, Event.OPEN_SCREEN, withCommonParams(data))
    }

    fun reportScreenSuccess(screenSpecificParams: AnalyticsEvent?) {
        val params = HashMap<String, String?>()
        // A null event sends no message key. Otherwise the message is the event's toString, for
        // example smsSent for an AuthAnalyticsEvent constant.
        screenSpecificParams?.let {
            params["message"] = it.toString()
        }
        reportWebAmEvent(currentScreen, Event.SCREEN_SUCCESS, params)
    }

    fun reportSocialAuthStart(socialConfiguration: SocialConfiguration) {
        // Any configuration type other than SOCIAL counts as native when the provider name is
        // chosen.
        val isNative = socialConfiguration.type != SocialConfiguration.ConfigurationType.SOCIAL
        val providerName = SocialProviderNames.getProviderName(socialConfiguration.code, isNative)
        // Always attributed to the identifier screen, whatever currentScreen is.
        reportWebAmEvent(Screen.IDENTIFIER, Event.SOCIAL_AUTH_START, Collections.singletonMap("provider", providerName))
    }

    fun reportExternalActionAuth(screen: Screen) {
        val params = HashMap<String, String?>()
        // This call sends success=1, and reportExternalActionAuthError sends success=0 with a
        // stack trace. Both use the same EXTERNAL_ACTION_AUTH event, so the flag is what separates
        // the outcomes.
        params["success"] = "1"
        reportWebAmEvent(screen, Event.EXTERNAL_ACTION_AUTH, params)
    }


    fun reportSocialAuthSuccess(masterAccount: MasterAccount) {
        val params = HashMap<String, String?>()
        // Accounts without a social provider send the event with no provider key. The provider
        // name is looked up with native set to false.
        masterAccount.socialProvider?.let {
            val providerName = SocialProviderNames.getProviderName(it, false)
            params["provider"] = providerName
        }
        reportWebAmEvent(Screen.IDENTIFIER, Event.SOCIAL_AUTH_SUCCESS, params)
    }

    /**
     * Starts a new session: resets the screen, origin and flags and generates a new session hash.
     */
    fun reset() {
        // Does not touch source or preferPhonishAuth, so those carry over into the new session.
        currentScreen = Screen.NONE
        fromAuthSdk = false
        regOrigin = null
        sessionHash = UUID.randomUUID().toString()
        conditionsMet = false
    }

    fun restoreState(savedData: Bundle) {
        // Missing keys read back as null for the strings and false for from_auth_sdk.
        sessionHash = savedData.getString("session_hash")
        fromAuthSdk = savedData.getBoolean("from_auth_sdk")
        regOrigin = savedData.getSerializable("reg_origin") as RegTrack.RegOrigin?
        if (savedData.containsKey("current_screen")) {
            currentScreen = Screen.values()[savedData.getInt("current_screen")]
        }
        source = savedData.getString("source")
    }

    /**
     * Writes five keys: screen ordinal, session hash, sdk flag, origin and source. conditionsMet
     * and preferPhonishAuth are not stored.
     */
    fun saveState() = Bundle().apply {
        putInt("current_screen", currentScreen.ordinal)
        putString("session_hash", sessionHash)
        putBoolean("from_auth_sdk", fromAuthSdk)
        putSerializable("reg_origin", regOrigin)
        putString("source", source)
    }

    fun reportUnsubscribeMailingStatus(unsubscribeMailingStatus: UnsubscribeMailingStatus) {
        // Sent as AUTH_SUCCESS on the current screen. Only its parameter key tells it apart from
        // reportAuthSuccessRegistration.
        reportWebAmEvent(
            currentScreen,
            Event.AUTH_SUCCESS,
            mapOf(
                "unsubscribe_from_maillists" to unsubscribeMailingStatus.value
            )
        )
    }

    fun reportEventError(eventError: ErrorCode) {
        val params = HashMap<String, String?>()
        params["error_code"] = eventError.errorCode
        params["message"] = eventError.throwable.message
        // IOException failures send only the code and message. Any other throwable also adds its
        // full stack trace under error.
        if (eventError.throwable !is IOException) {
            params["error"] = Log.getStackTraceString(eventError.throwable)
        }
        // Goes straight to the tracker under a fixed ErrorEvent. None of the withCommonParams
        // fields are added, and the screen is not part of the event.
        analyticsTrackerWrapper.reportEvent(AnalyticsTrackerEvent.ErrorEvent.selfAppTrustedLoadInfoError, params)
    }

    fun reportExternalActionAuthError(screen: Screen, throwable: Throwable) {
        val params = HashMap<String, String?>()
        params["error"] = Log.getStackTraceString(throwable)
        params["success"] = "0"
        reportWebAmEvent(screen, Event.EXTERNAL_ACTION_AUTH, params)
    }

    fun reportAuthSuccessRegistration(newAccount: Boolean) {
        val params = HashMap<String, String?>()
        params["registration"] = newAccount.toString()
        reportWebAmEvent(currentScreen, Event.AUTH_SUCCESS, params)
    }

    /**
     * Fixed-screen helpers such as this one ignore currentScreen.
     */
    fun reportConfidentialClicked() = reportScreenEvent(Screen.PHONE_ENTRY, Event.CONFIDENTIAL_CLICKED)

    fun reportRegistrationClicked() = reportScreenEvent(Screen.IDENTIFIER, Event.REGISTRATION)

    fun reportRegistrationMagicLinkPressed() = reportWebAmEvent(currentScreen, Event.REGISTRATION_MAGIC_LINK_PRESSED, emptyMap())

    fun reportCloseScreen(screen: Screen) = reportScreenEvent(screen, Event.CLOSE_SCREEN)

    /**
     * Same as openScreen with no data, so it also changes currentScreen.
     */
    fun reportOpenScreen(screen: Screen) = openScreen(screen)

    fun reportResendSms() = reportScreenEvent(Screen.SMS_CODE_ENTRY, Event.RESEND_SMS)

    fun reportSkip(screen: Screen) = reportWebAmEvent(screen, Event.SKIP, emptyMap())

    fun reportSmartlockImportSuccess(screen: Screen) = reportWebAmEvent(screen, Event.SMARTLOCK_IMPORT_SUCCESS, emptyMap())

    fun reportSmsRetrieverTriggered() {
        reportScreenEvent(Screen.SMS_CODE_ENTRY, Event.SMS_RETRIEVER_TRIGGERED)
    }

    fun reportSocialRegistrationSkip() = reportScreenEvent(currentScreen, Event.SOCIAL_REGISTRATION_SKIP)

    fun reportSuccessChangePassword(screen: Screen) = reportWebAmEvent(screen, Event.SUCCESS_CHANGE_PASSWORD, emptyMap())

    fun reportExistingSuggestionSelected() = reportScreenEvent(Screen.SUGGEST_ACCOUNT, Event.EXISTING_SUGGESTION_SELECTED)

    fun reportChangeLogin() = reportScreenEvent(Screen.PASSWORD_CREATION, Event.CHANGE_LOGIN)

    fun reportTaxiEulaClicked() = reportScreenEvent(Screen.PHONE_ENTRY, Event.TAXI_EULA_CLICKED)

    fun reportAuthMagicLinkPressed() = reportWebAmEvent(currentScreen, Event.AUTH_MAGIC_LINK_PRESSED, emptyMap())

    fun reportUseSmsClick() = reportScreenEvent(currentScreen, Event.USE_SMS_CLICK)

    /**
     * These setters change only in-memory state, and the new values apply to events reported
     * afterwards.
     */
    fun setSource(source: String?) {
        this.source = source
    }

    fun setFromAuthSdk(fromAuthSdk: Boolean) {
        this.fromAuthSdk = fromAuthSdk
    }

    fun setPreferPhonishAuth(preferPhonishAuth: Boolean) {
        this.preferPhonishAuth = preferPhonishAuth
    }

    fun setRegOrigin(regOrigin: RegTrack.RegOrigin?) {
        this.regOrigin = regOrigin
    }

    fun setConditionsMet(conditionsMet: Boolean) {
        this.conditionsMet = conditionsMet
    }

    fun reportAuthBySmsCodeButtonPressed() = reportWebAmEvent(currentScreen, Event.AUTH_BY_SMS_CODE_BUTTON_PRESSED, emptyMap())

    fun reportBackPressed(screen: Screen) = reportScreenEvent(screen, Event.BACK_PRESSED)

    fun reportCancelChangePassword(screen: Screen) = reportWebAmEvent(screen, Event.CANCEL_CHANGE_PASSWORD, emptyMap())

    fun reportExternalActionAuthCancel(screen: Screen) = reportScreenEvent(screen, Event.EXTERNAL_ACTION_AUTH_CANCEL)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // onDestroy removes this same lambda instance again.
        analyticsTrackerWrapper.register(sessionHashEnricher)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analyticsTrackerWrapper.unregister(sessionHashEnricher)
    }

    fun reportEulaClicked() = reportScreenEvent(Screen.PHONE_ENTRY, Event.EULA_CLICKED)

    /**
     * The parameter shadows the currentScreen field, so the screen passed in is used. Callers that
     * pass the field report against the last opened screen.
     */
    fun reportScreenEvent(currentScreen: Screen, event: Event) =
        reportWebAmEvent(currentScreen, event, emptyMap())

    fun reportForgotLogin() = reportScreenEvent(Screen.IDENTIFIER, Event.FORGOT_LOGIN)

    fun reportForgotPassword() = reportScreenEvent(Screen.PASSWORD_ENTRY, Event.FORGOT_PASSWORD)

    fun reportMoneyEulaClicked() = reportScreenEvent(Screen.PHONE_ENTRY, Event.MONEY_EULA_CLICKED)

    fun reportNextPressed() = reportWebAmEvent(currentScreen, Event.NEXT_PRESSED, emptyMap())

    fun reportSuggestAccountRegistration() = reportScreenEvent(Screen.SUGGEST_ACCOUNT, Event.REGISTRATION)

    fun reportPortalAuthClick() = reportScreenEvent(currentScreen, Event.PORTAL_AUTH_CLICK)

    /**
     * Placed after all property initializers, so reset runs on initialized fields and the reporter
     * starts with a session hash.
     */
    init {
        reset()
    }
}
