package com.yandex.passport.internal.report

/**
 * Параметр, содержащий идентификатор приложения.
 *
 * @param appId Идентификатор приложения.
 */
internal class AppIdParam(appId: String) : ReportParam {
    override val name: String = "app_id"

    /**
     * The app id is sent unchanged under "app_id".
     */
    override val value: String = appId
}
