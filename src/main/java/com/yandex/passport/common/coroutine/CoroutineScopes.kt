/*
 * Gives access to one application-wide coroutine scope.
 */
package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopes {
    val appScope: CoroutineScope
}
