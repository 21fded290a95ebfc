/*
 * Bundles the activity-scoped collaborators given at construction into one SlothDependencies, so a
 * caller only has to supply the wish consumer.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.WishConsumer

class SlothDependenciesFactory(
    private val activity: Activity,
    private val stringRepository: CommonErrorStrings,
    private val coroutineScopes: CoroutineScopes,
    private val orientationLocker: OrientationDependencies,
    private val debugInformationDelegate: DebugInfoDependencies,
    private val slothNetworkStatus: SlothNetworkStatus
) {
    /**
     * Each call builds a new SlothDependencies from the same held objects. Only the wish consumer
     * changes between calls, and the network status is passed in as the network status delegate.
     */
    fun createDependencies(wishConsumer: WishConsumer): SlothDependencies {
        return SlothDependencies(
            activity = activity,
            stringRepository = stringRepository,
            wishConsumer = wishConsumer,
            orientationLocker = orientationLocker,
            coroutineScopes = coroutineScopes,
            debugInformationDelegate = debugInformationDelegate,
            networkStatusDelegate = slothNetworkStatus
        )
    }
}
