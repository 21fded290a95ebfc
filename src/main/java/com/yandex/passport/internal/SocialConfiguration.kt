/*
 * Holds how one external sign-in or mail provider is set up: its id, whether it is a social login,
 * an OAuth mailbox or a password mailbox, an OAuth scope, whether a browser is needed and extra
 * query parameters. The companion builds a fixed preset for each id, either from an id through
 * createForId or from a stored account through fromMasterAccount. The code, fromCode and
 * toProvider members translate the id to and from short string codes and the public provider enum.
 * Instances travel as Parcels, so writeToParcel and SocialConfigurationCreator must handle the
 * fields in the same order.
 */
package com.yandex.passport.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.R
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.SocialProvider
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity
import collections.filterNotNullValues

/**
 * The id stays private and is read through socialId, while the other four fields are public.
 */
class SocialConfiguration(
    private val id: PassportSocialConfiguration,
    val type: ConfigurationType,
    val scope: String? = null,
    val isBrowserRequired: Boolean = false,
    val extraQueryParams: Map<String, String> = emptyMap()
) : Parcelable {

    /**
     * Read-only view of the private id that code, toProvider and the Parcel writer also use.
     */
    val socialId: PassportSocialConfiguration
        get() {
            return id
        }

    /**
     * Gives the short code that fromCode and fromMasterAccount match against. The social and mail
     * variants of Mail.ru and Google share a code, so the mapping cannot be reversed exactly: the
     * code of a MAILISH_MAILRU configuration is "mr", and fromCode("mr") returns SOCIAL_MAILRU.
     */
    val code: String
        get() {
            // This when has no else branch, so adding a PassportSocialConfiguration constant stops compilation
            // until it is handled here, in toProvider and in createForId.
            return when (id) {
                PassportSocialConfiguration.SOCIAL_VKONTAKTE -> "vk"
                PassportSocialConfiguration.SOCIAL_FACEBOOK -> "fb"
                PassportSocialConfiguration.SOCIAL_TWITTER -> "tw"
                PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> "ok"
                PassportSocialConfiguration.SOCIAL_MAILRU, PassportSocialConfiguration.MAILISH_MAILRU -> "mr"
                PassportSocialConfiguration.SOCIAL_GOOGLE, PassportSocialConfiguration.MAILISH_GOOGLE -> "gg"
                PassportSocialConfiguration.SOCIAL_ESIA -> "esia"
                PassportSocialConfiguration.MAILISH_OUTLOOK -> "ms"
                PassportSocialConfiguration.MAILISH_YAHOO -> "yh"
                PassportSocialConfiguration.MAILISH_RAMBLER -> "ra"
                // fromCode has no entry for "other", "ms", "yh" or "ra", so codes of mail-only ids
                // do not map back to an id there.
                PassportSocialConfiguration.MAILISH_OTHER -> "other"
            }
        }

    /**
     * SOCIAL is used by the VK, Facebook, Twitter, Odnoklassniki, Mail.ru, Google and ESIA
     * presets, MAIL_OAUTH by the Google, Outlook, Mail.ru and Yahoo mail presets, and
     * MAIL_PASSWORD by the Rambler and other-mail presets.
     */
    enum class ConfigurationType {
        SOCIAL, MAIL_OAUTH, MAIL_PASSWORD
    }

    /**
     * Social and mail variants collapse into one provider, so SOCIAL_GOOGLE and MAILISH_GOOGLE
     * both give GOOGLE, while MAILISH_OUTLOOK gives MICROSOFT.
     */
    fun toProvider(): SocialProvider {
        return when (id) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE -> SocialProvider.VKONTAKTE
            PassportSocialConfiguration.SOCIAL_FACEBOOK -> SocialProvider.FACEBOOK
            PassportSocialConfiguration.SOCIAL_TWITTER -> SocialProvider.TWITTER
            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> SocialProvider.ODNOKLASSNIKI
            PassportSocialConfiguration.SOCIAL_GOOGLE -> SocialProvider.GOOGLE
            PassportSocialConfiguration.SOCIAL_MAILRU -> SocialProvider.MAILRU
            PassportSocialConfiguration.SOCIAL_ESIA -> SocialProvider.ESIA
            PassportSocialConfiguration.MAILISH_GOOGLE -> SocialProvider.GOOGLE
            PassportSocialConfiguration.MAILISH_OUTLOOK -> SocialProvider.MICROSOFT
            PassportSocialConfiguration.MAILISH_MAILRU -> SocialProvider.MAILRU
            PassportSocialConfiguration.MAILISH_YAHOO -> SocialProvider.YAHOO
            PassportSocialConfiguration.MAILISH_RAMBLER -> SocialProvider.RAMBLER
            PassportSocialConfiguration.MAILISH_OTHER -> SocialProvider.OTHER
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id name, the type name, the nullable scope, the flag as an int, the map size and
     * then each key and value in iteration order. createFromParcel reads exactly this sequence, so
     * any added field must be written and read at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(type.name)
        out.writeString(scope)
        out.writeInt(if (isBrowserRequired) 1 else 0)
        out.writeInt(extraQueryParams.size)

        for ((key, value) in extraQueryParams) {
            out.writeString(key)
            out.writeString(value)
        }

    }

    /**
     * Compares all five fields. The parameters are compared by Map equality, so two maps with the
     * same entries in a different insertion order count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SocialConfiguration) {
            return false
        } else {
            val that = other as SocialConfiguration?
            if (this.id != that!!.id) {
                return false
            } else if (this.type != that.type) {
                return false
            } else if (this.scope != that.scope) {
                return false
            } else if (this.isBrowserRequired != that.isBrowserRequired) {
                return false
            } else {
                return if (this.extraQueryParams != that.extraQueryParams) false else true
            }
        }
    }

    /**
     * Mixes the same five fields that equals compares, keeping equal objects at equal hashes; a
     * null scope adds 0 and the flag adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + if (isBrowserRequired) 1 else 0
        result = 31 * result + extraQueryParams.hashCode()
        return result
    }

    /**
     * Prints every field, including any login_hint value held in extraQueryParams.
     */
    override fun toString(): String {
        return "SocialConfiguration(id=$id, type=$type, scope=$scope, isBrowserRequired=$isBrowserRequired, extraQueryParams=$extraQueryParams)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks up the creator by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SocialConfiguration> = SocialConfigurationCreator()

        /**
         * Returns null when the account or its uidString is null, or when the pair of account type
         * and code has no preset. Type 6 selects social presets and type 12 selects mail presets.
         * For example, type 12 with "ms" gives the Outlook preset, with the account's displayName
         * as login_hint. Type 6 has no "esia" branch, so such an account also gives null.
         */
        fun fromMasterAccount(masterAccount: MasterAccount?): SocialConfiguration? {
            // A null account makes the safe call yield null, so both cases return here, and
            // masterAccount is non-null for the rest of the method.
            if (masterAccount?.uidString == null) {
                return null
            }
            return when (masterAccount.accountType) {
                6 -> {
                    when (masterAccount.uidString) {
                        "vk" -> createVkConfiguration()
                        "fb" -> createFacebookConfiguration()
                        "tw" -> createTwitterConfiguration()
                        "ok" -> createOdnoklassnikiConfiguration()
                        "mr" -> createMailruConfiguration()
                        "gg" -> createGoogleConfiguration()
                        else -> null
                    }
                }
                12 -> {
                    when (masterAccount.uidString) {
                        "gg" -> createGoogleMailConfiguration()
                        "mr" -> createMailruMailConfiguration(masterAccount.displayName)
                        "ms" -> createOutlookConfiguration(masterAccount.displayName)
                        "yh" -> createYahooConfiguration(masterAccount.displayName)
                        "ra" -> createRamblerConfiguration()
                        "other" -> createOtherMailConfiguration()
                        else -> null
                    }
                }
                else -> null
            }
        }

        /**
         * Only social ids are returned. Mail-only codes give null, and the shared codes "mr" and
         * "gg" resolve to SOCIAL_MAILRU and SOCIAL_GOOGLE.
         */
        fun fromCode(code: String): PassportSocialConfiguration? {
            val result = when (code) {
                "vk" -> PassportSocialConfiguration.SOCIAL_VKONTAKTE
                "fb" -> PassportSocialConfiguration.SOCIAL_FACEBOOK
                "tw" -> PassportSocialConfiguration.SOCIAL_TWITTER
                "ok" -> PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI
                "mr" -> PassportSocialConfiguration.SOCIAL_MAILRU
                "gg" -> PassportSocialConfiguration.SOCIAL_GOOGLE
                "esia" -> PassportSocialConfiguration.SOCIAL_ESIA
                else -> null
            }
            return result
        }

        /**
         * Returns a client application id only for VK, Facebook and Google, and null for every
         * other id. NameNotFoundException can come only from the getApplicationInfo call on the
         * Facebook path.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun getApplicationId(id: PassportSocialConfiguration, context: Context): String? {
            var applicationId: String? = null
            when (id) {
                PassportSocialConfiguration.SOCIAL_VKONTAKTE -> {
                    val intVal = VkNativeSocialAuthActivity.getVkApplicationId(context)
                    // When no VK id is configured, applicationId stays null and is returned as
                    // such.
                    if (intVal != null) {
                        applicationId = intVal.toString()
                    }
                }
                PassportSocialConfiguration.SOCIAL_FACEBOOK -> {
                    applicationId = context.resources.getString(R.string.passport_facebook_application_id_override)
                    // When the override resource is empty, the id falls back to the
                    // "com.facebook.sdk.ApplicationId" entry in the app's manifest meta-data.
                    if (applicationId.length == 0) {
                        val metaData = context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA
                        )
                        applicationId = metaData.metaData.getString("com.facebook.sdk.ApplicationId")
                    }
                }
                PassportSocialConfiguration.SOCIAL_GOOGLE -> {
                    // Google reads its resource only and has no fallback.
                    applicationId = context.resources.getString(R.string.passport_default_google_client_id)
                }
                else -> {
                }
            }
            return applicationId
        }

        /**
         * Covers every id, unlike fromMasterAccount. loginHint is used only by the Outlook,
         * Mail.ru mail and Yahoo presets, where it becomes the login_hint query parameter, and
         * every other id ignores it.
         */
        fun createForId(passportSocialConfiguration: PassportSocialConfiguration, loginHint: String? = null): SocialConfiguration {
            return when (passportSocialConfiguration) {
                PassportSocialConfiguration.SOCIAL_VKONTAKTE -> createVkConfiguration()
                PassportSocialConfiguration.SOCIAL_FACEBOOK -> createFacebookConfiguration()
                PassportSocialConfiguration.SOCIAL_TWITTER -> createTwitterConfiguration()
                PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> createOdnoklassnikiConfiguration()
                PassportSocialConfiguration.SOCIAL_MAILRU -> createMailruConfiguration()
                PassportSocialConfiguration.SOCIAL_GOOGLE -> createGoogleConfiguration()
                PassportSocialConfiguration.MAILISH_GOOGLE -> createGoogleMailConfiguration()
                PassportSocialConfiguration.MAILISH_OUTLOOK -> createOutlookConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_MAILRU -> createMailruMailConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_YAHOO -> createYahooConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_RAMBLER -> createRamblerConfiguration()
                PassportSocialConfiguration.MAILISH_OTHER -> createOtherMailConfiguration()
                PassportSocialConfiguration.SOCIAL_ESIA -> createEsiaConfiguration()
            }
        }

        /**
         * The social presets differ only by id: each has SOCIAL type, no scope, a required browser
         * and no extra parameters.
         */
        private fun createVkConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_VKONTAKTE, ConfigurationType.SOCIAL, null, true, emptyMap())
        }

        private fun createFacebookConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_FACEBOOK, ConfigurationType.SOCIAL, null, true, emptyMap())
        }

        private fun createTwitterConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_TWITTER, ConfigurationType.SOCIAL, null, true, emptyMap())
        }

        private fun createOdnoklassnikiConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI, ConfigurationType.SOCIAL, null, true, emptyMap())
        }

        private fun createMailruConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_MAILRU, ConfigurationType.SOCIAL, null, true, emptyMap())
        }

        private fun createGoogleConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_GOOGLE, ConfigurationType.SOCIAL, null, true, emptyMap())
        }

        /**
         * The Google mailbox preset asks for the mail.google.com scope, requires a browser and
         * always adds force_prompt=1.
         */
        private fun createGoogleMailConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_GOOGLE,
                ConfigurationType.MAIL_OAUTH,
                "https://mail.google.com/",
                true,
                mapOf("force_prompt" to "1")
            )
        }

        private fun createOutlookConfiguration(username: String?): SocialConfiguration {
            // login_hint is null when no username is given, and filterNotNullValues turns the map
            // into the Map<String, String> that the constructor requires.
            return SocialConfiguration(PassportSocialConfiguration.MAILISH_OUTLOOK, ConfigurationType.MAIL_OAUTH, "wl.imap wl.offline_access", false, filterNotNullValues(mapOf("application" to "microsoft", "login_hint" to username)))
        }

        private fun createMailruMailConfiguration(login: String?): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.MAILISH_MAILRU, ConfigurationType.MAIL_OAUTH, "userinfo mail.imap", false, filterNotNullValues(mapOf("application" to "mailru-o2-mail", "login_hint" to login
            )))
        }

        private fun createYahooConfiguration(login: String?): SocialConfiguration {
            // Unlike the other OAuth mail presets, the scope here is an empty string rather than a
            // value, and it is parceled and compared as given.
            return SocialConfiguration(PassportSocialConfiguration.MAILISH_YAHOO, ConfigurationType.MAIL_OAUTH, "", false, filterNotNullValues(mapOf("application" to "yahoo-mail-ru", "login_hint" to login)))
        }

        /**
         * The password presets carry no scope and no parameters, and do not require a browser.
         */
        private fun createRamblerConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.MAILISH_RAMBLER, ConfigurationType.MAIL_PASSWORD, null, false, emptyMap())
        }

        private fun createOtherMailConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.MAILISH_OTHER, ConfigurationType.MAIL_PASSWORD, null, false, emptyMap())
        }

        private fun createEsiaConfiguration(): SocialConfiguration {
            return SocialConfiguration(PassportSocialConfiguration.SOCIAL_ESIA, ConfigurationType.SOCIAL, null, true, emptyMap())
        }
    }

    class SocialConfigurationCreator : Parcelable.Creator<SocialConfiguration> {

        override fun createFromParcel(parcel: Parcel): SocialConfiguration {
            // valueOf throws IllegalArgumentException when the Parcel holds an enum name that this
            // build does not define.
            val id = PassportSocialConfiguration.valueOf(parcel.readString())
            val type = SocialConfiguration.ConfigurationType.valueOf(parcel.readString())
            val scope = parcel.readString()
            val isBrowserRequired: Boolean = parcel.readInt() != 0
            val size = parcel.readInt()

            // A LinkedHashMap keeps the pairs in the order they were written, and the size read
            // just before presizes it.
            val extraQueryParams = LinkedHashMap<String, String>(size)

            // Each pass reads a key and then its value, matching the pairs that writeToParcel
            // wrote after the size.
            repeat(size) {
                extraQueryParams.put(parcel.readString(), parcel.readString())
            }
            return SocialConfiguration(id, type, scope, isBrowserRequired, extraQueryParams)
        }

        /**
         * Returns a null-filled array of the requested length, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<SocialConfiguration?> {
            return Array(size) { null }
        }

    }

}
