/*
 * Wraps each Bundle it is given in a new Method.SetAutoLoginDisabledMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToCookieFactory : (Bundle) -> Method.SetAutoLoginDisabledMethod {
    override fun invoke(bundle: Bundle) =
        Method.SetAutoLoginDisabledMethod(bundle)
}
