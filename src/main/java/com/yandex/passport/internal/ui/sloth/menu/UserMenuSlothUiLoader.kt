/*
 * Lazily builds the sloth slab for the user menu, passing the activity wish handler into the UI
 * dependencies.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.ui.SlothComponent
import com.yandex.passport.sloth.ui.SlothSlab
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class UserMenuSlothUiLoader(
    private val dependenciesFactory: UserMenuSlothUiDependenciesFactory,
    private val wishConsumer: ActivityWishHandler
) {
    /**
     * Built on first access and then reused, so repeated reads such as those in UserMenuSlothView
     * share one slab.
     */
    val ui: SlothSlab by lazy {
        SlothComponent.builder()
            .dependencies(createDependencies())
            .build()
            .slab()
    }

    private fun createDependencies(): SlothDependencies {
        return dependenciesFactory.createDependencies(wishConsumer)
    }

}
