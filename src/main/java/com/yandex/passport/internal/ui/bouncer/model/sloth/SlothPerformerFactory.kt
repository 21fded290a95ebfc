/*
 * Builds a Sloth session from the given params, the perform configuration supplied by
 * SlothDependencyProvider and the dependencies made by SlothDependenciesFactory.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams

internal class SlothPerformerFactory(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val performConfiguration: SlothDependencyProvider,
) {
    fun createPerformer(params: SlothParams): SlothSession {
        // Each call asks both providers again and builds a new components graph, returning only
        // its session.
        return SlothComponents.builder()
            .params(params)
            .performConfiguration(performConfiguration.getDependencies())
            .dependencies(dependenciesFactory.createDependencies())
            .build().session
    }
}
