package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.common.Cancelable
import com.yandex.passport.sloth.ui.dependencies.OrientationLockProvider

/**
 * Компонента для блокировки ориентации экрана
 * (пока что пустая)
 */
internal class OrientationLocker : OrientationLockProvider {

    /**
     * Locks nothing, and cancelling the returned Cancelable does nothing.
     */
    override fun lock(): Cancelable {
        return Cancelable { }
    }
}
