/*
 * Serializable wrapper holding one required phone number string.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class StorePhoneNumberData(val phoneNumber: String)
