/*
 * Lets the sloth UI show debug information. Each call builds a new DebugInfoPresenter from the
 * injected DebugInfoUtil and shows it over the given activity.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.internal.util.DebugInfoPresenter
import com.yandex.passport.internal.util.DebugInfoUtil
import com.yandex.passport.sloth.ui.dependencies.DebugInfoDelegate

internal class DebugInfoDependencies(
    private val debugInfoUtil: DebugInfoUtil,
) : DebugInfoDelegate {

    override fun showDebugInfo(activity: Activity) {
        DebugInfoPresenter(debugInfoUtil).show(activity)
    }
}
