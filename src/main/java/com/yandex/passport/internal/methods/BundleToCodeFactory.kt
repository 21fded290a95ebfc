/*
 * Wraps each Bundle it is given in a new Method.AddAccountMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToCodeFactory : (Bundle) -> Method.AddAccountMethod {
    override fun invoke(bundle: Bundle) =
        Method.AddAccountMethod(bundle)
}
