/*
 * Reads MCC and MNC from a WCDMA cell identity through its deprecated integer getters, and exposes
 * them through the IntegerValueParser interface, which takes an untyped argument.
 */
package io.appmetrica.analytics.locationinternal.impl

import android.annotation.TargetApi
import android.telephony.CellIdentityWcdma
import io.appmetrica.analytics.coreapi.internal.annotations.DoNotInline

@DoNotInline
@TargetApi(18)
class LegacyWcdmaCellIdentityConverter internal constructor() : IntegerValueParser {
    /**
     * The cast throws ClassCastException if the argument is not a CellIdentityWcdma.
     */
    override fun parseInt(cellIdentity: Any): Int? = getMnc(cellIdentity as CellIdentityWcdma)
    override fun parseIntOrNull(cellIdentity: Any): Int? = getMcc(cellIdentity as CellIdentityWcdma)

    /**
     * The suppression silences the deprecation warning on the integer getters.
     */
    @Suppress("DEPRECATION")
    fun getMcc(cellIdentity: CellIdentityWcdma): Int? = cellIdentity.mcc
    @Suppress("DEPRECATION")
    fun getMnc(cellIdentity: CellIdentityWcdma): Int? = cellIdentity.mnc
}
