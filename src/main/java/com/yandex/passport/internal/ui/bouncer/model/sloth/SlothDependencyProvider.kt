package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

/**
 * Creates the Sloth perform configuration backed by the primary perform binder.
 */
internal class SlothDependencyProvider(
    private val primarySlothPerformBinder: SlothPerformerProvider,
) {
    /**
     * Nothing is cached here; every call asks SlothPerformConfiguration.create again with the same
     * binder.
     */
    fun getDependencies(): SlothPerformConfiguration =
        SlothPerformConfiguration.create(primarySlothPerformBinder)
}
