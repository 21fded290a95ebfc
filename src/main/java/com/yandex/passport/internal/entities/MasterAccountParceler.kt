/*
 * Moves a MasterAccount through a Parcel by wrapping it in a Bundle built with
 * MasterAccount.Factory; readFromParcel expects the bundle written by writeToParcel.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import com.yandex.passport.internal.account.MasterAccount

object MasterAccountParceler {
    fun readFromParcel(parcel: Parcel): MasterAccount {
        val bundle = parcel.readBundle(MasterAccount::class.java.classLoader)
        return MasterAccount.Factory.fromBundle(bundle!!)
    }
    fun MasterAccount.writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBundle(MasterAccount.Factory.toBundle(this))
    }
}
