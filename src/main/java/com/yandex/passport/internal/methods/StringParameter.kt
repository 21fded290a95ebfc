/*
 * An ApiMethod holding a string value, written into a Bundle under its name.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal class StringParameter(name: String, override val value: String) : ApiMethod<String>(name) {
    override fun putToBundle(bundle: Bundle) {
        bundle.putString(name, value)
    }
}
