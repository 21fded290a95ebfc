/*
 * Picks how pushes are handled from one feature flag and one permission check, testing the flag
 * first so a true flag always yields COROUTINE.
 */
package com.yandex.passport.internal.push

import com.yandex.passport.common.permission.Permission
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2

internal enum class PushStrategy {
    JOB_INTENT_SERVICE,

    COROUTINE;

    companion object Factory {

        fun select(flagsRepository: CompositeFlagResolver, permissionManager: PermissionChecker): PushStrategy {
            return when {
                flagsRepository.resolve(FeatureFlags2.BadgesFeatureFlag)->
                    COROUTINE
                // Reached only when the flag is false; without WAKE_LOCK the result falls through
                // to COROUTINE.
                permissionManager.hasPermission(Permission.WAKE_LOCK) ->
                    JOB_INTENT_SERVICE
                else -> COROUTINE
            }
        }
    }
}
