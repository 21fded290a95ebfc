/*
 * Declares a container exposing a SlothSession and a builder that takes params, a perform
 * configuration and dependencies before build creates it.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

interface SlothComponent {

    val session: SlothSession

    interface Builder {

        fun setParams(params: SlothParams): Builder

        fun setPerformConfiguration(performConfiguration: SlothPerformConfiguration): Builder

        fun build(): SlothComponent

        fun setDependencies(dependencies: SlothDependencies): Builder
    }
}
