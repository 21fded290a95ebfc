/*
 * Serializable payload whose nullable login has no default, so the field must be present, even as
 * null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
public data class GetXTokenClientIdData(val login: String?)
