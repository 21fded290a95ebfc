/*
 * Bundles an environment, login, password and optional avatar URL into a Parcelable value.
 * writeToParcel and the nested creator share one field order, and equality and hashing cover all
 * four fields.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.Environment

class UserCredentials(
    val environment: Environment,
    val login: String,
    val password: String,
    val avatarUrl: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The creator reads these back in the same order: environment, login, password, avatarUrl.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(environment, flags)
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeString(avatarUrl)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) return false

        if (environment != other.environment) return false
        if (login != other.login) return false
        if (password != other.password) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // avatarUrl is the only nullable field, so it alone needs the null-to-0 fallback.
        var result = environment.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserCredentials(environment=$environment, login=$login, password=$password, avatarUrl=$avatarUrl)"
    }

    class UserCredentialsCreator : Parcelable.Creator<UserCredentials> {
        override fun createFromParcel(reader: Parcel): UserCredentials {
            // The non-null assertions throw NullPointerException if the parcel holds null for
            // environment, login or password; only avatarUrl may be null.
            val environment = reader.readParcelable<Environment>(UserCredentials::class.java.classLoader)!!
            val login = reader.readString()!!
            val password = reader.readString()!!
            val avatarUrl = reader.readString()
            return UserCredentials(
                environment,
                login,
                password,
                avatarUrl
            )
        }

        override fun newArray(size: Int): Array<UserCredentials?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCredentials> = UserCredentialsCreator()
    }
}
