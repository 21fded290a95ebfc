/*
 * Reads and writes a nullable AdditionalActionRequest to a Parcel as its string value, so a null
 * written here reads back as null.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.AdditionalActionRequest

internal object ParcelStringSerializer {

    fun readValue(parcel: Parcel): AdditionalActionRequest? {
        return parcel.readString()?.let { AdditionalActionRequest(it) }
    }

    fun AdditionalActionRequest?.writeValue(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.value)
    }
}
