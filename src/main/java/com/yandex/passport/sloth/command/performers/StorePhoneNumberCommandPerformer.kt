/*
 * Passes the phone number from the command data to the event sender as a StorePhoneNumber request
 * and replies with OkResult.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import result.Result

internal class StorePhoneNumberCommandPerformer(
    private val eventSender: SlothEventSender
) : Performer<StorePhoneNumberData> {
    override suspend fun perform(commandData: StorePhoneNumberData): Result<CommandResult, ErrorCode> {
        // The number is forwarded as is, with no format or emptiness check here.
        eventSender.sendRequest(SlothRequest.StorePhoneNumber(commandData.phoneNumber))
        // Success is returned unconditionally once sendRequest returns.
        return Result.success(OkResult)
    }
}
