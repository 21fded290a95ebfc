/*
 * Loads a person profile for the requested uid in a blocking call and passes on the caller's
 * display-name-variants flag. A failure goes through the exception mapper, whose fallback is an
 * UnknownErrorException carrying the failure's message, or an empty string when there is none. The
 * mapped exception becomes the failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper

internal class GetPersonProfilePerformer(
  private val personProfileHelper: PersonProfileHelper,
  private val perfromerErrorMapper: ExceptionMapper,
) : MethodPerformer<PersonProfile, ApiMethod2.GetPersonProfileMethod> {
  override fun performMethod(method: ApiMethod2.GetPersonProfileMethod): Result<PersonProfile> =
    CoroutineUtils.runBlockingCatching {
      // User baggage info is always turned off for this call.
      personProfileHelper.getPersonProfile(
        uid = method.uid,
        needDisplayNameVariants = method.needDisplayNameVariants,
        needUserBaggageInfo = false
      )
    }.fold(onSuccess = {
      Result.success(it)
    }, onFailure = { th ->
      runCatching {
        throw perfromerErrorMapper.mapException(th, defaultException = UnknownErrorException(th.message ?: "")
        )
      }
    })
}
