/*
 * Value object for one launchable app, holding its package name, display label and icon bitmap,
 * and passed between components as a Parcelable. Equality and hashCode both use all three fields,
 * and the hash is built as (packageName*31 + name)*31 + icon. writeToParcel writes the fields in
 * the same order the creator reads them back.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class OpenWithItem(
    private val packageName: String,
    private val name: String,
    private val icon: Bitmap
) : Parcelable {

    fun getIcon(): Bitmap {
        return icon
    }

    fun getName(): String {
        return name
    }

    fun getPackageName(): String {
        return packageName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OpenWithItem) {
            return false
        }
        val item = other
        if (packageName != item.packageName) {
            return false
        }
        if (name != item.name) {
            return false
        }
        if (icon != item.icon) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (packageName.hashCode() * 31 + name.hashCode()) * 31 + icon.hashCode()
    }

    override fun toString(): String {
        return "OpenWithItem(packageName=$packageName, name=$name, icon=$icon)"
    }

    /**
     * This order must match createFromParcel: two strings, then the bitmap. Swapping any of them
     * would make the reader misread the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeString(name)
        out.writeParcelable(icon, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenWithItem> = OpenWithItemCreator()
    }

    class OpenWithItemCreator : Parcelable.Creator<OpenWithItem> {
        override fun createFromParcel(parcel: Parcel): OpenWithItem {
            // The non-null assertions throw if a string slot holds null. writeToParcel only writes
            // the non-null properties, so its parcels pass these checks.
            return OpenWithItem(parcel.readString()!!, parcel.readString()!!, parcel.readParcelable<Bitmap>(OpenWithItem::class.java.getClassLoader()) as Bitmap)
        }

        override fun newArray(size: Int): Array<OpenWithItem?> {
            return arrayOfNulls(size)
        }
    }
}
