/*
 * Holds the options for automatic sign-in: an account filter, theme, account-count mode and an
 * optional message, passed between components as a Parcelable. The filter is parcelled first with
 * its own writeToParcel, and the creator reads it back first with AccountFilter.CREATOR.
 * createDefault builds a production filter with no uid.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountCount
import com.yandex.passport.api.PassportServerEnvironment
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.util.ClassLoaderHolder

data class AutoLoginProperties(
    val filter: AccountFilter,
    val theme: Theme = Theme.FOLLOW_SYSTEM,
    val mode: AccountCount = AccountCount.ONE_OR_MORE_ACCOUNT,
    val message: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        // Theme and mode go in by enum name and come back through valueOf, so renaming a constant
        // breaks reading older parcels.
        dest.writeString(theme.name)
        dest.writeString(mode.name)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoLoginProperties> = AutoLoginPropertiesCreator()

        fun createDefault(): AutoLoginProperties {
            // A null uid leaves the filter unrestricted by uid; theme, mode and message take the
            // constructor defaults.
            val builder = AccountFilter.Builder()
                .setUid(null)
            builder.setEnvironment(PassportServerEnvironment.PRODUCTION)
            val filter = builder.build()
            return AutoLoginProperties(filter)
        }

        fun fromBundle(bundle: Bundle): AutoLoginProperties {
            // The class loader is set before getParcelable so the bundle can rebuild the nested
            // custom Parcelable types.
            bundle.classLoader = ClassLoaderHolder.classLoader
            val key = "passport-auto-login-properties"
            // A missing entry raises IllegalStateException whose message names
            // AutoLoginProperties.
            return bundle.getParcelable<AutoLoginProperties>(key) ?: error("Bundle has no ${AutoLoginProperties::class.java.simpleName}")
        }
    }

    class AutoLoginPropertiesCreator : Parcelable.Creator<AutoLoginProperties> {
        override fun createFromParcel(source: Parcel): AutoLoginProperties = AutoLoginProperties(
            filter = AccountFilter.CREATOR.createFromParcel(source),
            theme = Theme.valueOf(source.readString()!!),
            mode = AccountCount.valueOf(source.readString()!!),
            message = source.readString(),
        )

        override fun newArray(size: Int): Array<out AutoLoginProperties?> = arrayOfNulls(size)
    }
}
