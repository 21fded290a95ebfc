/*
 * Reads MCC and MNC from a WCDMA cell identity through the string getters available from API 28.
 * It converts each value to an Int with ParseUtils, behind the IntegerValueParser interface.
 */
package io.appmetrica.analytics.locationinternal.impl

import android.annotation.TargetApi
import android.telephony.CellIdentityWcdma
import io.appmetrica.analytics.coreapi.internal.annotations.DoNotInline
import io.appmetrica.analytics.coreutils.internal.parsing.ParseUtils

@DoNotInline
@TargetApi(28)
class WcdmaCellIdentityConverter internal constructor() : IntegerValueParser {
    /**
     * The cast throws ClassCastException if the argument is not a CellIdentityWcdma.
     */
    override fun parseInt(cellIdentity: Any) = getMnc(cellIdentity as CellIdentityWcdma)
    override fun parseIntOrNull(cellIdentity: Any) = getMcc(cellIdentity as CellIdentityWcdma)

    /**
     * The string getters can return null, so the conversion is left to ParseUtils.intValueOf
     * instead of a plain toInt.
     */
    fun getMcc(cellIdentity: CellIdentityWcdma): Int? = ParseUtils.intValueOf(cellIdentity.mccString)
    fun getMnc(cellIdentity: CellIdentityWcdma): Int? = ParseUtils.intValueOf(cellIdentity.mncString)
}
