/*
 * Serializable payload with an optional list of keys; omitting the field decodes to null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
public data class GetCustomEulaStringsData(val keys: List<String>? = null)
