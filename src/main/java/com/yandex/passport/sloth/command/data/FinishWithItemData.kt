/*
 * A serializable payload with a required item and an optional params field that defaults to null
 * when absent.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class FinishWithItemData(
    val item: String,
    val params: String? = null,
)
