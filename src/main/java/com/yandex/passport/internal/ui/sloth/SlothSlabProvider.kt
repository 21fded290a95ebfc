/*
 * Builds the sloth slab lazily from a SlothComponent that is given dependencies made for the
 * activity wish consumer, and hands out that slab through ui.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.ui.SlothComponent
import com.yandex.passport.sloth.ui.SlothSlab
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

class SlothSlabProvider(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val wishConsumer: ActivityWishConsumer
) {
    /**
     * Built on the first read of ui, so the dependencies are created once and every later read
     * shares the same slab.
     */
    private val component by lazy {
        SlothComponent.builder()
            .dependencies(buildDependencies())
            .build()
            .slab()
    }

    val ui: SlothSlab
        get() = component

    private fun buildDependencies(): SlothDependencies {
        return dependenciesFactory.createDependencies(wishConsumer)
    }
}
