/*
 * Concrete DomikResult whose Parcelable writing and reading code is generated by @Parcelize from
 * its constructor properties.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.api.ScenarioType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.MasterAccountParceler
import com.yandex.passport.internal.network.response.PaymentAuthResponse
import com.yandex.passport.internal.serialization.ParcelDecodedStringSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import java.util.EnumSet

/**
 * Every MasterAccount property in this class is written and read through MasterAccountParceler
 * rather than the default Parcelize handling.
 */
@Parcelize
@TypeParceler<MasterAccount, MasterAccountParceler>
class DomikResultImpl(
    override val masterAccount: MasterAccount,
    override val clientToken: ClientToken?,
    override val loginAction: ScenarioType,
    override val paymentAuthRequiredArguments: PaymentAuthResponse?,
    @TypeParceler<String?, ParcelDecodedStringSerializer>
    override val additionalData: String? = null,
    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivity> = EnumSet.noneOf(FinishRegistrationActivity::class.java)
) : DomikResult
