/*
 * Keeps CommandBinder instances in order and resolves a CommandMethod through them.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.CommandMethod
import com.yandex.passport.sloth.command.ParamsPerformer

public data class SlothPerformConfiguration(
    public val binders: List<CommandBinder>
) {
    internal fun <D> resolveCommand(method: CommandMethod): ParamsPerformer<D>? {
        // The first non-null binder result wins, so list order sets priority; no binders or no
        // match yields null.
        return binders.firstNotNullOfOrNull { binder -> binder.bind(method) }
    }

    public companion object Factory {
        public fun create(vararg binders: CommandBinder): SlothPerformConfiguration {
            return SlothPerformConfiguration(binders.asList())
        }
    }
}
