/*
 * Wraps each Bundle it is given in a new Method.IsAutoLoginDisabledMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToAccountInfoFactory : (Bundle) -> Method.IsAutoLoginDisabledMethod {
    override fun invoke(bundle: Bundle) =
        Method.IsAutoLoginDisabledMethod(bundle)
}
