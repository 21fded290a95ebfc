/*
 * Binds the wait-for-connection bouncer state by starting two collectors in the bind coroutine's
 * context. The first follows the interactor's connection flow and fades in the error text and back
 * button. The second follows the sloth network status and posts a retry wish once the network
 * comes back. attach registers an orientation-locker client, and unbind closes that registration
 * and clears it.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.widget.LinearLayout
import com.yandex.passport.common.Cancelable
import com.yandex.passport.internal.ui.OrientationLocker
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.NetworkStatus
import factory.onClick
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import app.slab.BindableSlab

internal class WaitConnectionSlab(
    private val ui: LoadingScreenUi,
    private val wishSource: BouncerWishSource,
    private val networkObserver: SlothNetworkStatus,
    private val activityOrientationController: OrientationLocker,
) : BindableSlab<LinearLayout, LoadingScreenUi, BouncerState2.WaitConnection>() {

    /**
     * Registration handle from the orientation locker, set in attach and closed and nulled in
     * unbind, so it is null while detached.
     */
    private var subscription: Cancelable? = null

    override suspend fun performBind(data: BouncerState2.WaitConnection) {
        // distinctUntilChanged drops repeated equal emissions, so true, true, false yields true,
        // false and the fades rerun only on a real change.
        val connectedFlow = data.interactor.observeConnected().distinctUntilChanged()
        // Running in the caller's coroutine context ties this collector to that context's Job, so
        // it is cancelled along with the bind coroutine.
        CoroutineScope(coroutineContext).launch {
            connectedFlow.collect {
                // The body runs on every distinct emission whatever its value; only views that are
                // already visible are reset to alpha 0 and faded in.
                if (ui.errorText.visibility == View.VISIBLE) {
                    ui.errorText.alpha = 0f
                    fadeIn(ui.errorText)
                }
                // With hideCloseButton set, no dismiss click handler is installed and the back
                // button is not faded.
                if (!data.hideCloseButton) {
                    ui.backButton.onClick { wishSource.postWish(BouncerAction2.Dismiss) }
                    if (ui.backButton.visibility == View.VISIBLE) {
                        ui.backButton.alpha = 0f
                        fadeIn(ui.backButton)
                    }
                }
            }
        }

        val statusFlow = networkObserver.observeState().distinctUntilChanged()
        CoroutineScope(coroutineContext).launch {
            statusFlow.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "SlothNetworkStatus $it")
                }
                when (it) {
                    NetworkStatus.Disconnected -> {
                    }
                    // Reaching Connected posts Retry; Disconnected does nothing, so the screen
                    // waits until the next Connected status.
                    NetworkStatus.Connected -> {
                        wishSource.postWish(BouncerAction2.Retry)
                    }
                }
            }
        }
    }

    override fun getUi(): LoadingScreenUi = ui

    override fun unbind() {
        super.unbind()
        subscription?.close()
        subscription = null
    }

    override fun attach() {
        super.attach()
        // Registers as the ERROR_SLAB client; unbind closes this handle.
        subscription = activityOrientationController.addClient(OrientationLocker.Client.ERROR_SLAB)
    }
}
