/*
 * Maps a nullable error code, or a StringKey, to an Android string resource id.
 */
package com.yandex.passport.sloth.ui.string

import androidx.annotation.StringRes

interface StringRepository {
    @StringRes
    fun getErrorMessageId(errorCode: String?): Int

    @StringRes
    fun getStringId(string: StringKey): Int
}
