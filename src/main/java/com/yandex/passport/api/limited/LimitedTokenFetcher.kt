/*
 * Declares a suspending contract that turns limited-token arguments into a token string.
 */
package com.yandex.passport.api.limited

public interface LimitedTokenFetcher {
    suspend fun fetchToken(arguments: LimitedTokenArguments): String
}
