/*
 * Dialog button listener that clears a flag's override: it stores a null override under the flag's
 * key, dismisses the dialog, then refreshes the activity so the list is redrawn.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.JsonArrayFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue

class SaveOverrideClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flag: FlagWithValue
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        val dialog = di as AlertDialog
        // A null value is written under the key instead of a serialized list; the cast throws for
        // any flag that is not a JsonArrayFlag.
        activity.experimentsOverrides.putOverride(
            (flag.flag as JsonArrayFlag<*>).key,
            null
        )
        dialog.dismiss()
        activity.refresh()
    }
}
