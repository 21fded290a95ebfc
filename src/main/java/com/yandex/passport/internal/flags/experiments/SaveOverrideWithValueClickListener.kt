/*
 * Dialog button listener that saves the adapter's current items as the override for a JSON-array
 * flag and then refreshes the activity. The flag itself serializes the items and the result is
 * stored under its key; unlike the clearing listener, it makes no dismiss call of its own.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.JsonArrayFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.StringListAdapter

class SaveOverrideWithValueClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flag: FlagWithValue,
    private val adapter: StringListAdapter
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        val dialog = di as AlertDialog
        // Both casts assume a JsonArrayFlag; any other flag type throws ClassCastException before
        // anything is stored.
        activity.experimentsOverrides.putOverride(
            (flag.flag as JsonArrayFlag<*>).key,
            (flag.flag as JsonArrayFlag<*>).serialize(adapter.getItems())
        )
        activity.refresh()
    }
}
