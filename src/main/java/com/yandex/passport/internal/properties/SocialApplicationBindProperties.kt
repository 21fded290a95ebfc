/*
 * Carries the account filter, theme, optional uid, application name and optional client id for a
 * social application bind flow, and moves them through a Parcel. writeToParcel and
 * BindPropertiesCreator.createFromParcel must keep the same field order, with an int flag before
 * the nullable uid. fromBundle reads an instance from a Bundle under a fixed key.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderHolder

internal data class SocialApplicationBindProperties(
    val filter: AccountFilter,
    val theme: Theme,
    val uid: Uid?,
    val applicationName: String,
    val clientId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        // The theme is stored by its enum name, so Theme.valueOf on read throws if the name is no
        // Theme constant.
        dest.writeString(theme.name)
        // A 0 or 1 marker comes before uid, so the reader knows whether a Uid follows.
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uid.writeToParcel(dest, flags)
        }
        dest.writeString(applicationName)
        dest.writeString(clientId)
    }

    companion object {

        fun fromBundle(bundle: Bundle): SocialApplicationBindProperties {
            // The class loader is set first so getParcelable can resolve this class; if the key is
            // absent, an IllegalStateException is thrown.
            bundle.classLoader = ClassLoaderHolder.classLoader
            return bundle.getParcelable("passport-application-bind-properties")
                ?: throw IllegalStateException("Bundle has no ${SocialApplicationBindProperties::class.java.simpleName}")
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SocialApplicationBindProperties> = BindPropertiesCreator()


    }

    class BindPropertiesCreator : Parcelable.Creator<SocialApplicationBindProperties> {
        override fun createFromParcel(source: Parcel) = with(source) {
            SocialApplicationBindProperties(
                filter = AccountFilter.CREATOR.createFromParcel(source),
                theme = Theme.valueOf(readString()!!),
                uid = if (readInt() == 0) null else Uid.CREATOR.createFromParcel(source),
                applicationName = readString()!!,
                clientId = readString()
            )
        }

        override fun newArray(size: Int): Array<SocialApplicationBindProperties?> {
            return arrayOfNulls(size)
        }
    }


}
