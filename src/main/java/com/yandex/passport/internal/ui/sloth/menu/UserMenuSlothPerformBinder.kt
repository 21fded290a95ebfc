/*
 * Maps JS command methods to their performers for the user menu; FinishWithItem is the only
 * command mapped to a performer.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer
import com.yandex.passport.sloth.command.CommandMethod
import com.yandex.passport.sloth.command.JsExternalCommandPerformer
import com.yandex.passport.sloth.dependencies.CommandBinder

internal class UserMenuSlothPerformBinder(
    private val finishWithItemCommandPerformer: FinishWithItemCommandPerformer
) : CommandBinder {
    /**
     * The cast is unchecked because the performer's data type is fixed while the caller picks D,
     * so callers must request D matching that performer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <D> getPerformerForCommand(method: CommandMethod): JsExternalCommandPerformer<D> {
        return when (method) {
            CommandMethod.FinishWithItem -> finishWithItemCommandPerformer
            else -> null
        } as JsExternalCommandPerformer<D>
    }
}
