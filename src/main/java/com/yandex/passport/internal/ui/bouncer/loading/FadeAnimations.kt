/*
 * Fades a view from fully transparent to opaque over one second, starting from zero whatever its
 * current alpha is.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import animation.animate
import time.Duration

/**
 * Плавно проявляет view, анимируя прозрачность от 0 до 1.
 */
public fun View.fadeIn() {
    animate {
        targets {
            add(this@fadeIn) {
                animateAlpha(0f, 1f)
            }
        }

        setDurationMs(Duration(seconds = 1).millis)
    }.start()
}
