/*
 * Reads and writes a nullable AdditionalActionResponse to a Parcel as its string value, so a null
 * written here reads back as null.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.AdditionalActionResponse

internal object ParcelDecodedStringSerializer {
    fun readValue(parcel: Parcel): AdditionalActionResponse? {
        return parcel.readString()?.let { AdditionalActionResponse(it) }
    }

    fun AdditionalActionResponse?.writeValue(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.value)
    }
}
