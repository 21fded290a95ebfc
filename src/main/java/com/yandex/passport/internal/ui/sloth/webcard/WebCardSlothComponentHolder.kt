/*
 * Builds the sloth component graph for a web card screen from the dependencies factory and the
 * activity's wish consumer, and exposes its slab.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory
import com.yandex.passport.sloth.ui.SlothComponent
import com.yandex.passport.sloth.ui.SlothSlab
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class WebCardSlothComponentHolder(
    private val dependenciesFactory: SlothDependenciesFactory,
    private val wishConsumer: ActivityWishConsumer
) {
    private fun createDependencies(): SlothDependencies {
        return dependenciesFactory.createDependencies(wishConsumer)
    }

    /**
     * Built on first access and reused after that. Kotlin's lazy is synchronized by default, so
     * concurrent first reads still build only one component.
     */
    val component: SlothSlab by lazy {
        SlothComponent.builder()
            .dependencies(createDependencies()).build()
            .slothSlab()
    }
}
