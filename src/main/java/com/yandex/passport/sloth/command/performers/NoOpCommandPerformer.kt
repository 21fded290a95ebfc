/*
 * Provides a performer for payload-free commands that has no side effects.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.NullResult
import com.yandex.passport.sloth.command.Performer
import result.Result

/**
 * Does nothing and always answers with an empty result.
 */
class NoOpCommandPerformer : Performer<Unit> {
    /**
     * Every call succeeds, so callers never get an ErrorCode from this performer.
     */
    override suspend fun perform(commandData: Unit): Result<CommandResult, ErrorCode> {
        return Result.success(NullResult)
    }
}
