/*
 * An AuthSdkAction state that only holds the account, the scopes result and a payment-auth
 * response. attachPresenter ignores the presenter and returns null. CREATOR rebuilds the state by
 * reading the account with this class's class loader, then the AuthScopes, then the
 * PaymentAuthResponse. This is the same order writeToParcel uses, so the two must change together.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.response.AuthScopes
import com.yandex.passport.internal.network.response.PaymentAuthResponse

internal data class WaitingPaymentAuthState(
    override val masterAccount: MasterAccount,
    val permissionsResult: AuthScopes,
    private val arguments: PaymentAuthResponse
) : AuthSdkAction() {

    override fun attachPresenter(presenter: AuthSdkPresenter): Nothing? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WaitingPaymentAuthState> {
            override fun createFromParcel(parcel: Parcel) = WaitingPaymentAuthState(
                parcel.readParcelable<MasterAccount>(WaitingPaymentAuthState::class.java.classLoader)!!,
                AuthScopes.CREATOR.createFromParcel(parcel),
                PaymentAuthResponse.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<WaitingPaymentAuthState?>(size)
        }
    }

    /**
     * The account is written with writeParcelable, while the other two fields write their own
     * contents directly, which is why CREATOR reads them with their own creators.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(masterAccount, flags)
        permissionsResult.writeToParcel(parcel, flags)
        arguments.writeToParcel(parcel, flags)
    }
}
