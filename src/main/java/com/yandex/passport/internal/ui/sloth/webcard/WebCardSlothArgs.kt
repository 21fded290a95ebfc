/*
 * Pairs the hosting web card activity with the sloth parameters read from its launch extras.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import android.os.Bundle
import com.yandex.passport.sloth.data.SlothParams

internal class WebCardSlothArgs(
    private val webCardSlothActivity: WebCardSlothActivity,
    extras: Bundle
) {
    val activity: Activity
        get() = webCardSlothActivity

    /**
     * Parsed once when this object is built, not again on each access.
     */
    val params: SlothParams = SlothParams.fromBundle(extras)
}
