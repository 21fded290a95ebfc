/*
 * Narrows the allowed badges to those the user has. It decodes the raw user info as a JSON object
 * and keeps each badge whose id maps to a boolean true, keeping input order and capping the result
 * at LIMIT.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.network.backend.BackendJson
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import usecase.UseCase

internal class GetUserBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers
) : UseCase<GetUserBadgesUseCase.Params, List<Badge>>(coroutineDispatchers.default) {

    data class Params(
        val rawUserInfo: String,
        val badges: List<Badge>
    )

    companion object {
        const val LIMIT = 5
    }

    override suspend fun execute(params: Params): List<Badge> {
        val rawUserInfo = params.rawUserInfo
        val parsedUserInfo =
            BackendJson.decodeFromString<Map<String, JsonElement>>(rawUserInfo)
        // Keep only badges whose id is flagged true in the user info
        return params.badges.filter { badge ->
            val json = parsedUserInfo[badge.id]
            // JSON null is a JsonPrimitive but yields no boolean, so it fails; objects and arrays
            // fail the type check.
            json != null && json is JsonPrimitive && json.booleanOrNull == true
        }.take(LIMIT)
    }
}
