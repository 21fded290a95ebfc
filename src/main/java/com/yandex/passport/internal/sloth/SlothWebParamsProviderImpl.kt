/*
 * Gives the web layer analytics parameters and the analytics UUID, both taken from the analytics
 * helper. The parameter map is built on each call from the current application id and version.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.value.Uuid
import com.yandex.passport.sloth.dependencies.WebParamsProvider

class SlothWebParamsProviderImpl(
    private val analyticsHelper: AnalyticsHelper,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
) : WebParamsProvider {
    /**
     * Returns the map the helper builds, with nothing cached between calls.
     */
    override suspend fun getWebParams(): Map<String, String> {
        return analyticsHelper.getAnalyticalData(
            packageId = applicationDetailsProvider.getApplicationId(),
            versionCode = applicationDetailsProvider.getApplicationVersion()
        )
    }

    /**
     * Passes on the helper's result, which may be null.
     */
    override suspend fun getUuid(): Uuid? {
        return analyticsHelper.getUuid()
    }
}
