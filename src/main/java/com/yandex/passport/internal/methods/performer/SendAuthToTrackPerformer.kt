/*
 * Serves the send-auth-to-track method. It blocks on DeviceAuthorizationHelper.sendAuthToTrack
 * with the method's uid, track id string and extra data, and returns that Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper

class SendAuthToTrackPerformer internal constructor(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val perfromerErrorMapper: ExceptionMapper
) : MethodPerformer<Unit, ApiMethod2.SendAuthToTrackMethod> {

    override fun performMethod(method: ApiMethod2.SendAuthToTrackMethod): Result<Unit> = runBlocking {
        deviceAuthorizationHelper.sendAuthToTrack(method.uid, method.trackIdString, method.extra)
            .recoverCatching {
                // The mapper gets the original error and an I/O exception wrapping it as the
                // unknown candidate. Throwing the mapped exception inside recoverCatching makes it
                // the returned failure.
                throw perfromerErrorMapper.mapException(
                    originalException = it,
                    trackException = method.trackIdString,
                    unknownException = PassportIOException(it)
                )
            }
    }
}
