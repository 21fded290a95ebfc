/*
 * A performer variant that is also handed SlothParams; CommandDispatcher supplies them when it
 * wraps configured performers.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.data.SlothParams
import result.Result

internal interface ParamsPerformer<D> {

    suspend fun perform(params: SlothParams, commandData: D): Result<CommandResult, ErrorCode>

}
