/*
 * Builds the list of badges this app may show. When the badges flag is on, it reads the cached
 * specification from BadgesStorage and decodes it. It then finds the application entry for
 * platform android with this package name and turns each of its badge ids into a Badge. A missing
 * cache gives an empty list, and an undecodable one is passed to notifyBadgesConfigCorrupted so
 * that the cache is dropped.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest
import kotlinx.serialization.SerializationException
import usecase.UseCase

internal class GetAllowedBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val context: Context,
    private val badgesStorage: BadgesStorage,
    private val flagsRepository: CompositeFlagResolver
) : UseCase<Unit, List<Badge>>(coroutineDispatchers.default) {

    private suspend fun prepareConfig(): List<Badge> {
        val rawSpecification = badgesStorage.getCachedBadgesConfig() ?: return emptyList()
        val specification = try {
            BackendJson.decodeFromString<GetBadgesSpecificationRequest.Result>(rawSpecification)
        } catch (e: SerializationException) {
            badgesStorage.notifyBadgesConfigCorrupted()
            return emptyList()
        }
        val rawBadgeIds =
            specification.applications.firstOrNull { it.platform == "android" && it.appId == context.packageName }
                ?.badgeIds ?: emptyList()
        // If two definitions share an id, the later one wins.
        val badgesById = specification.badges.associateBy { it.id }
        // The result follows the application's badgeIds order. Ids with no definition are skipped,
        // and repeated ids give repeated badges. For example, ids [a, x, a] with only a defined
        // give [a, a].
        return rawBadgeIds.mapNotNull { badgeId ->
            badgesById[badgeId]?.let { badgeSpecification ->
                Badge(
                    id = badgeSpecification.id,
                    titles = badgeSpecification.titles,
                    lightIconUrls = badgeSpecification.icons.mapValues { it.value.light },
                    darkIconUrls = badgeSpecification.icons.mapValues { it.value.dark }
                )
            }
        }
    }

    override suspend fun execute(params: Unit): List<Badge> {
        return if (flagsRepository.resolve(FeatureFlags2.BadgesFeatureFlag.badgesEnabled)) {
            prepareConfig()
        } else {
            emptyList()
        }
    }
}
