/*
 * Handles the JS command that resizes the web card popup. It copies the command's mode, corner
 * radius, margins and height into a SetPopupSize event for WebCardEventSender collectors, then
 * answers OK.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.JsExternalCommandPerformer
import com.yandex.passport.sloth.command.OkResult
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal class SetPopupSizeCommandPerformer(
    private val webCardEventSender: WebCardEventSender,
    private val flagRepository: CompositeFlagResolver,
) : JsExternalCommandPerformer<SetPopupSizeData> {
    override suspend fun performCommand(params: SlothParams, commandData: SetPopupSizeData): Result<CommandResult, ErrorCode> {
        // Null size fields pass through as null. animate is true only when the page asks for it
        // and BadgesFeatureFlag resolves true. For example, animate=true with the flag off sends
        // false. Because && short-circuits, the flag is read only when the page asked to animate.
        webCardEventSender.sendEvent(
            WebCardEvent.SetPopupSize(
                mode = commandData.mode,
                cornerRadius = commandData.cornerRadius,
                horizontalMargins = commandData.horizontalMargins,
                verticalMargins = commandData.verticalMargins,
                height = commandData.height,
                animate = commandData.animate && flagRepository.resolve(FeatureFlags2.BadgesFeatureFlag),
            )
        )
        return Result.Success(OkResult)
    }
}
