/*
 * A serializable payload carrying a CommonUrl and a purpose string; both fields are required,
 * since neither has a default.
 */
package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.CommonUrl
import kotlinx.serialization.Serializable

@Serializable
internal data class FinishWithUrlData(
    val url: CommonUrl,
    val purpose: String,
)
