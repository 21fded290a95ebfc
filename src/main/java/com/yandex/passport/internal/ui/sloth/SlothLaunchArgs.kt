/*
 * Wraps the launching standalone activity and its extras, and reads SlothParams from the bundle
 * once, when the object is constructed.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import android.os.Bundle
import com.yandex.passport.sloth.data.SlothParams

internal class SlothLaunchArgs(
    private val standaloneSlothActivity: StandaloneSlothActivity,
    extras: Bundle
) {

    val activity: Activity
        get() = standaloneSlothActivity

    val params: SlothParams = SlothParams.fromBundle(extras)
}
