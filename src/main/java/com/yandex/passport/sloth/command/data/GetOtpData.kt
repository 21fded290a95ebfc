/*
 * Serializable payload where only kind is required; each other field may be omitted and then
 * decodes to null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
public data class GetOtpData(
    val kind: String,
    val uid: String? = null,
    val machineReadableLogin: String? = null,
    val isTeam: Boolean? = null,
    val pin: String? = null,
    val secret: String? = null,
    val timestamp: Long? = null
)
