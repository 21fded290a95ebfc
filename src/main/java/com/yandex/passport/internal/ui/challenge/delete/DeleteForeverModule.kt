/*
 * Activity-scoped module for DeleteForeverActivity that reads a Uid from the extras it is created
 * with.
 */
package com.yandex.passport.internal.ui.challenge.delete

import android.os.Bundle
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.ActivityModule

internal class DeleteForeverModule(deleteForeverActivity: DeleteForeverActivity, extras: Bundle) :
    ActivityModule<DeleteForeverActivity>(deleteForeverActivity) {

    private val properties = Uid.fromBundle(extras)
}
