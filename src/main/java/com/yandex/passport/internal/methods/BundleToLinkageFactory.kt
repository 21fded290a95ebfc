/*
 * Wraps each Bundle it is given in a new Method.GetTurboAppUserInfoMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToLinkageFactory : (Bundle) -> Method.GetTurboAppUserInfoMethod {
    override fun invoke(bundle: Bundle) =
        Method.GetTurboAppUserInfoMethod(bundle)
}
