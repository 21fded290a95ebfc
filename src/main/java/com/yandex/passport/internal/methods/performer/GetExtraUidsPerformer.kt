/*
 * Returns the uids the DAO stores for push subscriptions under this application's id. Any
 * exception from the lookup comes back as a failed Result and is not thrown.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.internal.database.ExtraUidsDao
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod2

internal class GetExtraUidsPerformer(
  private val applicationDetailsProvider: ApplicationDetailsProvider,
  private val extraUidsForPushSubscriptionDao: ExtraUidsDao,
) : MethodPerformer<List<Uid>, ApiMethod2.GetUidsForPushSubscriptionMethod> {
  override fun performMethod(method: ApiMethod2.GetUidsForPushSubscriptionMethod): Result<List<Uid>> =
    runCatching {
      extraUidsForPushSubscriptionDao.getUidsForApp(applicationDetailsProvider.applicationId)
    }
}
