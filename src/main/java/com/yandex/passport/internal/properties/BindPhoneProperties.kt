/*
 * Holds phone-login settings (theme, account uid, an optional prefilled number, whether the number
 * may be edited, and optional web AM settings) and passes them between components as a Parcelable.
 * Instances come from three places: the Builder, fromProperties converting any
 * PhoneLoginProperties, or CREATOR reading a Parcel written by writeToParcel. The writer and
 * CREATOR must keep exactly the same field order.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportWebAmProperties
import com.yandex.passport.api.PhoneLoginProperties
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.entities.Uid
import logging.ErrorLogger

/**
 * The constructor is internal, so code outside the module gets instances through Builder,
 * fromProperties or CREATOR.
 */
class BindPhoneProperties internal constructor(
    override val theme: Theme,
    override val uid: Uid,
    override val phoneNumber: String?,
    override val isPhoneEditable: Boolean,
    override val webAmProperties: WebAmProperties?
) : PhoneLoginProperties, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order theme, uid, number, editability, web AM, which is the order
     * createFromParcel reads them back. Booleans travel as ints, so true is written as 1 and read
     * back as true because 1 != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        uid.writeToParcel(dest, flags)
        dest.writeString(phoneNumber)
        dest.writeInt(if (isPhoneEditable) 1 else 0)
        // An int presence marker precedes the optional web AM block. For null only 0 is written
        // and nothing follows, so the reader knows not to parse one.
        if (webAmProperties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            webAmProperties.writeToParcel(dest, flags)
        }
    }

    /**
     * Collects settings through chained calls and converts the public api Uid to the internal Uid
     * only when build runs.
     */
    class Builder : PhoneLoginProperties.PhoneLoginPropertiesBuilder {
        override var theme: Theme = Theme.FOLLOW_SYSTEM
        /**
         * Has no default value, so build must be able to detect whether a uid was ever set.
         */
        override lateinit var uid: com.yandex.passport.api.Uid
        override var phoneNumber: String? = null
        override var isPhoneEditable: Boolean = true

        override var webAmProperties: PassportWebAmProperties? = null
            private set

        constructor()

        constructor(bindPhoneProperties: BindPhoneProperties) : this() {
            copyFrom(bindPhoneProperties)
        }

        /**
         * Copies theme, uid, phone number and editability from the given properties. A null
         * argument leaves the builder unchanged, and the builder is returned in both cases for
         * chaining.
         */
        fun copyFrom(properties: PhoneLoginProperties?): Builder {
            if (properties != null) {
                theme = properties.theme
                uid = properties.uid
                phoneNumber = properties.phoneNumber
                isPhoneEditable = properties.isPhoneEditable
            }
            return this
        }

        /**
         * Turns editing of the number off, even though a fresh builder starts with editing
         * allowed.
         */
        public override fun withDefaults(): Builder {
            isPhoneEditable = false
            return this
        }

        public override fun withUid(uid: com.yandex.passport.api.Uid): Builder {
            this.uid = uid
            return this
        }

        public override fun withTheme(theme: Theme): Builder {
            this.theme = theme
            return this
        }

        public override fun withPhoneNumber(phoneNumber: String?): Builder {
            this.phoneNumber = phoneNumber
            return this
        }

        override fun build(): BindPhoneProperties {
            // Reading an unset lateinit property would throw, so the initialization check runs
            // before uid is used below.
            if (!::uid.isInitialized) {
                // Reports the missing uid; this call never returns
                ErrorLogger.log("PassportUid required")
            }
            // Uid.from converts the api Uid to the internal one, and web AM settings are converted
            // only when present.
            return BindPhoneProperties(
                theme,
                Uid.from(uid),
                phoneNumber,
                isPhoneEditable,
                webAmProperties?.toWebAmProperties()
            )
        }
    }

    /**
     * Combines the same five fields that equals compares, with a multiplier of 31, so equal
     * objects get equal hashes. A null number or null web AM settings contributes 0.
     */
    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (if (isPhoneEditable) 1 else 0)
        result = 31 * result + (webAmProperties?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindPhoneProperties) return false

        if (theme != other.theme) return false
        if (uid != other.uid) return false
        if (phoneNumber != other.phoneNumber) return false
        if (isPhoneEditable != other.isPhoneEditable) return false
        if (webAmProperties != other.webAmProperties) return false

        return true
    }

    override fun toString(): String {
        return "BindPhoneProperties(" +
            "theme=$theme, uid=$uid, phoneNumber=$phoneNumber, isPhoneEditable=$isPhoneEditable, webAmProperties=$webAmProperties)"
    }

    class BindPhonePropertiesCreator : Parcelable.Creator<BindPhoneProperties> {
        /**
         * Reads in writeToParcel order. Theme.valueOf throws for a name that matches no Theme, and
         * !! throws if the theme string is null.
         */
        override fun createFromParcel(parcel: Parcel): BindPhoneProperties {
            return BindPhoneProperties(
                Theme.valueOf(parcel.readString()!!),
                Uid.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else WebAmProperties.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BindPhoneProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindPhoneProperties> = BindPhonePropertiesCreator()

        /**
         * Copies every field from any PhoneLoginProperties, converting the uid and, when present,
         * the web AM settings to internal types.
         */
        fun fromProperties(properties: PhoneLoginProperties): BindPhoneProperties {
            return BindPhoneProperties(
                properties.theme,
                Uid.from(properties.uid),
                properties.phoneNumber,
                properties.isPhoneEditable,
                properties.webAmProperties?.toWebAmProperties(),
            )
        }
    }
}
