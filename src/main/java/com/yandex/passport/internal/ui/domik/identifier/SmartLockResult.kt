/*
 * Parcelable holder for a login, password, avatar URL and dialog flag, which can be stored in a
 * Bundle under one fixed key.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class SmartLockResult(
    val login: String?, val password: String?,
    val avatarUrl: String?, val isFromDialog: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads fields back in this exact order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(login)
        out.writeString(password)
        out.writeString(avatarUrl)
        out.writeInt((if (isFromDialog) 1 else 0))
    }

    fun toBundle(): Bundle = Bundle().also { it.putParcelable("smartlock_result", this) }

    class Creator : Parcelable.Creator<SmartLockResult> {
        override fun createFromParcel(parcel: Parcel): SmartLockResult =
            SmartLockResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<SmartLockResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartLockResult> = Creator()

        @JvmStatic
        fun getEmpty(): SmartLockResult = SmartLockResult(null, null, null, false)

        /**
         * Uses the same key as toBundle and returns null when that key is absent.
         */
        fun fromBundle(bundle: Bundle): SmartLockResult? = bundle.getParcelable("smartlock_result")
    }
}
