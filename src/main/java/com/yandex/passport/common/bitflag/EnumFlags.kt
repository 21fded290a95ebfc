/*
 * Gives a typed set of enum constants backed by one IntFlags bitmask, in which each constant's
 * flag() value is its bit index. Every change is delegated to the wrapped IntFlags. Equality,
 * hashing and parceling also go through it, so two EnumFlags with the same bits are equal whatever
 * their enum type.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import android.os.Parcelable

public class EnumFlags<T>(private val wrapped: IntFlags = IntFlags()) : Parcelable
        where T : Enum<T>, T : BitFlag {
    public constructor(vararg ts: T) : this(ts.toList())
    // Each element's flag() bit is ORed into a fresh IntFlags, and duplicate elements leave the
    // mask unchanged.
    public constructor(tList: Iterable<T>) : this(IntFlags().apply { tList.forEach { add(it.flag()) } })

    public operator fun contains(t: T): Boolean {
        return this.wrapped.has(t.flag())
    }

    public fun remove(t: T) {
        this.wrapped.remove(t.flag())
    }

    public fun clear() {
        this.wrapped.clear()
    }

    public fun add(t: T) {
        this.wrapped.add(t.flag())
    }

    public fun setValue(t: T, value: Boolean) {
        if (value) add(t) else remove(t)
    }

    // Returns the live wrapped object rather than a copy, so changes made through it also change
    // this set.
    public fun getFlags(): IntFlags {
        return wrapped
    }

    override fun equals(other: Any?): Boolean {
        return other is EnumFlags<*> && other.wrapped == this.wrapped
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.wrapped, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EnumFlags<*>> =
            object : Parcelable.Creator<EnumFlags<*>> {
                override fun newArray(size: Int): Array<EnumFlags<*>?> {
                    return arrayOfNulls(size)
                }

                // The enum type is erased in a parcel, so the result is typed EnumFlags<Nothing>.
                // A null nested IntFlags throws at the !! operator.
                override fun createFromParcel(parcel: Parcel): EnumFlags<*> {
                    val readParcelable =
                        parcel.readParcelable<IntFlags>(EnumFlags::class.java.classLoader)
                    return EnumFlags<Nothing>(readParcelable!!)
                }
            }
    }
}
