/*
 * Provides one stateless parcelable object as the only PassportWebAmProperties value. Writing puts
 * nothing in the parcel, reading always returns the same object, and the extension maps any
 * PassportWebAmProperties to that object whatever it holds.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportWebAmProperties

object WebAmProperties : PassportWebAmProperties, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR = object : Parcelable.Creator<WebAmProperties> {
        override fun createFromParcel(source: Parcel): WebAmProperties = WebAmProperties

        override fun newArray(size: Int): Array<WebAmProperties?> = arrayOfNulls(size)
    }
}

fun PassportWebAmProperties.toWebAmProperties(): WebAmProperties = WebAmProperties
