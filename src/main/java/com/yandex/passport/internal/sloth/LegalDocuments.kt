/*
 * Supplies the legal texts and document links used at registration and tells whether a link points
 * at one of those documents. Texts are read from string resources on each call. The three document
 * URLs are read once at construction into a map that getText and the URL matching share.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.Uri
import com.yandex.passport.R
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.legacy.ViewUtils
import java.util.Locale

class LegalDocuments(
    private val context: Context,
    private val properties: PassportProperties
) {

    /**
     * Each key carries the string form used outside this class; fromValue and valueSet convert
     * between the two forms.
     */
    enum class DocumentKey(private val value: String) {
        RegFormat("regFormat"),
        UserAgreementText("userAgreementText"),
        UserAgreementUrl("userAgreementUrl"),
        PrivacyPolicyText("privacyPolicyText"),
        PrivacyPolicyUrl("privacyPolicyUrl"),
        TaxiAgreementText("taxiAgreementText"),
        TaxiAgreementUrl("taxiAgreementUrl");

        companion object {
            private val byValue: Map<String, DocumentKey> = values().associateBy { it.value }

            /**
             * Returns null for any string that is not exactly one of the key values, so
             * "RegFormat" with a capital R gives null.
             */
            fun fromValue(value: String) = byValue[value]

            val valueSet: Set<String> = values().map { it.value }.toSet()
        }
    }

    /**
     * Computed once at construction from the build check and never updated afterwards.
     */
    val legacyMode: Boolean = ViewUtils.isTaxiBuild(context)

    // unify Uri before comparison
    private fun Uri.unifyUri(): Uri = Uri.Builder()
        .scheme(scheme?.lowercase(Locale.US))
        .authority(authority?.lowercase(Locale.US))
        .path(path?.lowercase(Locale.US))
        .query(query?.lowercase(Locale.US))
        .fragment(fragment?.lowercase(Locale.US))
        .build()

    /**
     * Only the three URL keys have entries. getText falls through to this map for any key it does
     * not handle, and gets null for a key missing here.
     */
    private val urls: Map<DocumentKey, String> = mapOf(
        DocumentKey.UserAgreementUrl to ViewUtils.getUserAgreementUrl(context, properties),
        DocumentKey.PrivacyPolicyUrl to ViewUtils.getPrivacyPolicyUrl(context, properties),
        DocumentKey.TaxiAgreementUrl to context.getString(
            R.string.passport_eula_taxi_agreement_url_override
        )
    )

    fun matchesUrl(uri: Uri): Boolean = urls.values.any {
        val parsed = Uri.parse(it)
        parsed == uri.unifyUri()
    }

    fun matchesUrlString(url: String): Boolean =
        matchesUrl(CommonUrl.parseUri(url))

    /**
     * Text keys read a fresh string resource on each call, while URL keys return the value
     * captured in urls.
     */
    fun getText(key: DocumentKey): String? {
        return when (key) {
            DocumentKey.RegFormat -> context.getString(R.string.passport_eula_reg_format_android)
            DocumentKey.UserAgreementText -> context.getString(R.string.passport_eula_user_agreement_text)
            DocumentKey.PrivacyPolicyText -> context.getString(R.string.passport_eula_privacy_policy_text)
            DocumentKey.TaxiAgreementText -> context.getString(
                R.string.passport_eula_taxi_agreement_text_override
            )
            else -> urls[key]
        }
    }
}
