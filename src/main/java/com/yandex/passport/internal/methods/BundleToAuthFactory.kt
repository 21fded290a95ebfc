/*
 * Wraps each Bundle it is given in a new Method.CorruptMasterTokenMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToAuthFactory : (Bundle) -> Method.CorruptMasterTokenMethod {
    override fun invoke(bundle: Bundle) =
        Method.CorruptMasterTokenMethod(bundle)
}
