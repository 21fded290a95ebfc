/*
 * Shows the slab from SlothSlabProvider as the content of this FrameLayout view slab.
 */
package com.yandex.passport.internal.ui.sloth

import android.widget.FrameLayout
import app.slab.ViewSlab

class SlothUi(
    private val slabProvider: SlothSlabProvider
) : ViewSlab<FrameLayout>() {

    override fun createSlab() = slabProvider.ui
}
