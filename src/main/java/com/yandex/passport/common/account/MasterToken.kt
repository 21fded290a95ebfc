/*
 * Wraps a nullable master token string that can be parcelled. The class normalizes the empty and
 * dash forms to null and can report whether the token is usable.
 */
package com.yandex.passport.common.account

import android.os.Parcelable
import com.yandex.passport.api.exception.PassportException
import kotlinx.parcelize.Parcelize

@Parcelize
data class MasterToken(val value: String?) : Parcelable {

    /**
     * @throws PassportException если токена нет
     */
    fun requireValue(): String {
        // Only null fails here, so a token built directly with "-" still returns "-".
        return if (value != null) value else throw PassportException()
    }

    /**
     * isInvalid is also true for the two sentinel strings, unlike requireValue.
     */
    val isInvalid get() = value == null || value == "invalid_master_token" || value == "-"

    fun getValueOrDash() = value ?: "-"

    companion object {
        @JvmStatic
        fun create(value: String?) = MasterToken(if (value == null || value.isEmpty() || value == "-") null else value)
    }
}
