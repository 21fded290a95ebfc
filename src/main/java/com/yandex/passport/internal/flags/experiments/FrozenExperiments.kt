/*
 * Parcelable set of experiment data, made of a string map and two booleans, that travels in
 * Bundles under the key "frozen_experiments". writeToParcel and Creator.createFromParcel share one
 * layout: the entry count, then a key and a value string per entry, then one int per boolean. The
 * read order must match the write order exactly, or every later field is misread.
 */
package com.yandex.passport.internal.flags.experiments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class FrozenExperiments(
    val metricaData: Map<String, String>,
    val isNewDesignOnExp: Boolean,
    val isNewLogoOnExp: Boolean
): Parcelable {

    companion object {

        private val defaultLanguages = listOf("ru")

        @JvmField
        val CREATOR: Parcelable.Creator<FrozenExperiments> = Creator()

        @JvmStatic
        fun fromBundle(bundle: Bundle): FrozenExperiments {
            // Throws NullPointerException when the bundle has no such entry, so only bundles built
            // by toBundle, or holding the same key, may be passed.
            return bundle.getParcelable("frozen_experiments")!!
        }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("frozen_experiments", this)
        return bundle
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(metricaData.size)
        for ((key, value) in metricaData) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(if (isNewDesignOnExp) 1 else 0)
        out.writeInt(if (isNewLogoOnExp) 1 else 0)
    }

    class Creator : Parcelable.Creator<FrozenExperiments> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FrozenExperiments {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order written, presized to the count. readString
            // is nullable, so the map is typed nullable and cast afterwards without checks.
            val metricaData = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                metricaData[parcel.readString()] = parcel.readString()
            }
            // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel writes.
            val isNewDesignOnExp = parcel.readInt() != 0
            val isNewLogoOnExp = parcel.readInt() != 0
            return FrozenExperiments(
                metricaData = metricaData as Map<String, String>,
                isNewDesignOnExp = isNewDesignOnExp,
                isNewLogoOnExp = isNewLogoOnExp
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FrozenExperiments>(size)
    }
}
