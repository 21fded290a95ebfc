/*
 * Always returns null, so the composite resolver simply tries the next resolver.
 */
package com.yandex.passport.internal.flags

class NullFlagResolver : CompositeFlagResolver.FlagResolver {
    override fun <T : Any> resolve(flag: Flag<T>): T? {
        return null
    }
}
