/*
 * Models three credential states as a sealed parcelable type. Provided wraps a ClientCredentials,
 * while Unspecified and Empty are singleton objects. Each variant has its own Parcelable CREATOR.
 * Provided writes its nested parcelable. The two objects each write a single int marker, which
 * their creators read back and discard before returning the same object instance.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcel
import android.os.Parcelable

sealed interface Credentials : Parcelable {
    data class Provided constructor(val clientCredentials: ClientCredentials) : Credentials {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(clientCredentials, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Provided> {
                override fun createFromParcel(parcel: Parcel): Provided {
                    // Reads the nested ClientCredentials with this class's loader; the !! throws a
                    // NullPointerException if the parcel held null there.
                    return Provided(
                        clientCredentials = parcel.readParcelable(Provided::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<Provided?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Unspecified : Credentials {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unspecified> {
            override fun createFromParcel(parcel: Parcel): Unspecified {
                // Consumes the marker int so the parcel position matches what writeToParcel wrote;
                // its value is never checked.
                parcel.readInt()
                return Unspecified
            }

            override fun newArray(size: Int): Array<Unspecified?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written only so createFromParcel has an int to consume; the value carries no meaning
            // on read.
            out.writeInt(0x1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    object Empty : Credentials {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same layout as Unspecified, so the int alone cannot tell the two apart; the reader
            // must already expect Empty.
            out.writeInt(0x1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
