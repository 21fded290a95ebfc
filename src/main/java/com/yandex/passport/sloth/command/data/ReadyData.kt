/*
 * Serializable payload whose nullable status has no default, so input must include it, possibly as
 * null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
public data class ReadyData(val status: String?)
