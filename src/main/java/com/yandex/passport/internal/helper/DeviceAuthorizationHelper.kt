/*
 * Wraps two backend calls used in device-style authorization: asking for a device code, and
 * sending a stored account's master token to an existing track. getDeviceCode is a thin
 * pass-through. sendAuthToTrack looks the account up by uid, rejects a missing account or a listed
 * account type, and runs the master-token request. Around that it reports start, success and any
 * failure through the track reporter. Failures come back as Kotlin Result values rather than
 * thrown exceptions, except for whatever the account lookup itself may throw.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest
import com.yandex.passport.internal.network.backend.requests.MasterTokenRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.report.reporters.TrackIdReporter

class DeviceAuthorizationHelper(
    private val clientChooser: EnvironmentClientMap,
    private val accountsRetriever: BootstrapAccounts,
    private val sendAuthToTrackRequest: MasterTokenRequest,
    private val getDeviceCodeRequest: GetDeviceCodeRequest,
    private val reporter: TrackIdReporter
) {
    suspend fun getDeviceCode(
        environment: Environment,
        deviceName: String,
        clientBound: Boolean
    ): Result<DeviceCode> {
        // The request's Result, success or failure, is returned to the caller unchanged.
        val params = GetDeviceCodeRequest.Params(environment, deviceName, clientBound)
        return getDeviceCodeRequest.run(params)
    }

    suspend fun sendAuthToTrack(uid: Uid, trackId: String, extra: String?): Result<Unit> {
        // Start is reported before the account lookup, so a call for an unknown uid still produces
        // a start event followed by an error event.
        reporter.reportStart(trackId, uid)

        // findAccount yields null when no bootstrap account has this uid, which selects the
        // AccountNotFoundException branch below.
        val account = accountsRetriever.getAccounts().findAccount(uid)
        val result = when {
            account == null -> {
                Result.failure(
                    AccountNotFoundException(uid)
                )
            }
            // account types that are not supported for sending auth to a track
            account.accountType in listOf(12, 10) -> {
                Result.failure(
                    PassportRuntimeException("Unsupported account type: ${account.accountType}")
                )
            }
            else -> {
                val masterTokenToSend = account.masterToken
                // The environment comes from the uid, not from a caller argument, and the optional
                // extra string is forwarded as the device code.
                val params = MasterTokenRequest.Params(
                    environment = uid.environment,
                    masterToken = masterTokenToSend,
                    trackId = trackId,
                    currentUid = uid,
                    deviceCode = extra
                )
                val sendAuthByTrackResult = sendAuthToTrackRequest.run(params)
                // Only success is reported here; failures from all three branches are reported
                // once, after the when block.
                if (sendAuthByTrackResult.isSuccess) {
                    reporter.reportSuccess(trackId, uid)
                }
                // Mapping to Unit drops the response payload while keeping a failure's exception
                // intact.
                sendAuthByTrackResult.map { }
            }
        }

        // When the exception has no message, toString on the null message reports the text "null".
        result.exceptionOrNull()?.let { exception ->
            reporter.reportErrorWithTrack(exception.message.toString(), trackId, uid)
        }

        return result
    }
}
