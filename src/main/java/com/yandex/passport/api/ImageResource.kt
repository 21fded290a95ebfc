/*
 * An icon choice that can be sent through a Parcel: a custom drawable resource, an empty icon that
 * keeps its background, or no icon at all. CustomIcon writes its resource as a nested parcelable
 * and compares by that resource. Each of the two singletons writes one int that its reader
 * consumes and discards, and reading always returns the same object.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.resources.DrawableResource

/**
 * Обозначает ресурс иконки.
 *
 */
interface ImageResource : Parcelable {

    /**
     * Иконка из переданного ресурса.
     *
     */
    class CustomIcon(
            val customResID: DrawableResource,
    ) : Parcelable, ImageResource {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The resource is the only value written, and createFromParcel must read back exactly
            // this one value.
            dest.writeParcelable(customResID, flags)
        }

        object CustomIconCreator : Parcelable.Creator<CustomIcon> {
            override fun createFromParcel(source: Parcel): CustomIcon {
                // The resource is read with this class's class loader, and !! throws
                // NullPointerException if the parcel held null.
                val p: DrawableResource = source.readParcelable(CustomIcon::class.java.classLoader)!!
                return CustomIcon(p)
            }

            override fun newArray(size: Int): Array<CustomIcon?> = arrayOfNulls(size)
        }

        override fun toString(): String {
            return "Custom(resource=$customResID)"
        }

        /**
         * Equality rests only on customResID, as hashCode does, so two icons for the same resource
         * count as equal keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomIcon) return false

            if (customResID != other.customResID) return false

            return true
        }

        override fun hashCode(): Int {
            return customResID.hashCode()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomIcon> = CustomIconCreator
        }

    }

    /**
     * Иконка не должна отображаться, но фон не должен быть пустым.
     *
     */
    object EmptyIcon : Parcelable, ImageResource {

        override fun describeContents() = 0

        /**
         * The int carries no data, and createFromParcel reads it back so that later values in the
         * same parcel stay aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmptyIcon> {
            override fun createFromParcel(source: Parcel): EmptyIcon {
                source.readInt()
                return EmptyIcon
            }

            override fun newArray(size: Int): Array<EmptyIcon?> = arrayOfNulls(size)
        }

    }

    /**
     * Нет иконки, фон должен быть пустым, прозрачным и т.п.
     *
     */
    object NoneIcon : Parcelable, ImageResource {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This uses the same one-int layout as EmptyIcon, and reading returns the singleton,
            // so identity checks against NoneIcon still hold after unparceling.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoneIcon> {
            override fun createFromParcel(source: Parcel): NoneIcon {
                source.readInt()
                return NoneIcon
            }

            override fun newArray(size: Int): Array<NoneIcon?> = arrayOfNulls(size)
        }

    }
}
