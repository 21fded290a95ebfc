/*
 * Activity-scoped module for SetCurrentAccountActivity that reads a Uid from the same extras the
 * activity parses its input from.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.os.Bundle
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.ActivityModule

internal class SetCurrentAccountModule(activity: SetCurrentAccountActivity, extras: Bundle) :
    ActivityModule<SetCurrentAccountActivity>(activity) {

    private val properties = Uid.fromBundle(extras)

}
