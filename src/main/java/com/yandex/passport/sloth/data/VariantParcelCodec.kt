/*
 * Encodes each AuthAction variant into an Android Parcel and decodes it back. writeVariant first
 * writes an int tag naming the variant, then writes that variant's fields in a fixed order.
 * readVariant reads the tag, picks the matching branch and reads the same fields in the same
 * order, so the two methods must always change together. Accounts take two slots (environment,
 * then numeric value) through writeAccount and ParcelAccount, and booleans travel as ints. Missing
 * required data or an unknown tag makes decoding throw IllegalStateException through error().
 */
package com.yandex.passport.sloth.data

import android.os.Parcel
import com.yandex.passport.common.account.Environment
import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.toInt
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * Holds no state, so one instance can serve every parcel. The tag numbers 0 to 12 form the layout
 * and must stay identical in readVariant and writeVariant.
 */
object VariantParcelCodec {

    /**
     * Takes two slots for every account, present or not: the environment as a Serializable (null
     * when account is null), then the value as a long (0 when null). ParcelAccount reads them back
     * in this order.
     */
    private fun writeAccount(parcel: Parcel, account: Uid?) {
        parcel.writeSerializable(account?.environment)
        parcel.writeLong(account?.value ?: 0)
    }

    /**
     * Writes the int form from toInt, which readBool turns back into a Boolean by testing for
     * non-zero.
     */
    private fun writeBoolean(parcel: Parcel, value: Boolean) {
        parcel.writeInt(value.toInt())
    }

    // Booleans are stored as an int: any non-zero value is true
    private fun Parcel.readBool(): Boolean = readInt() != 0

    /**
     * Rebuilds a Uid from the two slots writeAccount wrote, so constructing one advances the
     * parcel by exactly those slots. Kotlin runs property initializers in declaration order, which
     * is what makes environment read before value. A null or non-Environment first slot throws
     * instead of yielding an account.
     */
    class ParcelAccount internal constructor(parcel: Parcel) : Uid {
        override val environment = parcel.readSerializable() as? Environment
            ?: error("No data for ${Environment::class}")
        override val value: Long = parcel.readLong()
        /**
         * Prints only the numeric value, for example "42" for an account whose value is 42,
         * leaving out the environment.
         */
        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * The parcel must be positioned at a tag written by writeVariant. For example, tag 2 is
     * followed by environment, value, phone string, boolean int and properties, which are read
     * here as a PhoneConfirmAction. Any tag outside 0 to 12 throws "Wrong variant code".
     */
    fun readVariant(parcel: Parcel): AuthAction {
        return when (val variantCode = parcel.readInt()) {
            // The login hint may come back null because readString is used directly, while a null
            // properties parcelable throws.
            0 -> AuthAction.LoginAction(
                loginHint = parcel.readString(),
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}")
            )
            1 -> AuthAction.RegistrationAction(
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}")
            )
            2 -> AuthAction.PhoneConfirmAction(
                uid = parcel.readAccount(),
                phoneNumber = parcel.readString(),
                editable = parcel.readBool(),
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}")
            )
            // The four strings are read in exactly the order they are written, and any of them may
            // be null.
            3 -> AuthAction.TurboAction(
                phoneNumber = parcel.readString(),
                email = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}")
            )
            4 -> AuthAction.PhonishAction(
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}")
            )
            5 -> AuthAction.ReloginAction(
                login = parcel.readString(),
                uid = parcel.readAccount(),
                editable = parcel.readBool(),
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}")
            )
            // Tags 6 to 9 share one layout: a required URL string, an account, then a Theme. Only
            // the tag tells them apart.
            6 -> AuthAction.AccountUpgradeAction(
                url = CommonUrl(parcel.readNonNullString()),
                uid = parcel.readAccount(),
                theme = parcel.readSerializable() as? Theme ?: error("No data for ${Theme::class}")
            )
            7 -> AuthAction.BearAction(
                url = CommonUrl(parcel.readNonNullString()),
                uid = parcel.readAccount(),
                theme = parcel.readSerializable() as? Theme ?: error("No data for ${Theme::class}")
            )
            8 -> AuthAction.AuthQrAction(
                url = CommonUrl(parcel.readNonNullString()),
                uid = parcel.readAccount(),
                theme = parcel.readSerializable() as? Theme ?: error("No data for ${Theme::class}")
            )
            9 -> AuthAction.WebUrlPushAction(
                url = CommonUrl(parcel.readNonNullString()),
                uid = parcel.readAccount(),
                theme = parcel.readSerializable() as? Theme ?: error("No data for ${Theme::class}")
            )
            // Properties sit between the strings and the boolean here, unlike in the other
            // variants, mirroring the write order for tag 10.
            10 -> AuthAction.AuthSdkAction(
                clientId = parcel.readNonNullString(),
                responseType = parcel.readNonNullString(),
                properties = parcel.readParcelable<SlothLoginProperties>(SlothLoginProperties::class.java.classLoader) ?: error("No data for ${SlothLoginProperties::class}"),
                forceConfirm = parcel.readBool(),
                selectedUid = parcel.readAccount(),
                callerAppId = parcel.readString()
            )
            // Uses the same URL and account slots as tags 6 to 9 but has no Theme after them.
            11 -> AuthAction.AuthQrWithoutQrAction(
                url = CommonUrl(parcel.readNonNullString()),
                uid = parcel.readAccount()
            )
            12 -> AuthAction.UserMenuAction(
                theme = parcel.readSerializable() as? Theme ?: error("No data for ${Theme::class}")
            )

            else -> error("Wrong variant code $variantCode")
        }
    }

    /**
     * flags are passed unchanged to every writeParcelable call for SlothLoginProperties.
     */
    fun writeVariant(
        variant: AuthAction,
        parcel: Parcel,
        flags: Int
    ) {
        when (variant) {
            is AuthAction.LoginAction -> {
                parcel.writeInt(0)
                parcel.writeString(variant.loginHint)
                parcel.writeParcelable(variant.properties, flags)
            }

            is AuthAction.RegistrationAction -> {
                parcel.writeInt(1)
                parcel.writeParcelable(variant.properties, flags)
            }
            is AuthAction.PhoneConfirmAction -> {
                parcel.writeInt(2)
                writeAccount(parcel, variant.uid)
                parcel.writeString(variant.phoneNumber)
                writeBoolean(parcel, variant.editable)
                parcel.writeParcelable(variant.properties, flags)
            }
            is AuthAction.TurboAction -> {
                parcel.writeInt(3)
                parcel.writeString(variant.phoneNumber)
                parcel.writeString(variant.email)
                parcel.writeString(variant.firstName)
                parcel.writeString(variant.lastName)
                parcel.writeParcelable(variant.properties, flags)
            }
            is AuthAction.PhonishAction -> {
                parcel.writeInt(4)
                parcel.writeParcelable(variant.properties, flags)
            }
            is AuthAction.ReloginAction -> {
                parcel.writeInt(5)
                parcel.writeString(variant.login)
                writeAccount(parcel, variant.uid)
                writeBoolean(parcel, variant.editable)
                parcel.writeParcelable(variant.properties, flags)
            }
            is AuthAction.AccountUpgradeAction -> {
                parcel.writeInt(6)
                // Writes the URL as its raw string, which readVariant wraps in CommonUrl again.
                parcel.writeString(variant.url.urlString)
                writeAccount(parcel, variant.uid)
                parcel.writeSerializable(variant.theme)
            }
            is AuthAction.BearAction -> {
                parcel.writeInt(7)
                parcel.writeString(variant.url.urlString)
                writeAccount(parcel, variant.uid)
                parcel.writeSerializable(variant.theme)
            }
            is AuthAction.AuthQrAction -> {
                parcel.writeInt(8)
                parcel.writeString(variant.url.urlString)
                writeAccount(parcel, variant.uid)
                parcel.writeSerializable(variant.theme)
            }
            is AuthAction.WebUrlPushAction -> {
                parcel.writeInt(9)
                parcel.writeString(variant.url.urlString)
                writeAccount(parcel, variant.uid)
                parcel.writeSerializable(variant.theme)
            }
            is AuthAction.AuthSdkAction -> {
                parcel.writeInt(10)
                parcel.writeString(variant.clientId)
                parcel.writeString(variant.responseType)
                // Written before forceConfirm and selectedUid so that the slots line up with the
                // read order for tag 10.
                parcel.writeParcelable(variant.properties, flags)
                writeBoolean(parcel, variant.forceConfirm)
                writeAccount(parcel, variant.selectedUid)
                parcel.writeString(variant.callerAppId)
            }
            is AuthAction.AuthQrWithoutQrAction -> {
                parcel.writeInt(11)
                parcel.writeString(variant.url.urlString)
                writeAccount(parcel, variant.uid)
            }
            is AuthAction.UserMenuAction -> {
                // Carries no account or URL; the tag is followed only by the Theme.
                parcel.writeInt(12)
                parcel.writeSerializable(variant.theme)
            }
        }
    }

    /**
     * Never returns null: it either builds an account from the next two slots or throws.
     */
    private fun Parcel.readAccount(): Uid {
        return ParcelAccount(this)
    }

    /**
     * Used for values the decoded action needs as non-null, such as URLs and client ids. A null
     * written string throws here instead of reaching CommonUrl.
     */
    private fun Parcel.readNonNullString(): String {
        return readString() ?: error("String is required here")
    }
}
