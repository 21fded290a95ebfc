/*
 * Bundles the Activity with the UI helpers used alongside it: string lookup, a wish sink,
 * orientation locking, debug information and network status.
 */
package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.ui.NetworkStatus
import com.yandex.passport.sloth.ui.string.StringRepository

/**
 * Only holds the passed references; nothing is created or checked here.
 */
class SlothDependencies(
    val activity: Activity,
    val stringRepository: StringRepository,
    val wishConsumer: WishConsumer,
    val orientationLocker: OrientationLocker,
    private val coroutineScopes: CoroutineScopes,
    val debugInformationDelegate: DebugInformationDelegate,
    val slothNetworkStatus: NetworkStatus,
)
