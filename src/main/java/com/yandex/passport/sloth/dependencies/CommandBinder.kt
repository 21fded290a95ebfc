/*
 * Maps a CommandMethod to a ParamsPerformer; a null result makes SlothPerformConfiguration try the
 * next binder.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.CommandMethod
import com.yandex.passport.sloth.command.ParamsPerformer

interface CommandBinder {
    fun <D> bind(method: CommandMethod): ParamsPerformer<D>?
}
