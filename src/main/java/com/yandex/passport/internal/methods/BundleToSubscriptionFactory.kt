/*
 * Wraps each Bundle it is given in a new Method.RemoveAccountMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToSubscriptionFactory : (Bundle) -> Method.RemoveAccountMethod {
    override fun invoke(bundle: Bundle) =
        Method.RemoveAccountMethod(bundle)
}
