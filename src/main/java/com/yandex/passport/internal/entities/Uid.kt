/*
 * Identifies an account by a positive numeric value paired with an environment. It converts to and
 * from bundles, parcels, a colon-separated string and the public and common uid types. Every
 * factory path ends in the constructor, whose init check rejects non-positive values. Each form
 * (parcel, bundle, serialized string) is written and read by a matching pair of methods, so the
 * field order and bundle key must stay in step between them.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import com.yandex.passport.api.identity as normalize
import com.yandex.passport.common.account.Environment as AccountEnvironment
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.util.ClassLoaderHolder
import kotlinx.serialization.Serializable

/**
 * Unique ID of a user account within a given environment.
 */
@Serializable(with = UidSerializer::class)
class Uid(
    override val environment: Environment,
    override val value: Long,
) : com.yandex.passport.api.Uid, AccountUid, Parcelable {
    /**
     * Throws IllegalArgumentException for zero or negative values, so any factory that reaches the
     * constructor with such a value fails instead of returning null.
     */
    init {
        require(value > 0) { "uid value must be a positive number" }
    }

    val normalizedValue: Long
        get() = value.normalize()

    /**
     * This key must match the one fromBundleOrNull reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("passport-uid", this@Uid) }

    fun toSerializedString(): String {
        return "${environment.integer}:${value}"
    }

    override val accountEnvironment: AccountEnvironment
        get() = when (environment) {
            Environment.PRODUCTION -> AccountEnvironment.PRODUCTION
            Environment.TESTING -> AccountEnvironment.TESTING
            Environment.RC -> AccountEnvironment.RC
            Environment.TEAM_PRODUCTION -> AccountEnvironment.TEAM_PRODUCTION
            Environment.TEAM_TESTING -> AccountEnvironment.TEAM_TESTING
            else -> throw IllegalStateException("Unknown env: $environment")
        }

    override fun describeContents() = 0

    /**
     * createFromParcel reads the environment first and the long second, so both sides must keep
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(environment, flags)
        dest.writeLong(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uid) return false

        if (environment != other.environment) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = environment.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "Uid(environment=$environment, value=$value)"

    class UidCreator : Parcelable.Creator<Uid> {
        override fun createFromParcel(source: Parcel): Uid {
            // A null environment in the parcel fails here with a NullPointerException.
            val environment: Environment = source.readParcelable(Uid::class.java.classLoader)!!
            val value = source.readLong()
            return create(environment, value)
        }

        override fun newArray(size: Int) = arrayOfNulls<Uid>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Uid> = UidCreator()

        /**
         * Chooses the environment from the value's range alone: 1120000000000001 falls in the
         * second range and becomes TEAM_PRODUCTION, while 123 becomes PRODUCTION.
         */
        fun fromValue(value: Long): Uid {
            val environment = when (value) {
                in 1100000000000000..1109999999999999 -> Environment.TEAM_TESTING
                in 1120000000000000..1129999999999999 -> Environment.TEAM_PRODUCTION
                else -> Environment.PRODUCTION
            }

            return create(environment, value)
        }

        fun create(environment: Environment, value: Long): Uid = Uid(environment, value)

        fun fromSerialized(serialized: String): Uid? {
            val delimiterIndex = serialized.indexOf(':')
            // Rejects strings with no ':' (index -1), with ':' first (an empty environment part)
            // or with ':' last (an empty value part). For "1:42" the index is 1, which gives
            // envStr "1" and value 42.
            if (delimiterIndex < 1 || delimiterIndex == serialized.length - 1) {
                return null
            }
            val envStr = serialized.substring(0, delimiterIndex)
            val valueStr = serialized.substring(delimiterIndex + 1)
            val value = valueStr.toLongOrNull()
            // Checked here so that a non-positive value returns null instead of reaching the
            // constructor's exception.
            if (value == null || value <= 0) {
                return null
            }
            val environment = Environment.from(envStr)

            return create(environment, value)
        }

        fun fromBundleOrNull(bundle: Bundle): Uid? {
            // Set before reading so the bundle can resolve the parcelled Uid class.
            bundle.classLoader = ClassLoaderHolder.classLoader
            return bundle.getParcelable("passport-uid")
        }

        fun fromBundle(bundle: Bundle): Uid {
            return fromBundleOrNull(bundle) ?: throw ParcelFormatException(
                "Invalid parcelable ${Uid::class.java.simpleName} in the bundle"
            )
        }

        fun from(passportUid: com.yandex.passport.api.Uid): Uid = Environment.from(passportUid.environment).let { environment ->
            Uid(
                environment = environment,
                value = passportUid.value
            )
        }
    }
}
