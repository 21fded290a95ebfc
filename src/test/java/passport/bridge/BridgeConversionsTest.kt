/*
 * Tests the passport bridge's conversions between the untyped maps of a method channel and the
 * passport SDK's types. Parsers read `Map<String, Any?>` values into bridge requests and configs,
 * and `toSdkParams` turns a request into SDK properties bound to a given SDK environment. Reports
 * go back into maps through `toMap`. Other tests cover the theme mapping, the SDK's partition
 * matching, and a typed field that is given a value of the wrong type.
 */
package passport.bridge

import com.yandex.passport.api.Partition
import com.yandex.passport.api.PartitionSet
import com.yandex.passport.internal.Environment as SdkEnvironment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AuthProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BridgeConversionsTest {

    @Test
    fun accountConfigFromChannelMapSelectsSdkEnvironment() {
        // The map holds `Any?` values, like those decoded from a channel. Partitions arrive as a
        // list of strings.
        val config = AccountConfig.AccountConfigParser.fromMap(
            mapOf("environment" to "testing", "preferPhonishAuth" to false, "partitions" to listOf("p1", "p2"))
        )

        // The bridge environment is a separate type, and the string "testing" ends up as the SDK's
        // `TESTING`.
        assertEquals(SdkEnvironment.TESTING, config.environment.toSdkEnvironment())
        assertFalse(config.preferPhonishAuth)
        assertEquals(listOf("p1", "p2"), config.partitions)
    }

    @Test
    fun unknownEnvironmentAndNonListPartitionsFallBack() {
        val config = AccountConfig.AccountConfigParser.fromMap(
            mapOf("environment" to "staging", "preferPhonishAuth" to true, "partitions" to "p1")
        )

        // An unrecognised name such as "staging" becomes `PRODUCTION` rather than failing.
        assertEquals(SdkEnvironment.PRODUCTION, config.environment.toSdkEnvironment())
        // Partitions given as a single string instead of a list are dropped to null, not wrapped.
        assertEquals(null, config.partitions)
    }

    @Test
    fun authUrlRequestBindsUidToConfiguredEnvironment() {
        val environment = AccountConfig.fromMap(
            mapOf("environment" to "testing", "preferPhonishAuth" to false, "partitions" to null)
        ).environment.toSdkEnvironment()

        // The uid arrives as an Int and is checked against a Long uid, bound to the environment
        // passed to `toSdkParams`. The cast throws `ClassCastException` if a different properties
        // type comes back.
        val properties = LoginRequest.fromMap(
            mapOf("uid" to 42, "returnUrl" to "https://example.test/back", "tld" to "com")
        ).toSdkParams(environment) as AuthProperties

        assertEquals(Uid.create(SdkEnvironment.TESTING, 42L), properties.uid)
        assertEquals("https://example.test/back", properties.returnUrl)
        assertEquals("com", properties.tld)
    }

    @Test
    fun phoneLoginRequestBindsUidAndLocksPhone() {
        val properties = PhoneLoginRequest.fromMap(
            mapOf("uid" to 42, "phone" to "+70001234567", "theme" to "dark", "disablePhoneEditability" to true)
        ).toSdkParams(SdkEnvironment.TESTING)

        assertEquals(Uid.create(SdkEnvironment.TESTING, 42L), properties.uid)
        assertEquals("+70001234567", properties.phoneNumber)
        assertEquals(com.yandex.passport.api.Theme.DARK, properties.theme)
        // `disablePhoneEditability` true gives `isPhoneEditable` false.
        assertFalse(properties.isPhoneEditable)
    }

    @Test
    fun phoneStaysEditableUnlessDisabled() {
        val properties = PhoneLoginRequest.fromMap(
            mapOf("uid" to 42, "disablePhoneEditability" to false)
        ).toSdkParams(SdkEnvironment.PRODUCTION)

        // With no "phone" key the number stays null.
        assertEquals(null, properties.phoneNumber)
        assertTrue(properties.isPhoneEditable)
    }

    @Test
    fun themesMapToSdkThemes() {
        // The bridge `Theme` shares its simple name with the SDK's, so the SDK type is written out
        // in full.
        assertEquals(com.yandex.passport.api.Theme.LIGHT, Theme.Light.toSdkTheme())
        assertEquals(com.yandex.passport.api.Theme.DARK, Theme.Dark.toSdkTheme())
    }

    @Test
    fun reportsCarryChannelValues() {
        // `ResultCode.Ok` is written as "ok", and the uid stays a Long.
        assertEquals(mapOf("result" to "ok", "uid" to 42L), UidResultReport(ResultCode.Ok, 42L).toMap())
        // A null url is kept as a key with a null value, not left out.
        assertEquals(
            mapOf("url" to null, "type" to "accountNotAuthorizedError"),
            UrlTypeReport(null, ResultKind.AccountNotAuthorizedError).toMap()
        )
    }

    @Test
    fun accountPartitionsMatchOnOneSharedPartitionOrAnyRequested() {
        val account = PartitionSet.create(Partition.of("default"), Partition.of("team"))

        // A single shared partition, "team", is enough for a match.
        assertTrue(account.includes(PartitionSet.create(Partition.of("team"), Partition.of("other"))))
        assertFalse(account.includes(PartitionSet.create(Partition.of("other"))))
        // An account holding "default" and "team" includes the SDK's default partition set.
        assertTrue(account.includes(PartitionSet.defaultPartitions()))
    }

    /**
     * A non-String "token" value is not converted; the parser throws `ClassCastException`.
     */
    @Test(expected = ClassCastException::class)
    fun tokenWithoutStringValueIsRejected() {
        Token.TokenParser.fromMap(mapOf("token" to 7))
    }
}
