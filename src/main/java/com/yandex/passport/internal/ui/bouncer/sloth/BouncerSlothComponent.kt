/*
 * Builds the sloth UI slab lazily from dependencies the factory creates around the given wish
 * consumer.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.SlothComponent
import com.yandex.passport.sloth.ui.SlothSlab
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

class BouncerSlothComponent(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val wishConsumer: BouncerSlothDependencies,
) {

    val ui: SlothSlab by lazy {
        SlothComponent.builder()
            .dependencies(dependencies)
            .build()
            .slab
    }

    /**
     * Recomputed on each read; only the lazy block reads it, so the factory runs once.
     */
    private val dependencies: SlothDependencies get() = dependenciesFactory.createDependencies(wishConsumer)
}
