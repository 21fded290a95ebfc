/*
 * Checks how CommonUrl parses the authority, port, path and fragment parameters. It also checks
 * the URL and method that FormRequestBuilder produces, and strict percent-decoding.
 */
package com.yandex.passport.common.url

import com.yandex.passport.common.network.FormRequestBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonUrlTest {

    @Test
    fun authorityIsSplitIntoHostPortAndScheme() {
        val url = CommonUrl("https://user@h%41st.example:8080/a/b?x=1#f=2")

        // getUserInfo answers with the percent-decoded host, with %41 becoming A, and not with the
        // user part before @.
        assertEquals("hAst.example", url.getUserInfo())
        assertEquals(8080, url.getPort())
        assertEquals("https", url.getScheme())
        // The path stops before the query and the fragment.
        assertEquals("/a/b", url.getPath())
    }

    @Test
    fun nonNumericPortAndOpaqueUrlHaveNoPortOrPath() {
        // A non-numeric port reads as -1, and an opaque URL such as mailto has a null path.
        assertEquals(-1, CommonUrl("https://host:http/").getPort())
        assertNull(CommonUrl("mailto:someone").getPath())
    }

    @Test
    fun fragmentParamsKeepOnlyExpectedKeysAndSplitOnFirstEquals() {
        val params = CommonUrl("https://host/#a=1&b=x=y&c=3").parseFragmentParams(setOf("a", "b"))

        // c is dropped because it was not asked for, and b splits at its first =, keeping x=y.
        assertEquals(mapOf("a" to "1", "b" to "x=y"), params)
    }

    @Test
    fun requestBuilderTargetsTheParsedOrigin() {
        val request = FormRequestBuilder("https://backend.example:8443/ignored").apply {
            addPathSegment("/1")
            addPathSegment("token")
            addQueryParameter("skipped", null)
            addQueryParameter("app_id", "test")
            addFormField("grant_type", "x-token")
        }.build()

        // Only the origin of the base URL is kept, so /ignored is gone. "/1" gets a single slash,
        // the null query value is skipped, and the form field stays out of the URL of this POST
        // request.
        assertEquals("https://backend.example:8443/1/token?app_id=test", request.url.toString())
        assertEquals("POST", request.method)
    }

    @Test(expected = IllegalArgumentException::class)
    fun strictDecodingRejectsBrokenEscapes() {
        // The escape %4 lacks its second hex digit, and with the last argument true the decoder
        // throws.
        UriDecoder.decode("a%4", false, Charsets.UTF_8, true)
    }
}
