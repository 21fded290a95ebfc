/*
 * Stores a Duration as a long count of milliseconds and rebuilds it from that count, so both
 * directions must agree on the unit.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import time.Duration

/**
 * Serializes [Duration] objects as longs to parcels.
 */
internal object ParcelLongSerializer {

    fun readValue(parcel: Parcel): Duration {
        return Duration(millis = parcel.readLong())
    }

    fun Duration.writeValue(parcel: Parcel, flags: Int) {
        parcel.writeLong(toMillis())
    }
}
