/*
 * Runs a command on its data, yielding either a CommandResult on success or an ErrorCode on
 * failure.
 */
package com.yandex.passport.sloth.command

import result.Result

internal interface Performer<D> {

    suspend fun perform(commandData: D): Result<CommandResult, ErrorCode>

}
