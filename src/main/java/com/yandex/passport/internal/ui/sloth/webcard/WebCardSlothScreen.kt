/*
 * Contract for a web card screen that exposes its sloth parameters and layout.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.sloth.data.SlothParams

internal interface WebCardSlothScreen {
    val params: SlothParams

    val ui: WebcardSlabLayout
}
