/*
 * Checks EnumFlags, a set of enum constants tracked by each constant's bit. Membership goes by
 * bit, so constants with equal bits act as one member, and the set keeps bit 31 through a Parcel
 * round trip.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitFlagsTest {

    /**
     * ALIAS_OF_FIRST shares bit 0 with FIRST, and HIGHEST uses bit 31, the sign bit of an Int.
     */
    private enum class Kind(private val bit: Int) : BitFlag {
        FIRST(0),
        HIGHEST(31),
        ALIAS_OF_FIRST(0);

        override fun flag(): Int = bit
    }

    @Test
    fun enumFlagsTrackMembershipByBit() {
        val flags = EnumFlags(Kind.FIRST)
        flags.setValue(Kind.HIGHEST, true)

        assertTrue(Kind.HIGHEST in flags)
        // Constants sharing a bit cannot be told apart.
        assertTrue(Kind.ALIAS_OF_FIRST in flags)

        // Removing the alias clears bit 0, which also removes FIRST. The set then equals one built
        // from HIGHEST alone.
        flags.remove(Kind.ALIAS_OF_FIRST)
        assertFalse(Kind.FIRST in flags)
        assertEquals(EnumFlags(Kind.HIGHEST), flags)
    }

    @Test
    fun highestBitSurvivesParcelRoundTrip() {
        val flags = EnumFlags(Kind.HIGHEST, Kind.FIRST)
        val parcel = Parcel.obtain()
        flags.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val restored = EnumFlags.CREATOR.createFromParcel(parcel)

        assertEquals(flags, restored)
        // Bit 31 is still set after reading back.
        assertTrue(restored.getFlags().has(31))
        parcel.recycle()
    }
}
