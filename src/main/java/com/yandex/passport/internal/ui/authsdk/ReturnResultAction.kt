/*
 * A final action: attaching it passes the carried AuthSdkResult to the presenter's returnResult
 * and returns null, so no action follows. The result's fields are written straight into the parcel
 * and read back through AuthSdkResult.CREATOR.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable

internal class ReturnResultAction(private val result: AuthSdkResult) : AuthSdkAction() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        result.writeToParcel(out, flags)
    }

    override fun attachPresenter(presenter: AuthSdkPresenter): AuthSdkAction? {
        presenter.returnResult(result)
        return null
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReturnResultAction> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ReturnResultAction> {
        override fun createFromParcel(parcel: Parcel): ReturnResultAction {
            return ReturnResultAction(AuthSdkResult.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ReturnResultAction?> {
            return arrayOfNulls(size)
        }
    }
}
