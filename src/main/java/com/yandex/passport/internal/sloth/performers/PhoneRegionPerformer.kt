/*
 * Reports the device's phone region code and mobile country code to a sloth command as a two-field
 * result.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.util.PhoneCodeUtils
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.ofPairs
import com.yandex.passport.sloth.data.SlothParams
import org.json.JSONObject
import result.Result

class PhoneRegionPerformer(
    private val context: Context,
) : ParamsPerformer<Unit> {

    /**
     * A missing phone code is sent as an empty string, and the integer mcc is written as text,
     * e.g. 250 becomes "250"; a result that is neither a CommandResult nor an ErrorCode throws.
     */
    override suspend fun execute(params: SlothParams, commandData: Unit): Result<CommandResult, ErrorCode> =
        when (val result: Any = ofPairs(
            "phoneRegionCode" to (PhoneCodeUtils.getPhoneCode(context) ?: ""),
            "mcc" to JSONObject.numberToString(context.resources.configuration.mcc),
        )) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> throw IllegalStateException("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
}
