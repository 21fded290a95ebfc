/*
 * Wraps each Bundle it is given in a new Method.PerformLinkageForceMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToStashFactory : (Bundle) -> Method.PerformLinkageForceMethod {
    override fun invoke(bundle: Bundle) =
        Method.PerformLinkageForceMethod(bundle)
}
