/*
 * Builds a SlothPerformConfiguration whose list holds only the injected SlothPerformerProvider.
 * Each call creates a new configuration.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

internal class SlothPerformDependencies(
    private val primarySlothPerformBinder: SlothPerformerProvider,
) {

    fun createDependencies() = SlothPerformConfiguration(
        listOf(primarySlothPerformBinder)
    )
}
