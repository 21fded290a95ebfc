/*
 * Wraps each Bundle it is given in a new Method.DowngradeAccountMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToDeviceFactory : (Bundle) -> Method.DowngradeAccountMethod {
    override fun invoke(bundle: Bundle) =
        Method.DowngradeAccountMethod(bundle)
}
