/*
 * Loading view variant that paints its root linear layout with the main passport background
 * drawable resource.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.widget.LinearLayout
import com.yandex.passport.R
import factory.setBackgroundRes

internal class BackgroundSlab(activity: Activity) : BouncerLoadingView(activity) {

    override fun LinearLayout.applyBackground() {
        setBackgroundRes(R.drawable.passport_background_main)
    }
}
