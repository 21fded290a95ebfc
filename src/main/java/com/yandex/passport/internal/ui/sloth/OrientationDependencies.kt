/*
 * Locks orientation for sloth by registering the SLOTH client with OrientationLocker. The
 * Cancelable that addClient returns goes straight back to the caller.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.common.Cancelable
import com.yandex.passport.internal.ui.OrientationLocker
import com.yandex.passport.sloth.ui.dependencies.OrientationLockDelegate

internal class OrientationDependencies(
    private val orientationController: OrientationLocker,
) : OrientationLockDelegate {

    override fun lockOrientation(): Cancelable =
        orientationController.addClient(OrientationLocker.Client.SLOTH)
}
