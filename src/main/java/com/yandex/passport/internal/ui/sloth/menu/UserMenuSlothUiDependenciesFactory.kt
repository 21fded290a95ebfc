/*
 * Assembles the sloth UI dependencies for the user-menu screen from objects fixed at construction
 * plus a wish consumer given per call. The orientation locker is passed as the orientation lock
 * provider, and the debug info delegate is passed as the debug info provider.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings
import com.yandex.passport.internal.ui.sloth.DebugInfoDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.WishConsumer

internal class UserMenuSlothUiDependenciesFactory(
    private val activity: Activity,
    private val stringRepository: CommonErrorStrings,
    private val coroutineScopes: CoroutineScopes,
    private val orientationLocker: OrientationLocker,
    private val debugInformationDelegate: DebugInfoDependencies,
    private val slothNetworkStatus: SlothNetworkStatus
) {
    /**
     * Создает [SlothDependencies].
     */
    fun createDependencies(
        wishConsumer: WishConsumer
    ): SlothDependencies {
        // Each call builds a new SlothDependencies, and only wishConsumer can differ between
        // calls; every other field is the instance held by this factory.
        return SlothDependencies(
            activity = activity,
            stringRepository = stringRepository,
            wishConsumer = wishConsumer,
            orientationLockProvider = orientationLocker,
            coroutineScopes = coroutineScopes,
            debugInfoProvider = debugInformationDelegate,
            slothNetworkStatus = slothNetworkStatus
        )
    }
}
