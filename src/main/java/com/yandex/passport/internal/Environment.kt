/*
 * Fixed set of server environments, each an int code, with equality on that code so an instance
 * read from a parcel equals its constant. All from overloads resolve through the list of known
 * constants and throw IllegalArgumentException for codes outside 1 to 5; TEAM is a second name for
 * TEAM_PRODUCTION, not a sixth environment.
 */
package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable

/**
 * A server environment. The integer codes are the ones the common layer's Environment uses.
 */
class Environment private constructor(val integer: Int) : com.yandex.passport.api.Environment, Parcelable {

    override val id: Int
        get() = integer

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(integer)
    }

    override fun equals(other: Any?): Boolean = other is Environment && other.integer == integer

    override fun hashCode(): Int = integer

    override fun toString(): String = "Environment($integer)"

    companion object {
        @JvmField
        val PRODUCTION = Environment(1)

        @JvmField
        val TEAM_PRODUCTION = Environment(2)

        @JvmField
        val TEAM = TEAM_PRODUCTION

        @JvmField
        val TESTING = Environment(3)

        @JvmField
        val TEAM_TESTING = Environment(4)

        @JvmField
        val RC = Environment(5)

        /**
         * Lookup table for from(); a new constant must be listed here, or from() rejects its code.
         */
        private val all = listOf(PRODUCTION, TEAM_PRODUCTION, TESTING, TEAM_TESTING, RC)

        @JvmStatic
        fun from(integer: Int): Environment =
            all.firstOrNull { it.integer == integer } ?: throw IllegalArgumentException("Unknown environment $integer")

        @JvmStatic
        fun from(environment: com.yandex.passport.api.Environment): Environment = from(environment.id)

        /**
         * A non-numeric string fails in toInt with NumberFormatException before any lookup.
         */
        @JvmStatic
        fun from(integer: String): Environment = from(integer.toInt())

        @JvmStatic
        fun fromId(id: Int): Environment = from(id)

        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = object : Parcelable.Creator<Environment> {
            // Goes through from(), so a parcel holding an unknown code throws.
            override fun createFromParcel(source: Parcel): Environment = from(source.readInt())

            override fun newArray(size: Int): Array<Environment?> = arrayOfNulls(size)
        }
    }
}
