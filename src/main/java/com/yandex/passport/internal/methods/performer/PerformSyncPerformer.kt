/*
 * Trims old timestamps for the uid in the API method through PersonProfileHelper, blocking the
 * caller, and returns Unit inside a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.ApiMethod.PerformSyncMethod
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper

internal class PerformSyncPerformer(
    private val personProfileHelper: PersonProfileHelper,
    private val perfromerErrorMapper: ExceptionMapper
) : MethodPerformer<Unit, PerformSyncMethod> {

    override fun perform(method: PerformSyncMethod): Result<Unit> {
        return CoroutineUtils.runBlockingCatching {
            personProfileHelper.trimOldTimestamps(method.uid)
        }.recoverCatching {
            // Only the catch-all replacement is supplied: an UnknownErrorException carrying the
            // original message, or an empty one when the message is null. The mapper's other
            // parameters keep their defaults.
            throw perfromerErrorMapper.mapException(it, otherException = UnknownErrorException(it.message ?: ""))
        }
    }
}
