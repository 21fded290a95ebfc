package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.util.PhoneCodeUtils
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.ofPairs
import com.yandex.passport.sloth.data.SlothParams
import org.json.JSONObject

class PhoneRegionPerformer(
    private val context: Context,
) : ParamsPerformer<Unit> {

    /**
     * A missing phone code is sent as an empty string; mcc is sent as a string, "0" when the
     * configuration leaves it undefined.
     */
    override suspend fun execute(params: SlothParams, commandData: Unit): j2.a_2<CommandResult, ErrorCode> =
        when (val result: Any = ofPairs(
            "phoneRegionCode" to (PhoneCodeUtils.getPhoneCode(context) ?: ""),
            "mcc" to JSONObject.numberToString(context.resources.configuration.mcc),
        )) {
            is CommandResult -> j2.a_2.b_2(result)
            is ErrorCode -> j2.a_2.c_2(result)
            else -> throw IllegalStateException("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
}
