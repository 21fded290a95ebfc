/*
 * Declares suspending builders that produce a CommonUrl inside a Result from an Environment, a
 * Uid, a Locale, a return URL or an AuthSdkAction.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.Environment
import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.data.AuthAction
import java.util.Locale

internal interface UrlProvider {
    suspend fun getPassportUrl(environment: Environment, returnUrl: String): Result<CommonUrl>
    suspend fun getUrlForUserAuth(url: String, uid: Uid): Result<CommonUrl>
    suspend fun getUrlForUser(url: String, uid: Uid): Result<CommonUrl>
    /**
     * Builds the URL from an AuthAction.AuthSdkAction alone, with no environment or Uid passed.
     */
    suspend fun getUrlForVariant(variant: AuthAction.AuthSdkAction): Result<CommonUrl>
    suspend fun getLocalizedUrl(uid: Uid, locale: Locale, returnUrl: String): Result<CommonUrl>
}
