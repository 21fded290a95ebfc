/*
 * Holds a set of small integer flags as bits of one UInt. Flag n is bit(n), so adding 0 and 3
 * gives 9u. Parceling writes the same 32 bits as an Int and reads them back with toUInt, so the
 * mask survives the round trip unchanged.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import android.os.Parcelable

public open class IntFlags(private var flags: UInt = 0u) : Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is IntFlags && other.flags == this.flags
    }

    public fun has(flag: Int): Boolean {
        return (bit(flag) and this.flags) != 0u
    }

    public fun remove(flag: Int) {
        // The inverted bit clears only that position, so removing an absent flag changes nothing.
        this.flags = this.flags and bit(flag).inv()
    }

    public fun clear() {
        this.flags = 0u
    }

    public fun add(flag: Int) {
        val bit = bit(flag)
        this.flags = this.flags or bit
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // The hash is the mask's bit pattern as an Int, so equal masks always hash alike.
        return flags.toInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.flags.toInt())
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<IntFlags> = object : Parcelable.Creator<IntFlags> {
            override fun newArray(size: Int): Array<IntFlags?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): IntFlags {
                return IntFlags(parcel.readInt().toUInt())
            }
        }
    }
}
