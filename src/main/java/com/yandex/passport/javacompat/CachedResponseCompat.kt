/*
 * Static entry points for Java callers that build a UserInfo from a response body and a retrieval
 * time in whole seconds.
 */
package com.yandex.passport.javacompat

import com.yandex.passport.internal.entities.UserInfo
import time.Duration

object CachedResponseCompat {
    @JvmStatic
    fun createCachedResponse(
        body: String,
        retrievalTimeSeconds: Int,
    ): UserInfo = UserInfo.fromBodyWithTime(
        body,
        Duration(seconds = retrievalTimeSeconds)
    )

    /**
     * Unlike the method above, this goes through UserInfo.fromBody and passes the nullable eTag.
     */
    @JvmStatic
    fun createCachedResponseWithETag(
        body: String,
        eTag: String?,
        retrievalTimeSeconds: Int,
    ): UserInfo = UserInfo.fromBody(
        body,
        eTag,
        Duration(seconds = retrievalTimeSeconds)
    )
}
