/*
 * Returns a new ScrollContainerView on this context, with the given view added as its child.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.view.View
import android.view.ViewGroup

fun Context.wrapInContainer(innerView: View): ViewGroup {
    return ScrollContainerView(this).apply {
        addView(innerView)
    }
}
