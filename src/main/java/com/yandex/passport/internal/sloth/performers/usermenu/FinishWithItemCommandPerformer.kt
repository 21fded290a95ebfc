/*
 * Handles the JS command that closes the user menu with a chosen item. It forwards the item and
 * its optional params as a FinisItem event through the shared UserMenuEventSender, then answers
 * OK.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.JsExternalCommandPerformer
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class FinishWithItemCommandPerformer(
    private val eventSender: UserMenuEventSender,
) : JsExternalCommandPerformer<FinishWithItemData> {
    override suspend fun performCommand(params: SlothParams, commandData: FinishWithItemData): Result<CommandResult, ErrorCode> {
        eventSender.sendEvent(UserMenuEvent.FinisItem(commandData.item, commandData.params))
        return Result.Success(OkResult)
    }
}
