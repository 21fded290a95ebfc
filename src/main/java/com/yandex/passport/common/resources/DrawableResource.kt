/*
 * Parcelable wrapper of a drawable resource id; the parcel holds only that int, and CREATOR reads
 * it back into a new instance.
 */
package com.yandex.passport.common.resources

import android.os.Parcel
import android.os.Parcelable

/**
 * A drawable resource id; -1 stands for no drawable.
 */
data class DrawableResource(val resId: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
    }

    companion object {
        @JvmStatic
        fun from(resId: Int): DrawableResource = DrawableResource(resId)

        @JvmField
        val CREATOR: Parcelable.Creator<DrawableResource> = object : Parcelable.Creator<DrawableResource> {
            // Reads the single int written by writeToParcel, so the two must stay in step.
            override fun createFromParcel(source: Parcel): DrawableResource = DrawableResource(source.readInt())

            override fun newArray(size: Int): Array<DrawableResource?> = arrayOfNulls(size)
        }
    }
}
