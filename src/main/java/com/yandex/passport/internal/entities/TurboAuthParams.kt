/*
 * Carries four optional strings as a Parcelable and also exposes them through the ClientInfo
 * interface. The secondary constructor copies a ClientInfo's label, title, description and
 * subtitle into the four fields. The overridden getters return those same fields in that order, so
 * wrapping a ClientInfo keeps its values. writeToParcel and the nested creator must use the same
 * field order, and equality compares all four fields.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.ClientInfo

class TurboAuthParams(
    private val phoneNumber: String?,
    private val email: String?,
    private val firstName: String?,
    private val lastName: String?
) : Parcelable, ClientInfo {

    /**
     * Maps label to phoneNumber, title to email, description to firstName and subtitle to
     * lastName; the getters below reverse this mapping.
     */
    constructor(params: ClientInfo) : this(
        params.label,
        params.title,
        params.description,
        params.subtitle
    )

    override val label: String? get() = phoneNumber
    override val title: String? get() = email
    override val description: String? get() = firstName
    override val subtitle: String? get() = lastName

    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel format, and createFromParcel reads in exactly this order, so
     * reordering either side swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TurboAuthParams) return false

        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, which matches equals treating two nulls as equal.
        var result = phoneNumber?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TurboAuthParams(phoneNumber=$phoneNumber, email=$email, " +
            "firstName=$firstName, lastName=$lastName)"

    class TurboAuthParamsCreator : Parcelable.Creator<TurboAuthParams> {
        override fun createFromParcel(reader: Parcel): TurboAuthParams {
            val phoneNumber = reader.readString()
            val email = reader.readString()
            val firstName = reader.readString()
            val lastName = reader.readString()
            return TurboAuthParams(
                phoneNumber,
                email,
                firstName,
                lastName
            )
        }

        override fun newArray(size: Int): Array<TurboAuthParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurboAuthParams> = TurboAuthParamsCreator()
    }
}
