/*
 * Packs a uid, a theme, an optional message and login properties into a Parcelable so they can be
 * passed between components. writeToParcel hands the uid and the login properties to their own
 * parcel writers and stores the theme by its enum name. CREATOR must read the same four fields in
 * the same order. fromBundle pulls an instance out of a Bundle under a fixed key. createDefault
 * builds a production-environment instance with no message.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportServerEnvironment
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderHolder

data class AccountNotAuthorizedProperties(
    val uid: Uid,
    val theme: Theme,
    val message: String?,
    val loginProperties: LoginProperties
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        uid.writeToParcel(out, flags)
        // The theme is stored by name, so reading depends on Theme.valueOf, which throws
        // IllegalArgumentException for a name that matches no constant.
        out.writeString(theme.name)
        out.writeString(message)
        loginProperties.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountNotAuthorizedProperties> {
            // Order matters: uid, theme name, message, then login properties, matching
            // writeToParcel exactly, or later fields read garbage.
            override fun createFromParcel(parcel: Parcel): AccountNotAuthorizedProperties {
                return AccountNotAuthorizedProperties(
                    uid = Uid.CREATOR.createFromParcel(parcel),
                    theme = Theme.valueOf(parcel.readString()!!),
                    message = parcel.readString(),
                    loginProperties = LoginProperties.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AccountNotAuthorizedProperties?> {
                return arrayOfNulls(size)
            }
        }

        fun fromBundle(bundle: Bundle): AccountNotAuthorizedProperties {
            // Set before reading so the classes nested in the parcelled value can be resolved when
            // the bundle unparcels.
            bundle.classLoader = ClassLoaderHolder.classLoader
            // Throws IllegalStateException with this message when the key is absent or holds null.
            return checkNotNull(bundle.getParcelable<AccountNotAuthorizedProperties>("account-not-authorized-properties")) {
                "no account-not-authorized-properties key in bundle"
            }
        }

        /**
         * The account filter has no uid and the production environment, and only webAmProperties
         * from the built LoginProperties is kept as the login properties.
         */
        fun createDefault(): AccountNotAuthorizedProperties {
            return AccountNotAuthorizedProperties(
                uid = Uid.create(Environment.PRODUCTION, 1),
                theme = Theme.LIGHT_CUSTOM,
                message = null,
                loginProperties = LoginProperties.build(LoginProperties.Builder()
                    .uid(null)
                    .apply {
                        accountFilter(AccountFilter.Builder()
                            .uid(null)
                            .apply { environment(PassportServerEnvironment.PRODUCTION) }
                            .build())
                    }
                ).webAmProperties
            )
        }
    }
}
