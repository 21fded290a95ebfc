/*
 * Suspending source of web parameters as a string map plus one Uuid value.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.value.Uuid

internal interface WebParamsProvider {
    suspend fun getWebParams(): Map<String, String>
    suspend fun getCommonValue(): Uuid
}
