/*
 * Wraps each Bundle it is given in a new Method.GetAnonymizedUserInfoMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToProfileFactory : (Bundle) -> Method.GetAnonymizedUserInfoMethod {
    override fun invoke(bundle: Bundle) =
        Method.GetAnonymizedUserInfoMethod(bundle)
}
