/*
 * Bundles the settings for QR-code sign-in and carries them between Android components as a
 * Parcelable. The builder gathers values with chained setters and turns them into a properties
 * object. toBundle and fromBundle use the same key, and writeToParcel and
 * AuthByQrPropertiesCreator must write and read the fields in one matching order.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportServerEnvironment
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.Environment

data class AuthByQrProperties(
    val theme: Theme,
    val environment: Environment,
    val isShowSkipButton: Boolean,
    val isShowSettingsButton: Boolean,
    val isFinishWithoutDialogOnError: Boolean,
    val origin: String?
) : Parcelable {

    /**
     * The object is stored under the key that fromBundle reads, so changing one key means changing
     * the other too.
     */
    fun toBundle(): Bundle = bundleOf("auth_by_qr_properties" to this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Theme is written by constant name and read back with valueOf, so renaming a Theme
        // constant makes older parcels fail to read.
        dest.writeString(theme.name)
        dest.writeParcelable(environment, flags)
        // Booleans are written as 1 or 0 and read back as "not zero", so any nonzero int counts as
        // true.
        dest.writeInt(if (isShowSkipButton) 1 else 0)
        dest.writeInt(if (isShowSettingsButton) 1 else 0)
        dest.writeInt(if (isFinishWithoutDialogOnError) 1 else 0)
        dest.writeString(origin)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthByQrProperties> = AuthByQrPropertiesCreator()

        fun fromBundle(bundle: Bundle): AuthByQrProperties {
            // checkNotNull throws IllegalStateException with this message when the key is missing
            // or holds null.
            return checkNotNull(bundle.getParcelable<AuthByQrProperties>("auth_by_qr_properties")) { "No auth_by_qr_properties in bundle" }
        }
    }

    class AuthByQrPropertiesCreator : Parcelable.Creator<AuthByQrProperties> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them; reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(source: Parcel): AuthByQrProperties = AuthByQrProperties(
            theme = Theme.valueOf(source.readString()!!),
            environment = source.readParcelable<Environment>(AuthByQrProperties::class.java.classLoader)!!,
            isShowSkipButton = source.readInt() != 0,
            isShowSettingsButton = source.readInt() != 0,
            isFinishWithoutDialogOnError = source.readInt() != 0,
            origin = source.readString()
        )

        override fun newArray(size: Int): Array<AuthByQrProperties?> = arrayOfNulls(size)
    }

    class AuthByQrPropertiesBuilder {
        var theme: Theme = Theme.FOLLOW_SYSTEM
        /**
         * The builder keeps the public environment type and converts it to the internal
         * Environment only inside build.
         */
        var environment: PassportServerEnvironment = PassportServerEnvironment.PRODUCTION
        var isShowSkipButton = true
        /**
         * These three fields have private setters, so code outside the builder can only read them.
         */
        var isShowSettingsButton = true
            private set
        var isFinishWithoutDialogOnError = false
            private set
        var origin: String? = null
            private set

        fun build(): AuthByQrProperties = AuthByQrProperties(
            theme = theme,
            environment = environment.toEnvironment(),
            isShowSkipButton = isShowSkipButton,
            isShowSettingsButton = isShowSettingsButton,
            isFinishWithoutDialogOnError = isFinishWithoutDialogOnError,
            origin = origin
        )

        fun withEnvironment(environment: com.yandex.passport.api.Environment): AuthByQrPropertiesBuilder {
            this.environment = PassportServerEnvironment.from(environment)
            return this
        }

        fun withShowSkipButton(needShow: Boolean): AuthByQrPropertiesBuilder {
            this.isShowSkipButton = needShow
            return this
        }

        fun withTheme(theme: Theme): AuthByQrPropertiesBuilder {
            this.theme = theme
            return this
        }
    }
}
