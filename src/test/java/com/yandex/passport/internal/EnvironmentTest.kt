/*
 * Checks how Environment instances are found from a public Environment's id, from a string or from
 * an int. It also checks that an unknown id is rejected and that an Environment survives a Parcel
 * round trip.
 */
package com.yandex.passport.internal

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {

    @Test
    fun publicEnvironmentResolvesByIdToTheSameInstance() {
        // Any object with id 5 resolves to the RC constant itself.
        val publicRc = object : com.yandex.passport.api.Environment {
            override val id: Int = 5
        }

        assertSame(Environment.RC, Environment.from(publicRc))
        assertSame(Environment.TEAM_PRODUCTION, Environment.from("2"))
        assertSame(Environment.TEAM, Environment.fromId(2))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownIdIsRejected() {
        // Id 6 matches no environment.
        Environment.from(6)
    }

    @Test
    fun parcelRoundTripKeepsTheEnvironment() {
        val parcel = Parcel.obtain()
        Environment.TEAM_TESTING.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        // The value read back from the parcel equals the one written.
        assertEquals(Environment.TEAM_TESTING, Environment.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
