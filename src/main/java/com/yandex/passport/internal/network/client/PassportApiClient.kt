/*
 * Wraps each Passport backend call in one blocking client: a request is built by BackendRequester,
 * run through OkHttp, and the response is turned into a typed result by ApiResponseParser. Every
 * public call goes through executeWithRetry, which re-sends the same Request when the parser
 * throws an ApiErrorException that ErrorMapper counts as retryable, and reports those errors to
 * the ThrowableHandler. Many calls also send the application's own client id and secret from
 * MasterCredentials, and statbox analytics built from the app package name and version. Some calls
 * use parse functions on the ApiResponseParser type, others the injected backendParser instance.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.ExtAuthCredentials
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.analytics.ThrowableHandler
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.ApiResponseParser
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.network.response.AuthResult
import com.yandex.passport.internal.network.response.AuthorizationStartResult
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.network.response.LoginSdkResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.network.response.SendMagicLinkStatus
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Stateless apart from its injected collaborators; each method builds a new Request, so calls do
 * not depend on each other's order. Because executeWithRetry uses OkHttp's synchronous execute and
 * Thread.sleep, every public method blocks the calling thread for the network time plus up to 900
 * ms of back-off.
 */
class PassportApiClient(
    private val okHttpClient: OkHttpClient,
    private val backendRequester: BackendRequester,
    private val masterCredentials: MasterCredentials,
    private val backendParser: ApiResponseParser,
    private val backendReporter: ThrowableHandler,
    private val analyticsHelper: AnalyticsHelper,
    private val contextUtils: LocaleProvider,
    private val applicationDetailsProvider: ApplicationDetailsProvider
) {
    // Retries the request (up to 3 attempts, 300 ms apart) while the error message is retryable.
    private fun <T> executeWithRetry(request: Request, parseResponse: (Response) -> T): T {
        // Counts failed attempts of this one call; it is local, so separate calls never share a
        // retry budget.
        var attempts = 0
        while (true) {
            try {
                // The same immutable Request is handed to a fresh Call on each pass, so a retry
                // re-sends identical headers and body.
                val response = okHttpClient.newCall(request).execute()
                return parseResponse(response)
            } catch (e: ApiErrorException) {
                attempts++
                if (ErrorMapper.isRetryable(e.message)) {
                    // Only retryable errors are reported, once per failed attempt, so a call that
                    // fails three times produces three reports.
                    backendReporter.onError(e)
                    // The sleep runs before the attempt limit is checked. Trace: attempt 1 fails,
                    // attempts=1, sleep, retry; attempt 2 fails, attempts=2, sleep, retry; attempt
                    // 3 fails, attempts=3, sleep 300 ms, then the error is thrown. The last
                    // failure is therefore delayed too.
                    Thread.sleep(300)

                    if (attempts < 3) {
                        continue
                    }
                }

                // Rethrows the original exception, so callers see the backend error of the last
                // attempt, not a wrapper.
                throw e
            }

        }
    }

    /**
     * Exchanges a social provider token for a master token. The app's own client secret and id are
     * sent, not the caller's, and the reply goes through the same mailish-auth parser that
     * getMasterTokenBySocialTask uses.
     */
    fun authorizeWithSocialToken(
        socialTokenValue: String,
        applicationId: String,
        provider: String,
        scopes: String?
    ): MasterToken {
        val request = backendRequester.buildAuthorizeWithSocialTokenRequest(
            masterCredentials.clientSecret,
            masterCredentials.clientId,
            socialTokenValue,
            applicationId,
            provider,
            scopes,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )
        return executeWithRetry(request) { body -> ApiResponseParser.parseMasterTokenByMailishAuthResponse(body) }
    }

    /**
     * Sends only the track id; clientId goes just to parseLoginResponse to build the AuthResult.
     * checkTrackState follows the same pattern but uses a different request builder.
     */
    fun getTrackState(trackId: String, clientId: String): AuthResult {
        val request = backendRequester.buildTrackStateRequest(trackId)
        return executeWithRetry(request) { body ->
            backendParser.parseLoginResponse(body, trackId, clientId)
        }
    }

    /**
     * masterToken.requireValue() is called while the request is built, so any failure it raises
     * happens before a network call is made.
     */
    fun getPersonProfile(
        masterToken: MasterToken,
        needDisplayNameVariants: Boolean,
        needSocialProfiles: Boolean
    ): PersonProfile {
        val request = backendRequester.buildPersonProfileRequest(
            masterToken.requireValue(), needDisplayNameVariants, needSocialProfiles
        )
        return executeWithRetry(request) { body -> ApiResponseParser.parseGetPersonProfileResponse(body) }
    }

    /**
     * eTag is passed through to the request and may be null. The result is nullable, as
     * parseUserInfoResponse returns it; getUserInfoOrThrow relies on that.
     */
    fun getUserInfo(masterToken: MasterToken, eTag: String?): UserInfo? {
        val request = backendRequester.buildUserInfoRequest(
            masterToken.requireValue(),
            eTag,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )
        return executeWithRetry(request) { body -> backendParser.parseUserInfoResponse(body) }
    }

    /**
     * The builder receives password before firstName and lastName, which differs from this
     * method's parameter order. Only clientId reaches parseTokenResponseBody, and it may yield
     * null.
     */
    fun registerWithPassword(
        trackId: String,
        clientId: String,
        firstName: String?,
        lastName: String?,
        password: String?,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): AuthResult? {
        val request = backendRequester.buildRegisterWithPasswordRequest(
            trackId,
            password,
            firstName,
            lastName,
            unsubscribeMailing,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body ->
            backendParser.parseTokenResponseBody(body, clientId)
        }
    }

    /**
     * Unlike registerWithPassword, the reply goes through parseLoginOrThrow with both trackId and
     * clientId, and the return type is non-null.
     */
    fun submitPersonalInfo(
        trackId: String,
        firstName: String,
        lastName: String,
        clientId: String,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): AuthResult {
        val request = backendRequester.buildSubmitPersonalInfoRequest(
            trackId,
            firstName,
            lastName,
            unsubscribeMailing,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body ->
            backendParser.parseLoginOrThrow(body, trackId, clientId)
        }
    }

    /**
     * Same shape as registerWithPassword plus a login. The reply goes through parseLoginResponse,
     * the same parser used by getTrackState and submitOtp.
     */
    fun registerWithLogin(
        trackId: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String,
        clientId: String,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): AuthResult {
        val request = backendRequester.buildRegisterWithLoginRequest(
            trackId,
            login,
            password,
            firstName,
            lastName,
            unsubscribeMailing,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body ->
            backendParser.parseLoginResponse(body, trackId, clientId)
        }
    }

    /**
     * Authenticates with the app's master credentials plus the token being revoked. The Int comes
     * straight from parseTokenRevokingResponse.
     */
    fun revokeToken(masterToken: MasterToken): Int {
        val request = backendRequester.buildRevokeTokenRequest(
            masterCredentials.clientSecret,
            masterCredentials.clientId,
            masterToken.requireValue(),
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body ->
            ApiResponseParser.parseTokenRevokingResponse(body)
        }
    }

    /**
     * Needs only the track and return path; no analytics or credentials are attached.
     */
    fun sendMagicLink(trackId: String, retpath: String): SendMagicLinkStatus {
        val request = backendRequester.buildSendMagicLinkRequest(trackId, retpath)
        return executeWithRetry(request) { body -> backendParser.parseSendMagicLinkResponse(body) }
    }

    /**
     * Unlike most calls, analytics are built from the package name and version the caller passes,
     * which may be null, rather than from applicationDetailsProvider. If clientCredentials is
     * null, both of its fields are sent as null next to the app's own credentials. previewsTrackId
     * may also be null.
     */
    fun startAuthorization(
        identifier: String,
        forceRegister: Boolean,
        isPhoneNumber: Boolean,
        clientCredentials: ClientCredentials?,
        language: String,
        applicationPackageName: String?,
        applicationVersion: String?,
        previewsTrackId: String?
    ): AuthorizationStartResult {
        val request = backendRequester.buildStartAuthorizationRequest(
            masterCredentials.clientSecret,
            masterCredentials.clientId,
            clientCredentials?.clientSecret,
            clientCredentials?.clientId,
            identifier,
            forceRegister,
            isPhoneNumber,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationPackageName,
                applicationVersion
            ),
            language,
            previewsTrackId
        )

        return executeWithRetry(request) { body -> backendParser.parseAuthorizationStartResponse(body) }
    }

    /**
     * The parser's return value is discarded. The call succeeds when parsing does not throw, and a
     * parser ApiErrorException still goes through retry.
     */
    fun updatePersonProfile(trackId: String, masterToken: MasterToken, profile: PersonProfile) {
        val request = backendRequester.buildUpdatePersonProfileRequest(
            trackId, masterToken.requireValue(), profile
        )

        executeWithRetry(request) {
            body -> ApiResponseParser.parseUpdatePersonProfileResponse(body)
        }
    }

    /**
     * The language comes from LocaleProvider.uiLanguage, not from a parameter, so it follows the
     * device UI locale when the request is built.
     */
    fun commitMultistepMagicLink(masterToken: MasterToken, trackId: String, secret: String) {
        val request = backendRequester.buildCommitMultistepMagicLinkRequest(
            masterToken.requireValue(),
            trackId,
            contextUtils.uiLanguage,
            secret,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        executeWithRetry(request) { body -> backendParser.parseMultistepMagicLinkCommitResponse(body) }
    }

    /**
     * Sends only the token value and request id; the result type is whatever
     * parseLoginSdkTokenResponse builds.
     */
    fun getLoginSdkToken(masterToken: MasterToken, requestId: String): LoginSdkResult {
        val request = backendRequester.buildLoginSdkTokenRequest(masterToken.requireValue(), requestId)
        return executeWithRetry(request) { body -> backendParser.parseLoginSdkTokenResponse(body) }
    }

    /**
     * captchaAnswer may be null. The reply is parsed as a login response bound to this trackId and
     * clientId.
     */
    fun submitOtp(trackId: String, otp: String, captchaAnswer: String?, clientId: String): AuthResult {
        val request = backendRequester.buildSubmitOtpRequest(trackId, otp, captchaAnswer)

        return executeWithRetry(request) { body ->
            backendParser.parseLoginResponse(body, trackId, clientId)
        }
    }

    /**
     * The uid is sent to the backend but not passed to parseLoginOrThrow, which gets only trackId
     * and clientId.
     */
    fun registerSocialProfile(
        uid: String,
        trackId: String,
        firstName: String,
        lastName: String,
        clientId: String
    ): AuthResult {
        val request = backendRequester.buildRegisterSocialProfileRequest(uid, trackId, firstName, lastName)
        return executeWithRetry(request) { body ->
            backendParser.parseLoginOrThrow(body, trackId, clientId)
        }
    }

    /**
     * Completes the binding that submitPhoneBinding starts for the same trackId. The parsed result
     * is discarded, so success means the parser did not throw.
     */
    fun confirmPhoneBinding(masterToken: MasterToken, trackId: String, code: String) {
        val request = backendRequester.buildConfirmPhoneBindingRequest(masterToken.requireValue(), trackId, code)
        executeWithRetry(request) { body -> ApiResponseParser.parseBindPhoneCommitResponse(body) }
    }

    /**
     * Sends the app package name as a plain argument but no statbox analytics, unlike most calls
     * here.
     */
    fun submitPhoneBinding(
        masterToken: MasterToken,
        phoneNumber: String,
        displayLanguage: String,
        country: String,
        trackId: String
    ): PhoneConfirmationResult.BindPhoneConfirmationResult {
        val request = backendRequester.buildSubmitPhoneBindingRequest(
            masterToken.requireValue(),
            phoneNumber,
            displayLanguage,
            country,
            trackId,
            applicationDetailsProvider.applicationPackageName
        )
        return executeWithRetry(request) { body -> ApiResponseParser.parseBindPhoneSubmitResponse(body) }
    }

    /**
     * Both tokens must hold values, since requireValue is called on each before the request is
     * built. Only the app's client secret is sent, not its client id.
     */
    fun createLinkage(parentMasterToken: MasterToken, childMasterToken: MasterToken): Boolean {
        val request = backendRequester.buildCreateLinkageRequest(
            parentMasterToken.requireValue(),
            childMasterToken.requireValue(),
            masterCredentials.clientSecret,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body -> backendParser.parseLinkageCreationResponse(body)}
   }

    /**
     * Returns the new track id string that later track-based calls such as sendMagicLink or
     * submitOtp take. scenario may be null.
     */
    fun createTrack(type: String, scenario: String?): String {
        val request = backendRequester.buildCreateTrackRequest(
            type,
            scenario,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body -> ApiResponseParser.parseTrackCreationResponse(body) }
    }

    /**
     * Same result as createTrack, but the track is created under the account of the given master
     * token and parsed by a different function.
     */
    fun createTrackWithUid(masterToken: MasterToken): String {
        val request = backendRequester.buildCreateTrackWithUidRequest(
            masterToken.requireValue(),
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body -> ApiResponseParser.parseTrackWithUidResponse(body) }
    }

    /**
     * The parse result is discarded; the call only reports failure by throwing.
     */
    fun invalidateMultistepMagicLink(masterToken: MasterToken, trackId: String) {
        val request = backendRequester.buildInvalidateMultistepMagicLinkRequest(
            masterToken.requireValue(),
            trackId,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        executeWithRetry(request) { body -> backendParser.parseMultistepMagicLinkInvalidateResponse(body) }
    }

    /**
     * Returns the Boolean that parseBindApplicationFinishResponse gives. The task id and code
     * challenge go to the builder as received.
     */
    fun bindApplicationFinish(taskId: String, codeChallenge: String, masterToken: MasterToken): Boolean {
        val request = backendRequester.buildBindApplicationFinishRequest(
            taskId, codeChallenge, masterToken.requireValue()
        )

        return executeWithRetry(request) {
            body -> backendParser.parseBindApplicationFinishResponse(body)
        }
    }

    /**
     * The four finishRegistration methods share one parser and differ only in the request builder.
     * This variant and the WithCredentials and WithProfile variants take the same seven arguments
     * in the same order.
     */
    fun finishRegistrationWithLogin(
        masterToken: MasterToken,
        trackId: String,
        language: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String
    ) {
        val request = backendRequester.buildFinishRegistrationWithLoginRequest(
            masterToken.requireValue(),
            trackId,
            language,
            login,
            password,
            firstName,
            lastName
        )

        executeWithRetry(request) { body -> ApiResponseParser.parseSocialRegistrationFinishResponse(body) }
    }

    fun finishRegistrationWithCredentials(
        masterToken: MasterToken,
        trackId: String,
        language: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String
    ) {
        val request = backendRequester.buildFinishRegistrationWithCredentialsRequest(
            masterToken.requireValue(),
            trackId,
            language,
            login,
            password,
            firstName,
            lastName
        )

        executeWithRetry(request) { body -> ApiResponseParser.parseSocialRegistrationFinishResponse(body) }
    }

    /**
     * The only finish variant without a login argument; the rest of the argument order matches the
     * other three.
     */
    fun finishRegistrationWithoutLogin(
        masterToken: MasterToken,
        trackId: String,
        language: String,
        password: String,
        firstName: String,
        lastName: String
    ) {
        val request = backendRequester.buildFinishRegistrationWithoutLoginRequest(
            masterToken.requireValue(),
            trackId,
            language,
            password,
            firstName,
            lastName
        )

        executeWithRetry(request) { body -> ApiResponseParser.parseSocialRegistrationFinishResponse(body) }
    }

    fun finishRegistrationWithProfile(
        masterToken: MasterToken,
        trackId: String,
        language: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String
    ) {
        val request = backendRequester.buildFinishRegistrationWithProfileRequest(
            masterToken.requireValue(),
            trackId,
            language,
            login,
            password,
            firstName,
            lastName
        )

        executeWithRetry(request) { body -> ApiResponseParser.parseSocialRegistrationFinishResponse(body) }
    }

    /**
     * Callers pass lastName before firstName, and the builder receives them as firstName,
     * lastName. Reordering either list changes which name the backend gets.
     */
    fun getAccountSuggestions(trackId: String, lastName: String, firstName: String): AccountSuggestResult {
        val request = backendRequester.buildAccountSuggestionsRequest(trackId, firstName, lastName)
        return executeWithRetry(request) { body -> backendParser.parseGettingAccountSuggestionsResponse(body) }
    }

    /**
     * Sends the token value with the target clientId and redirectUri and parses the reply into a
     * JwtToken.
     */
    fun getAnonymizedUserInfo(masterToken: MasterToken, clientId: String, redirectUri: String): JwtToken {
        val request = backendRequester.buildAnonymizedUserInfoRequest(
            masterToken.requireValue(),
            clientId,
            redirectUri
        )

        return executeWithRetry(request) { body -> backendParser.parseAnonymizedUserInfo(body) }
    }

    /**
     * Like startAuthorization, analytics use the caller's package name and version. The parsed
     * token is wrapped together with the same clientSecret used in the request, so the ClientToken
     * carries the secret it was issued under.
     */
    fun createClientToken(
        masterToken: MasterToken,
        clientCredentials: ClientCredentials,
        applicationPackageName: String?,
        applicationVersion: String?
    ): ClientToken {
        val request = backendRequester.buildClientTokenRequest(
            masterToken.requireValue(),
            clientCredentials.clientSecret,
            clientCredentials.clientId,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationPackageName,
                applicationVersion
            )
        )

        val token = executeWithRetry(request) { body -> backendParser.parseClientTokenResponse(body) }
        return ClientToken(token, clientCredentials.clientSecret)
    }

    /**
     * All nullable caller fields are forwarded unchanged. The scopes list goes to the builder as
     * given, so the caller decides its order and content.
     */
    fun getExternalApplicationPermissions(
        masterToken: MasterToken,
        clientId: String,
        scopes: List<String>,
        language: String,
        responseType: String,
        callerFingerprint: String?,
        callerAppId: String?,
        turboAppRedirectUri: String?
    ): ExternalApplicationPermissionsResult {
        val request = backendRequester.buildExternalApplicationPermissionsRequest(
            masterToken.requireValue(),
            clientId,
            scopes,
            language,
            responseType,
            callerFingerprint,
            callerAppId,
            turboAppRedirectUri,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body -> backendParser.parseExternalApplicationPermissionsResponse(body) }
    }

    /**
     * Takes a raw OAuth token string, not a MasterToken, so no requireValue check runs here.
     */
    fun getJwtToken(oauthToken: String): JwtToken {
        val request = backendRequester.buildJwtTokenRequest(oauthToken)
        return executeWithRetry(request) { body -> backendParser.parseJwtToken(body) }
    }

    /**
     * Has the same parsing as getTrackState but uses buildCheckTrackStateRequest; the two differ
     * only in the endpoint the builder targets.
     */
    fun checkTrackState(trackId: String, clientId: String): AuthResult {
        val request = backendRequester.buildCheckTrackStateRequest(trackId)
        return executeWithRetry(request) { body -> backendParser.parseLoginResponse(body, trackId, clientId) }
    }

    /**
     * Email and password go with the app's master credentials. The reply uses the Ext variant of
     * the mailish parser, which authorizeWithExternalCredentials also uses.
     */
    fun loginWithEmail(email: String, password: String): MasterToken {
        val request = backendRequester.buildLoginWithEmailRequest(
            masterCredentials.clientSecret,
            masterCredentials.clientId,
            email,
            password,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body -> ApiResponseParser.parseMasterTokenByMailishAuthResponseExt(body) }
    }

    /**
     * Forwards every IMAP and SMTP field of ExtAuthCredentials unchanged. Here the analytics map
     * comes before the credential fields in the builder's arguments, unlike loginWithEmail.
     */
    fun authorizeWithExternalCredentials(extAuthCredits: ExtAuthCredentials): MasterToken {
        val request = backendRequester.buildAuthorizeWithExternalCredentialsRequest(
            masterCredentials.clientSecret,
            masterCredentials.clientId,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            ),
            extAuthCredits.email,
            extAuthCredits.imapLogin,
            extAuthCredits.imapPassword,
            extAuthCredits.imapHost,
            extAuthCredits.imapPort,
            extAuthCredits.smtpLogin,
            extAuthCredits.smtpPassword,
            extAuthCredits.smtpHost,
            extAuthCredits.smtpPort,
            extAuthCredits.isSslEnabled,
            extAuthCredits.isTlsEnabled
        )

        return executeWithRetry(request) { body -> ApiResponseParser.parseMasterTokenByMailishAuthResponseExt(body) }
    }

    /**
     * Uses the non-Ext mailish parser, the same one as authorizeWithSocialToken, not the Ext
     * variant used by the email logins.
     */
    fun getMasterTokenBySocialTask(socialTaskId: String): MasterToken {
        val request = backendRequester.buildMasterTokenBySocialTaskRequest(
            masterCredentials.clientSecret,
            masterCredentials.clientId,
            socialTaskId,
            analyticsHelper.getAnalyticalDataForStatbox(
                applicationDetailsProvider.applicationPackageName,
                applicationDetailsProvider.applicationVersion
            )
        )

        return executeWithRetry(request) { body -> ApiResponseParser.parseMasterTokenByMailishAuthResponse(body) }
    }

    private companion object

    /**
     * Calls getUserInfo with no eTag, so retries and errors work the same way. A null result
     * becomes a RuntimeException with no message, so callers cannot tell it apart from other
     * failures by its text.
     */
    fun getUserInfoOrThrow(masterToken: MasterToken): UserInfo {
        val userInfo = getUserInfo(masterToken, null)
        if (userInfo == null) {
            throw RuntimeException()
        }
        return userInfo
    }
}
