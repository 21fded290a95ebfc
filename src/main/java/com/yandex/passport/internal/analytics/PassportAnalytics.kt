/*
 * Defines the fixed set of analytics event names as singleton values grouped by area, plus one
 * helper that builds result parameters. Each nested class extends BaseEvent and adds its own
 * dot-separated prefix to the suffix passed to its constructor, so an event's full name is fixed
 * when it is built and is returned by toString. The values are created once, inside companion
 * objects. Most subclasses have private constructors, so callers can only use the values defined
 * here, but LocalEvent, AmSystemInfoEvent and SsoEvent can also be built from outside.
 * buildResultParams does not depend on any event type: it turns a success flag and optional error
 * text into a string map.
 */
package com.yandex.passport.internal.analytics

/**
 * Silences the inspection that suggests narrowing the visibility of the public members declared
 * below.
 */
@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
object PassportAnalytics {
    @JvmField
    val error: BaseEvent = object : BaseEvent("error") {}

    /**
     * Root of every event type: the name is stored once in event, and toString returns it
     * unchanged, so turning an event into a string gives exactly the name built by the subclass
     * constructor.
     */
    abstract class BaseEvent(val event: String) {
        override fun toString() = event
    }

    /**
     * The constructor prefixes its argument, so ErrorEvent("show_error") holds "error.show_error";
     * because the constructor is private, only the instances in this companion can exist.
     */
    class ErrorEvent private constructor(event: String) : BaseEvent("error.$event") {
        /**
         * All values in this companion are created together when ErrorEvent is first initialized,
         * so each name is one shared instance for the life of the process.
         */
        companion object {
            /**
             * An entry with no annotation and private visibility can be reached only inside this
             * companion.
             */
            private val releaseWithDebugLibrary = ErrorEvent("release_application_with_debug_library")
            @JvmStatic val signatureMismatch = ErrorEvent("application_signature_mismatch")
            @JvmStatic val signatureCheckingError = ErrorEvent("application_signature_checking_error")
            @JvmStatic val selfAppTrustedLoadInfoError = ErrorEvent("self_application_trusted_load_application_info_error")
            @JvmStatic val googleApiClientConnection = ErrorEvent("google_api_client_connection")
            @JvmStatic val daggerInit = ErrorEvent("dagger_init")
            @JvmStatic val releaseAppNotMinified = ErrorEvent("release_application_is_not_minified")
            @JvmStatic val runtimeConfigValidatorWarning = ErrorEvent("runtime_configuration_validator_warning")
            private val socialAuth = ErrorEvent("social_auth")
            @JvmStatic val reloginLegacyAccount = ErrorEvent("relogin_legacy_account")
            @JvmField val wrongDataInPassportApi = ErrorEvent("wrong_data_in_passport_api")
            @JvmField val passportJobIntentServiceDequeueWorkError = ErrorEvent("passport_job_intent_service_dequeue_work_error")
            @JvmField val passportGenericWorkItemCompleteError = ErrorEvent("passport_generic_work_item_complete_error")
            @JvmStatic val showUnknownError = ErrorEvent("show_unknown_error")
            @JvmStatic val webResourceLoadingError = ErrorEvent("web_resource_loading_error")
            @JvmStatic val webNetworkError = ErrorEvent("web_network_error")
            @JvmStatic val showError = ErrorEvent("show_error")
            @JvmField val throwIfInPassportProcessWarning = ErrorEvent("throw_if_in_passport_process_warning")
            @JvmStatic val backendTemporaryError = ErrorEvent("backend_temporary_error")
            @JvmStatic val revokeTokenFailed = ErrorEvent("revoke_token_failed")
            @JvmStatic val revokeTokenException = ErrorEvent("revoke_token_exception")
        }
    }

    /**
     * Builds the parameter map attached to a result event; it is independent of any BaseEvent and
     * keeps no state between calls.
     */
    @JvmStatic
    fun buildResultParams(isSuccess: Boolean, errorMessage: String?): Map<String, String> {
        // mutableMapOf keeps insertion order, so "success" always comes before "error" when the
        // map is iterated.
        return mutableMapOf<String, String>().apply {
            // Success is encoded as the strings "1" or "0", not "true" or "false"; consumers that
            // compare against these strings depend on this encoding.
            this["success"] = if (isSuccess) "1" else "0"
            // A null errorMessage leaves the "error" key out entirely, but an empty string is
            // still stored. For example, (false, "timeout") gives {success=0, error=timeout} and
            // (true, null) gives {success=1}.
            errorMessage?.let {
                this["error"] = it
            }
        }
    }

    /**
     * Core names carry the "core." prefix, so invalidate is reported as "core.invalidate".
     */
    class CoreEvent private constructor(event: String) : BaseEvent("core.$event") {
        companion object {
            @JvmStatic val invalidate = CoreEvent("invalidate")
            private val pinCreate = CoreEvent("pin_create")
            private val pinReset = CoreEvent("pin_reset")
            @JvmStatic val activation = CoreEvent("activation")
            @JvmField val getCodeByToken = CoreEvent("get_code_by_token")
            @JvmStatic val announcementSent = CoreEvent("announcement_sent")
            @JvmStatic val announcementReceived = CoreEvent("announcement_received")
            @JvmField val synchronization = CoreEvent("synchronization")
            @JvmField val stashUpdating = CoreEvent("stash_updating")

            /**
             * The entries from here down to accountRemoving share the "core." prefix; only
             * masterTokenRevoking is private and cannot be reached outside this companion.
             */
            private val masterTokenRevoking = CoreEvent("master_token_revoking")
            @JvmField val masterTokenRemoving = CoreEvent("master_token_removing")
            @JvmField val accountDowngrading = CoreEvent("account_downgrading")
            @JvmField val legacyExtraDataUidRemoving = CoreEvent("legacy_extra_data_uid_removing")
            @JvmField val accountRemoving = CoreEvent("account_removing")

            /**
             * accountsRestoration and accountsRestorationResult are separate names,
             * "core.accounts_restoration" and "core.accounts_restoration_result", so the two are
             * counted apart.
             */
            @JvmField val accountsRestoration = CoreEvent("accounts_restoration")
            @JvmStatic val invalidAuthenticator = CoreEvent("invalid_authenticator")
            @JvmStatic val accountCorrupted = CoreEvent("account_corrupted")
            @JvmStatic val accountsRetrieval = CoreEvent("accounts_retrieval")
            @JvmStatic val accountsRestorationResult = CoreEvent("accounts_restoration_result")
            @JvmStatic val accountsCountMismatchAfterRestoration = CoreEvent("accounts_count_mismatch_after_restoration")
            @JvmStatic val accountsCountMismatchInRetrieve = CoreEvent("accounts_count_mismatch_in_retrieve")
        }
    }

    /**
     * Auth names start with "auth.", so AuthEvent.cancel reports "auth.cancel".
     */
    class AuthEvent private constructor(event: String) : BaseEvent("auth.$event") {
        companion object {
            @JvmStatic val authSuccess = AuthEvent("auth_success")
            @JvmStatic val cancel = AuthEvent("cancel")
            @JvmField val launch = AuthEvent("launch")
            @JvmStatic val authFail = AuthEvent("auth_fail")
            @JvmStatic val authTry = AuthEvent("auth_try")
            @JvmStatic val saveModernAccount = AuthEvent("save_modern_account")
            @JvmStatic val returnAccount = AuthEvent("return_account")
        }

        /**
         * Although nested inside AuthEvent, this class extends BaseEvent directly and writes out
         * the full "auth.autologin." prefix itself. Nesting only scopes the Kotlin name, so
         * changing AuthEvent's prefix would not change these names. For example, showToast reports
         * "auth.autologin.show_toast".
         */
        class AutologinEvent private constructor(event: String) : BaseEvent("auth.autologin.$event") {
            companion object {
                private val finish = AutologinEvent("finish")
                @JvmStatic val showToast = AutologinEvent("show_toast")
                @JvmField val failedWithSmartlock = AutologinEvent("failed_with_smartlock")
                @JvmField val smartlockConnectFailed = AutologinEvent("smartlock_connect_failed")
                @JvmStatic val retryShow = AutologinEvent("retry_show")
                @JvmStatic val retryClick = AutologinEvent("retry_click")
                @JvmStatic val retryError = AutologinEvent("retry_error")
                @JvmStatic val retrySuccess = AutologinEvent("retry_success")
                @JvmField val callDurationWithSmartlock = AutologinEvent("call_duration_with_smartlock")
            }
        }

        /**
         * Another sibling of BaseEvent with a literal prefix: importTry reports
         * "auth.smartlock.import_try".
         */
        class SmartlockEvent private constructor(event: String) : BaseEvent("auth.smartlock.$event") {
            companion object {
                @JvmStatic val importTry = SmartlockEvent("import_try")
                @JvmStatic val importError = SmartlockEvent("import_error")
                @JvmStatic val importSuccess = SmartlockEvent("import_success")
                @JvmStatic val saveSuccess = SmartlockEvent("save_success")
                @JvmStatic val saveFail = SmartlockEvent("save_fail")
                @JvmStatic val deleteSuccess = SmartlockEvent("delete_success")
                @JvmStatic val deleteFailed = SmartlockEvent("delete_failed")
            }
        }

        /**
         * QR names use the literal prefix "auth.qr.", so gotCookie reports "auth.qr.got_cookie".
         */
        class QrEvent private constructor(event: String) : BaseEvent("auth.qr.$event") {

            companion object {

                @JvmStatic val gotCookie = QrEvent("got_cookie")
                @JvmStatic val succeeded = QrEvent("succeeded")
                @JvmStatic val errorCookie = QrEvent("error_cookie")
                @JvmStatic val userCanceled = QrEvent("user_canceled")
            }
        }

        /**
         * SocialEvent.cancel reports "auth.social.cancel", which is kept apart from
         * AuthEvent.cancel ("auth.cancel") only by its prefix.
         */
        class SocialEvent private constructor(event: String) : BaseEvent("auth.social.$event") {
            companion object {
                @JvmStatic val cancel = SocialEvent("cancel")
                @JvmStatic val success = SocialEvent("success")
                @JvmStatic val failed = SocialEvent("failed")
                @JvmStatic val showActivity = SocialEvent("show_activity")
                @JvmStatic val activityResult = SocialEvent("activity_result")
                @JvmStatic val nativeFailure = SocialEvent("native_failure")
                @JvmStatic val nativeCancel = SocialEvent("native_cancel")
                @JvmStatic val nativeNotSupported = SocialEvent("native_not_supported")
            }

            /**
             * Nested two levels deep but still built from its own literal prefix:
             * GimapEvent.cancel reports "auth.social.gimap.cancel", so it differs from
             * SocialEvent.cancel even though the Kotlin field names match.
             */
            class GimapEvent private constructor(event: String) : BaseEvent("auth.social.gimap.$event") {
                companion object {
                    @JvmStatic val show = GimapEvent("show")
                    @JvmStatic val cancel = GimapEvent("cancel")
                    @JvmStatic val success = GimapEvent("success")
                    @JvmStatic val failed = GimapEvent("failed")

                    @JvmStatic val gimapError = GimapEvent("gimap_error")
                    @JvmStatic val restoreFromTrackError = GimapEvent("restore_from_track_error")

                    /**
                     * The suffix is stored as given, so this reports
                     * "auth.social.gimap.cancel_to_another_provider".
                     */
                    @JvmStatic val cancelToAnotherProvider = GimapEvent("cancel_to_another_provider")
                }
            }
        }
    }

    /**
     * Binding names use "social_binding.", which stays distinct from the "auth.social." family
     * above.
     */
    class SocialBindingEvent private constructor(event: String) : BaseEvent("social_binding.$event") {
        companion object {
            /**
             * try is a Kotlin keyword, so the field is named tryEvent while the reported name is
             * still "social_binding.try".
             */
            @JvmStatic val tryEvent = SocialBindingEvent("try")
            @JvmStatic val cancel = SocialBindingEvent("cancel")
            @JvmStatic val success = SocialBindingEvent("success")
            @JvmStatic val failed = SocialBindingEvent("failed")
            @JvmStatic val showActivity = SocialBindingEvent("show_activity")
            @JvmStatic val activityResult = SocialBindingEvent("activity_result")
        }
    }

    class CarouselEvent private constructor(event: String) : BaseEvent("carousel.$event") {
        companion object {
            /**
             * This is the only carousel name; it reports "carousel.delete_account".
             */
            @JvmStatic val deleteAccount = CarouselEvent("delete_account")
        }
    }

    /**
     * The prefix is "loginsdk." with no separator inside it, so error here reports
     * "loginsdk.error" and does not clash with the top-level error field.
     */
    class LoginSdkEvent private constructor(event: String) : BaseEvent("loginsdk.$event") {
        companion object {
            @JvmStatic val accept = LoginSdkEvent("accept")
            @JvmStatic val decline = LoginSdkEvent("decline")
            @JvmStatic val showScopes = LoginSdkEvent("show_scopes")
            @JvmStatic val error = LoginSdkEvent("error")
        }
    }

    class SecurePushEvent private constructor(event: String) : BaseEvent("secure_push.$event") {
        companion object {
            /**
             * The field name and the reported suffix differ: fetchPush is sent as
             * "secure_push.get_push", so searches by field name will not find the analytics name.
             */
            @JvmStatic val fetchPush = SecurePushEvent("get_push")
            @JvmStatic val showDialog = SecurePushEvent("show_dialog")
            @JvmStatic val okButton = SecurePushEvent("ok_button")
            @JvmStatic val changePassButton = SecurePushEvent("change_pass_button")
            @JvmStatic val changePassError = SecurePushEvent("change_pass_error")
        }
    }

    class LinkageEvent private constructor(event: String) : BaseEvent("linkage.$event") {
        companion object {
            @JvmStatic val checkForLinkage = LinkageEvent("check_for_linkage")
            @JvmStatic val methodLink = LinkageEvent("method_link")
            /**
             * Private, so "linkage.method_cancel" cannot be reported from outside this companion.
             */
            private val methodCancel = LinkageEvent("method_cancel")
        }
    }

    class BindPhoneEvent private constructor(event: String) : BaseEvent("bind_phone.$event") {
        companion object {
            /**
             * Of the BindPhone names, only numberNext and numberError are public; the
             * number_start, sms_* and success entries stay private to this companion.
             */
            private val numberStart = BindPhoneEvent("number_start")
            @JvmStatic val numberNext = BindPhoneEvent("number_next")
            @JvmStatic val numberError = BindPhoneEvent("number_error")

            private val smsStart = BindPhoneEvent("sms_start")
            private val smsNext = BindPhoneEvent("sms_next")
            private val smsError = BindPhoneEvent("sms_error")
            private val smsResend = BindPhoneEvent("sms_resend")

            private val success = BindPhoneEvent("success")
        }
    }

    /**
     * Each name reports as "account_not_authorized." plus its suffix, for example
     * "account_not_authorized.open_relogin".
     */
    class AccountNotAuthorizedEvent private constructor(event: String) : BaseEvent("account_not_authorized.$event") {
        companion object {
            @JvmStatic val show = AccountNotAuthorizedEvent("show")
            @JvmStatic val dismiss = AccountNotAuthorizedEvent("dismiss")
            @JvmStatic val openRelogin = AccountNotAuthorizedEvent("open_relogin")
        }
    }

    /**
     * This constructor is public, so code elsewhere can build further names such as
     * LocalEvent("x"), which reports "local.x", in addition to the ones listed here.
     */
    class LocalEvent(event: String) : BaseEvent("local.$event") {
        companion object {
            private val requestClientToken = LocalEvent("request_client_token")
            @JvmField val masterTokenCorrupting = LocalEvent("master_token_corrupting")
            @JvmStatic val syncedBySso = LocalEvent("synced_by_sso")
            @JvmField val providerCallPassportProcess = LocalEvent("provider_call_passport_process")
            @JvmField val bundleIsNullInCallProviderClient = LocalEvent("bundle_is_null_in_call_provider_client")
            @JvmStatic val applicationRemoveAccount = LocalEvent("application_remove_account")
        }
    }

    /**
     * The only subclass that adds no prefix: the argument becomes the full name, spaces and
     * capitals included, and the constructor is public, so any string passed in is reported
     * verbatim.
     */
    class AmSystemInfoEvent(event: String) : BaseEvent(event) {
        companion object {
            @JvmStatic val amSystemInfoV4 = AmSystemInfoEvent("AM_System AM info v4")
        }
    }

    /**
     * The constructor is public, so outside code can build further "sso."-prefixed names; for
     * example, syncAccounts reports "sso.sync_accounts".
     */
    class SsoEvent(event: String) : BaseEvent("sso.$event") {
        companion object {

            @JvmStatic val contentProviderClientError = SsoEvent("content_provider_client_error")
            @JvmStatic val isTrustedError = SsoEvent("is_trusted_error")
            @JvmStatic val sendBroadcastInBootstrap = SsoEvent("send_broadcast_in_bootstrap")
            @JvmStatic val sendBroadcastInBackup = SsoEvent("send_broadcast_in_backup")
            /**
             * The Bootstrap and Backup pairs differ only in their suffixes, so
             * "sso.insert_accounts_in_bootstrap" and "sso.insert_accounts_in_backup" are counted
             * separately.
             */
            @JvmStatic val insertAccountsInBootstrap = SsoEvent("insert_accounts_in_bootstrap")
            @JvmStatic val insertAccountsInBackup = SsoEvent("insert_accounts_in_backup")

            @JvmStatic val syncAccounts = SsoEvent("sync_accounts")
            @JvmStatic val giveAccounts = SsoEvent("give_accounts")

            @JvmStatic val fetchAccounts = SsoEvent("fetch_accounts")
            @JvmStatic val receiveAccounts = SsoEvent("receive_accounts")
            @JvmStatic val insertAccountsFailed = SsoEvent("insert_accounts_failed")
            @JvmStatic val insertAccountsStart = SsoEvent("insert_accounts_start")
            @JvmStatic val insertAccountsFinish = SsoEvent("insert_accounts_finish")

            @JvmStatic val createLastActionAdd = SsoEvent("create_last_action_add")
        }
    }

    /**
     * Diagnostic names use "diagnostic."; for example, authenticatorNull reports
     * "diagnostic.authenticator_null".
     */
    class DiagnosticEvent private constructor(event: String) : BaseEvent("diagnostic.$event") {
        companion object {
            @JvmStatic val smsScreenClose = DiagnosticEvent("sms_screen_close")
            @JvmStatic val smartlockResultNull = DiagnosticEvent("smartlock_result_null")
            @JvmStatic val socialRegPortalAccount = DiagnosticEvent("social_reg_portal_account")

            @JvmStatic val showFragmentNpe = DiagnosticEvent("show_fragment_npe")
            @JvmStatic val authenticatorNull = DiagnosticEvent("authenticator_null")
            @JvmStatic val authenticatorFixed = DiagnosticEvent("authenticator_fixed")
            @JvmStatic val authenticatorNotFixed = DiagnosticEvent("authenticator_not_fixed")
            @JvmStatic val accountUpdatedInsteadOfAdd = DiagnosticEvent("account_updated_instead_of_add")
            @JvmStatic val accountFailedToAdd = DiagnosticEvent("account_failed_to_add")
            @JvmStatic val accountRecreated = DiagnosticEvent("account_recreated")
            @JvmStatic val accountFailedToRecreateOnDelete = DiagnosticEvent("account_failed_to_recreate_on_delete")
            @JvmStatic val accountFailedToRecreateOnAdd = DiagnosticEvent("account_failed_to_recreate_on_add")
            @JvmStatic val accountCreatedWithSyntheticName = DiagnosticEvent("account_created_with_synthetic_name")
            @JvmStatic val domikActivityExtrasNull = DiagnosticEvent("domik_activity_extras_null")

            @JvmField val sendSessionIdOnlyForMasterToken = DiagnosticEvent("send_session_id_only_for_master_token")
            @JvmField val sendAllCookiesForMasterToken = DiagnosticEvent("send_all_cookies_for_master_token")
            @JvmField val sendCookiesSessionIdForMasterToken = DiagnosticEvent("send_cookies_session_id_for_master_token")

            @JvmStatic val legacyDatabaseAccess = DiagnosticEvent("legacy_database_access")
            @JvmStatic val masterTokenUpdate = DiagnosticEvent("master_token_update")
            @JvmStatic val masterTokenDecryptError = DiagnosticEvent("master_token_decrypt_error")

        }
    }

    /**
     * Suffixes here contain their own dots, so deviceCodeSuccess reports
     * "device_auth.device_code.success", three segments deep.
     */
    class DeviceAuthEvent private constructor(event: String) : BaseEvent("device_auth.$event") {
        companion object {
            @JvmStatic val deviceCodeSuccess = DeviceAuthEvent("device_code.success")
            @JvmStatic val deviceCodeError = DeviceAuthEvent("device_code.error")
            /**
             * The submit and commit entries are private and reachable only inside this companion.
             */
            private val submitSuccess = DeviceAuthEvent("submit.success")
            private val submitError = DeviceAuthEvent("submit.error")
            private val commitSuccess = DeviceAuthEvent("commit.success")
            private val commitError = DeviceAuthEvent("commit.error")
        }
    }

    /**
     * Each name reports as "social_application_bind." plus its suffix, for example
     * "social_application_bind.permission_declined".
     */
    class SocialApplicationBindEvent private constructor(event: String) : BaseEvent("social_application_bind.$event") {
        companion object {
            @JvmStatic val start = SocialApplicationBindEvent("start")
            @JvmStatic val permissionDeclined = SocialApplicationBindEvent("permission_declined")
            @JvmStatic val permissionAccepted = SocialApplicationBindEvent("permission_accepted")
            @JvmStatic val accountSelected = SocialApplicationBindEvent("account_selected")
            @JvmStatic val relogined = SocialApplicationBindEvent("relogined")
            @JvmStatic val browserResult = SocialApplicationBindEvent("browser_result")
            @JvmStatic val result = SocialApplicationBindEvent("result")
            @JvmStatic val error = SocialApplicationBindEvent("error")
            @JvmStatic val cancelled = SocialApplicationBindEvent("cancelled")
        }
    }

    /**
     * The prefix is "applink_activity." even though the class name spells it AppLink; error
     * reports "applink_activity.error".
     */
    class AppLinkActivityEvent private constructor(event: String) : BaseEvent("applink_activity.$event") {
        companion object {
            @JvmStatic val start = AppLinkActivityEvent("start")
            @JvmStatic val finish = AppLinkActivityEvent("finish")
            @JvmStatic val error = AppLinkActivityEvent("error")
        }
    }

    class SocialBrowserEvent private constructor(event: String) : BaseEvent("social_browser.$event") {
        companion object {
            /**
             * Each value reports as "social_browser." plus its suffix, for example
             * "social_browser.data_null".
             */
            @JvmStatic val dataNull = SocialBrowserEvent("data_null")
            @JvmStatic val recreate = SocialBrowserEvent("recreate")
            @JvmStatic val browserNotFound = SocialBrowserEvent("browser_not_found")
            @JvmStatic val browserOpened = SocialBrowserEvent("browser_opened")
            @JvmStatic val openFromBrowser = SocialBrowserEvent("open_from_browser")
            @JvmStatic val newIntentEmptyUrl = SocialBrowserEvent("new_intent_empty_url")
            @JvmStatic val newIntentSuccess = SocialBrowserEvent("new_intent_success")
            @JvmStatic val canceled = SocialBrowserEvent("canceled")
        }
    }

    /**
     * Reports as "auth_by_track_id." plus the suffix, for example
     * "auth_by_track_id.user_accepted".
     */
    class AuthByTrackIdEvent private constructor(event: String) : BaseEvent("auth_by_track_id.$event") {
        companion object {
            @JvmStatic val start = AuthByTrackIdEvent("start")
            @JvmStatic val showAcceptDialog = AuthByTrackIdEvent("show_acept_dialog")
            @JvmStatic val userAccepted = AuthByTrackIdEvent("user_accepted")
            @JvmStatic val showError = AuthByTrackIdEvent("show_error")
            @JvmStatic val showFinishRegistration = AuthByTrackIdEvent("show_finish_registration")
            @JvmStatic val cancelFinishRegistration = AuthByTrackIdEvent("cancel_finish_registration")
            @JvmStatic val successFinishRegistration = AuthByTrackIdEvent("success_finish_registration")
            @JvmStatic val cancel = AuthByTrackIdEvent("cancel")
        }
    }

    /**
     * Only required and success are public; they report "payment_auth.required" and
     * "payment_auth.success".
     */
    class PaymentAuthEvent private constructor(event: String) : BaseEvent("payment_auth.$event") {
        companion object {
            @JvmStatic val required = PaymentAuthEvent("required")
            private val nativeOpen = PaymentAuthEvent("native_open")
            private val webOpen = PaymentAuthEvent("web_open")
            @JvmStatic val success = PaymentAuthEvent("success")
        }
    }

    /**
     * Sync names use the "sync." prefix, for example "sync.sync_failed".
     */
    class SyncEvent private constructor(event: String) : BaseEvent("sync.$event") {
        companion object {
            @JvmStatic val syncFailed = SyncEvent("sync_failed")
            @JvmStatic val accountNotFound = SyncEvent("account_not_found")
            private val legacyAccountUpgraded = SyncEvent("legacy_account_upgraded")
            @JvmStatic val accountRefreshed = SyncEvent("account_refreshed")
            @JvmStatic val accountRepaired = SyncEvent("account_repaired")
            @JvmStatic val linkageRefreshed = SyncEvent("linkage_refreshed")
            /**
             * The reported suffix adds "get_" where the field name does not, so
             * upgradeStatusFailed is sent as "sync.get_upgrade_status_failed" and the entry below
             * as "sync.get_children_failed".
             */
            @JvmStatic val upgradeStatusFailed = SyncEvent("get_upgrade_status_failed")
            @JvmStatic val childrenFailed = SyncEvent("get_children_failed")
        }
    }

    /**
     * Each value reports as "native_to_browser_auth." plus its suffix, for example
     * "native_to_browser_auth.checkbox_shown".
     */
    class NativeToBrowserAuthEvent private constructor(event: String) : BaseEvent("native_to_browser_auth.$event") {
        companion object {
            @JvmStatic val dialogShown = NativeToBrowserAuthEvent("dialog_shown")
            @JvmStatic val checkboxShown = NativeToBrowserAuthEvent("checkbox_shown")
            @JvmStatic val started = NativeToBrowserAuthEvent("started")
            @JvmStatic val succeeded = NativeToBrowserAuthEvent("succeeded")
            @JvmStatic val canceled = NativeToBrowserAuthEvent("canceled")
            @JvmStatic val failed = NativeToBrowserAuthEvent("failed")
        }
    }

    /**
     * Only badPayload is public here, reported as "web_card_push.bad_payload"; every other entry
     * stays private to this companion.
     */
    class WebCardPushEvent private constructor(event: String) : BaseEvent("web_card_push.$event") {
        companion object {
            private val started = WebCardPushEvent("started")
            private val shown = WebCardPushEvent("shown")
            private val error = WebCardPushEvent("error")
            @JvmStatic val badPayload = WebCardPushEvent("bad_payload")
            private val closed = WebCardPushEvent("closed")
            private val success = WebCardPushEvent("success")
        }
    }

}
