/*
 * Checks Uid creation through the public API and the environment chosen from the numeric value. It
 * also covers the rejection of non-positive values, the "environment:value" string form used by
 * UidSerializer and fromSerialized, and the Bundle form sent through a Parcel.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFormatException
import com.yandex.passport.internal.Environment
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UidTest {

    @Test
    fun publicUidIsCreatedInTheInternalEnvironment() {
        // Id 3 maps to the internal TESTING environment, and the Uid also reports the matching
        // account Environment.
        val publicTesting = object : com.yandex.passport.api.Environment {
            override val id: Int = 3
        }

        val uid = com.yandex.passport.api.Uid.createUid(publicTesting, 42L)

        assertEquals(Uid(Environment.TESTING, 42L), uid)
        assertEquals(com.yandex.passport.common.account.Environment.TESTING, (uid as Uid).accountEnvironment)
    }

    @Test
    fun valueRangesSelectTheTeamEnvironments() {
        // fromValue picks the environment from the value alone. 1100000000000042 falls in
        // TEAM_TESTING, 1120000000000042 in TEAM_PRODUCTION, and 42 in PRODUCTION.
        assertEquals(Environment.TEAM_TESTING, Uid.fromValue(1100000000000042L).environment)
        assertEquals(Environment.TEAM_PRODUCTION, Uid.fromValue(1120000000000042L).environment)
        assertEquals(Environment.PRODUCTION, Uid.fromValue(42L).environment)
    }

    @Test(expected = IllegalArgumentException::class)
    fun nonPositiveValueIsRejected() {
        // Zero counts as non-positive and is refused.
        Uid.create(Environment.PRODUCTION, 0L)
    }

    @Test
    fun serializedFormIsEnvironmentAndValue() {
        val uid = Uid.create(Environment.RC, 42L)

        val json = Json.encodeToString(UidSerializer, uid)

        // RC has id 5, so the JSON string is 5:42.
        assertEquals("\"5:42\"", json)
        assertEquals(uid, Json.decodeFromString(UidSerializer, json))
        // fromSerialized answers null for an empty or negative value instead of throwing.
        assertNull(Uid.fromSerialized("5:"))
        assertNull(Uid.fromSerialized("5:-42"))
    }

    @Test(expected = SerializationException::class)
    fun malformedSerializedUidIsRejected() {
        // A string without the colon fails decoding with SerializationException.
        Json.decodeFromString(UidSerializer, "\"42\"")
    }

    @Test
    fun bundleRoundTripThroughParcel() {
        val uid = Uid.create(Environment.TEAM_TESTING, 42L)
        val parcel = Parcel.obtain()
        // The Bundle is written to a parcel and read back before fromBundle sees it.
        parcel.writeBundle(uid.toBundle())
        parcel.setDataPosition(0)

        val bundle = parcel.readBundle()!!

        assertEquals(uid, Uid.fromBundle(bundle))
        parcel.recycle()
    }

    @Test(expected = ParcelFormatException::class)
    fun bundleWithoutUidIsRejected() {
        // An empty Bundle holds no uid, so fromBundle throws ParcelFormatException.
        Uid.fromBundle(Bundle())
    }
}
