/*
 * Models the result of a Domik authorisation and how it moves through a Bundle. create builds
 * DomikResultImpl, and toBundle stores the result as a Parcelable under the key "domik-result".
 * fromBundle and requireFromBundle read that same key back, so the key must stay identical in all
 * three places.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.response.PaymentAuthResponse
import java.util.EnumSet

/** [MasterAccount] and clientToken as result of Domik authorisation. */
sealed interface DomikResult : Parcelable {

    val masterAccount: MasterAccount
    val clientToken: ClientToken?
    val loginAction: ScenarioType

    val paymentAuthRequiredArguments: PaymentAuthResponse?

    val additionalData: String?

    /**
     * Skip some of finish registration activities.
     * Currently supported activities is [FinishRegistrationActivity].
     */
    val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivity>

    /**
     * This works because DomikResult extends Parcelable, so the implementing object itself is what
     * gets stored.
     */
    fun toBundle(): Bundle = bundleOf("domik-result" to this)

    companion object {

        // additionalData is not a parameter here, so results built through create always carry
        // null for it. The skip set defaults to an empty EnumSet, which means no finish
        // registration activity is skipped.
        fun create(
            masterAccount: MasterAccount,
            clientToken: ClientToken?,
            loginAction: ScenarioType,
            paymentAuthRequiredArguments: PaymentAuthResponse? = null,
            skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivity> = EnumSet.noneOf(FinishRegistrationActivity::class.java)
        ): DomikResult =
            DomikResultImpl(
                masterAccount = masterAccount,
                clientToken = clientToken,
                loginAction = loginAction,
                paymentAuthRequiredArguments = paymentAuthRequiredArguments,
                skipFinishRegistrationActivities = skipFinishRegistrationActivities
            )

        // Use this where a result must be present, because a missing key throws
        // IllegalStateException instead of returning null.
        fun requireFromBundle(bundle: Bundle): DomikResult =
            fromBundle(bundle) ?: throw IllegalStateException("no domik-result in the bundle")

        fun fromBundle(bundle: Bundle): DomikResult? =
            bundle.getParcelable("domik-result")
    }
}
