/*
 * Parcelable pair of a Uid and a Theme, read from a Bundle under "key-upgrader-extras".
 * writeToParcel and CREATOR must keep the same field order: first the Uid's own parcel form, then
 * the theme's enum name.
 */
package com.yandex.passport.internal.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderHolder

class UpgraderExtras(val uid: Uid, val theme: Theme) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpgraderExtras> {
            // valueOf throws for a name that is not a Theme constant, and !! throws if the string
            // read is null.
            override fun createFromParcel(parcel: Parcel): UpgraderExtras = UpgraderExtras(
                uid = Uid.CREATOR.createFromParcel(parcel),
                theme = Theme.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<UpgraderExtras?> = arrayOfNulls(size)
        }

        fun fromBundle(extras: Bundle): UpgraderExtras {
            // The class loader is set so the bundle can unparcel this class. A missing entry fails
            // checkNotNull with an IllegalStateException that names the class.
            extras.classLoader = ClassLoaderHolder.get()
            return checkNotNull(extras.getParcelable<UpgraderExtras>("key-upgrader-extras")) {
                "Bundle has no ${UpgraderExtras::class.java.simpleName}"
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        dest.writeString(theme.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgraderExtras) return false

        if (uid != other.uid) return false
        if (theme != other.theme) return false

        return true
    }

    /**
     * Equality and the hash use only uid and theme.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + theme.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpgraderExtras(uid=$uid, theme=$theme)"
    }
}
