/*
 * Shows the mailing unsubscribe checkbox only when the badges feature flag resolves true and the
 * status is still NOT_SHOWED, which is also the default. Otherwise the box is GONE and takes no
 * layout space.
 */
package com.yandex.passport.internal.ui.util

import android.view.View
import android.widget.CheckBox
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus

internal object UnsubscribeCheckBoxBinder {

    fun CompositeFlagResolver.bindVisibility(
        checkBox: CheckBox,
        unsubscribeMailingStatus: UnsubscribeMailingStatus = UnsubscribeMailingStatus.NOT_SHOWED,
    ) {
        checkBox.visibility = if (resolve(FeatureFlags2.badgesFeatureFlag) && unsubscribeMailingStatus == UnsubscribeMailingStatus.NOT_SHOWED) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
