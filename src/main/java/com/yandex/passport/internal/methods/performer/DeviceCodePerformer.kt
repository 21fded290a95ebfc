/*
 * Requests a device code for device authorization through DeviceAuthorizationHelper, passing the
 * environment, device name and client-bound flag from the method. The code comes back as a Result,
 * with failures rewritten by the ExceptionMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper

internal class DeviceCodePerformer(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val perfromerErrorMapper: ExceptionMapper
) : MethodPerformer<DeviceCode, ApiMethod2.GetDeviceCodeMethod> {

    override fun perform(method: ApiMethod2.GetDeviceCodeMethod): Result<DeviceCode> {
        return CoroutineUtils.runBlocking {
            deviceAuthorizationHelper.getDeviceCode(
                environment = method.environment,
                deviceName = method.deviceName,
                isClientBound = method.isClientBound
            )
        }.recoverCatching {
            // The failure is re-thrown as the mapper's result, so recoverCatching makes that the
            // new failure. An UnknownErrorException with the original message, or an empty one
            // when that message is null, is the fallback given to the mapper.
            throw perfromerErrorMapper.mapException(
                throwable = it,
                defaultException = UnknownErrorException(it.localizedMessage ?: "")
            )
        }
    }
}
