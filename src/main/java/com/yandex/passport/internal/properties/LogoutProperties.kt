/*
 * Holds the settings of a logout request (account uid, theme, optional source and two flags) and
 * passes them between components either as a Parcel or inside a Bundle. toBundle stores the object
 * under a fixed key and fromBundle reads it back under that same key, so the two must change
 * together. The parcel writer and CREATOR likewise depend on one shared field order.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderHolder

class LogoutProperties(
    val uid: Uid,
    val theme: Theme,
    val source: String?,
    val isWhiteLabel: Boolean,
    val canLogoutOnDevice: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes uid, theme, source, then the two booleans as 1 or 0. LogoutPropertiesCreator reads
     * them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uid.writeToParcel(parcel, flags)
        parcel.writeString(theme.name)
        parcel.writeString(source)
        parcel.writeInt(if (isWhiteLabel) 1 else 0)
        parcel.writeInt(if (canLogoutOnDevice) 1 else 0)
    }

    /**
     * The key string must match the one fromBundle reads, or fromBundle will find nothing.
     */
    fun toBundle(): Bundle = bundleOf("passport-logout-properties" to this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutProperties) return false

        if (uid != other.uid) return false
        if (theme != other.theme) return false
        if (source != other.source) return false
        if (isWhiteLabel != other.isWhiteLabel) return false
        return canLogoutOnDevice == other.canLogoutOnDevice
    }

    /**
     * Combines the same five fields that equals compares, so equal objects hash equally. A null
     * source contributes 0.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (if (isWhiteLabel) 1 else 0)
        result = 31 * result + (if (canLogoutOnDevice) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LogoutProperties(uid=$uid, theme=$theme, source=$source, isWhiteLabel=$isWhiteLabel, canLogoutOnDevice=$canLogoutOnDevice)"
    }

    class LogoutPropertiesCreator : Parcelable.Creator<LogoutProperties> {
        /**
         * Reads in writeToParcel order. Theme.valueOf throws on a null or unknown theme name, and
         * any nonzero int is read as true.
         */
        override fun createFromParcel(parcel: Parcel): LogoutProperties {
            return LogoutProperties(
                Uid.CREATOR.createFromParcel(parcel),
                Theme.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LogoutProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LogoutProperties> = LogoutPropertiesCreator()

        /**
         * The class loader is set before getParcelable so the Bundle can resolve LogoutProperties
         * while unparceling. If no entry is stored under the key, checkNotNull throws
         * IllegalStateException with the message below.
         */
        fun fromBundle(bundle: Bundle): LogoutProperties {
            bundle.classLoader = ClassLoaderHolder.classLoader
            return checkNotNull(bundle.getParcelable<LogoutProperties>("passport-logout-properties")) {
                "Bundle has no ${LogoutProperties::class.java.simpleName}"
            }
        }
    }
}
