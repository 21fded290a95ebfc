/*
 * App scope on the default dispatcher; its SupervisorJob keeps one child's failure from cancelling
 * the others.
 */
package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class CoroutineScopesImpl(dispatchers: CoroutineDispatchers) : CoroutineScopes {
    override val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.default)
}
