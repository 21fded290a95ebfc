/*
 * Carries a payment authorization URL, its context id and a list of target package names, and
 * exposes the first two through PaymentAuthArguments. It is Parcelable, so writeToParcel and
 * CREATOR must agree on the field order: URL, context id, then the string list. fromArguments
 * builds an instance from any PaymentAuthArguments.
 */
package com.yandex.passport.internal.network.response

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PaymentAuthArguments

class PaymentAuthResponse(
    private val paymentAuthUrl: String,
    private val paymentAuthContextId: String,
    private val targetPackageNames: List<String>
) : Parcelable, PaymentAuthArguments {
    override fun getPaymentAuthUrl(): String = paymentAuthUrl

    override fun getPaymentAuthContextId(): String = paymentAuthContextId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentAuthUrl)
        out.writeString(paymentAuthContextId)
        out.writeStringList(targetPackageNames)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentAuthResponse> {
            // Reads follow the order used in writeToParcel, and each !! throws a
            // NullPointerException if that field came back null.
            override fun createFromParcel(parcel: Parcel) =
                PaymentAuthResponse(
                    paymentAuthUrl = parcel.readString()!!,
                    paymentAuthContextId = parcel.readString()!!,
                    targetPackageNames = parcel.createStringArrayList()!!
                )

            override fun newArray(size: Int): Array<PaymentAuthResponse?> = arrayOfNulls(size)
        }

        /**
         * The package list is not taken from the arguments, so it always starts empty.
         */
        fun fromArguments(arguments: PaymentAuthArguments) =
            PaymentAuthResponse(
                arguments.paymentAuthUrl,
                arguments.paymentAuthContextId,
                targetPackageNames = listOf()
            )
    }
}
