/*
 * Base for parcelable auth SDK actions: each subclass must bind itself to an AuthSdkPresenter
 * through attachPresenter, and getAccount returns null unless overridden.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount

internal abstract class AuthSdkAction : Parcelable {
    constructor()

    // The parcel carries no state for this base class.
    constructor(unused: Parcel)

    abstract fun attachPresenter(presenter: AuthSdkPresenter): AuthSdkAction

    open fun getAccount(): MasterAccount? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }
}
