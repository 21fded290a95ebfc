/*
 * Stores a PartitionSet as the ordered list of each Partition's string value and rebuilds it by
 * wrapping every read string back into a Partition.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.Partition
import com.yandex.passport.api.PartitionSet
import com.yandex.passport.internal.entities.PartitionSetImpl

/**
 * Serializes [PartitionSet] objects as string lists to parcels.
 */
internal object ParcelStringListSerializer {

    fun readValue(parcel: Parcel): PartitionSet {
        val strings = mutableListOf<String>()
        // readStringList fills the list passed in rather than returning one, which is why an empty
        // mutable list is created first.
        parcel.readStringList(strings)
        val result = strings.map { Partition(it) }
        return PartitionSetImpl(result)
    }

    fun PartitionSet.writeValue(parcel: Parcel, flags: Int) {
        parcel.writeStringList(map { it.value })
    }
}
