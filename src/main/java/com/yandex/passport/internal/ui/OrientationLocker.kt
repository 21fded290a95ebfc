/*
 * Keeps an activity's requested orientation pinned to its current portrait or landscape
 * orientation while any lock client is registered. The first addClient locks, and the Cancelable
 * it returns removes that client. When the set empties, the lock is released. Because clients are
 * a set, a client added twice needs only one cancel to be removed.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.annotation.VisibleForTesting
import com.yandex.passport.common.Cancelable

/**
 * Locks activity orientation to the current one while at least one client holds the lock.
 */
class OrientationLocker(private val activity: Activity) {

    @VisibleForTesting
    enum class LockClient {
        SLOTH, WEBCASE, ERROR_SLAB
    }

    private val clients = mutableSetOf<LockClient>()

    fun addClient(client: LockClient): Cancelable {
        if (!hasClients()) {
            lockToCurrentOrientation()
        }
        clients.add(client)
        return Cancelable {
            removeClient(client)
        }
    }

    @VisibleForTesting
    internal fun hasClients(): Boolean {
        return clients.isNotEmpty()
    }

    private fun removeClient(client: LockClient) {
        clients.remove(client)
        if (!hasClients()) {
            unlockOrientation()
        }
    }

    private fun lockToCurrentOrientation() {
        // An orientation requested elsewhere is left untouched, and only an unspecified one is
        // replaced. unlockOrientation resets only the two sensor values set here.
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return
        }
        // Other configuration orientations, such as undefined, take neither branch and leave the
        // activity unlocked.
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
    }

    private fun applyOrientation(orientation: Int): Int {
        val current = activity.requestedOrientation
        // An IllegalStateException from the setter is ignored, so no lock is applied. The
        // previously requested value is returned either way.
        try {
            activity.requestedOrientation = orientation
        } catch (e: IllegalStateException) {
        }
        return current
    }

    private fun unlockOrientation() {
        when (activity.requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                applyOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
        }
    }

}
