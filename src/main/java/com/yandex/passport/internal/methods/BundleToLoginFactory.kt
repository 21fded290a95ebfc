/*
 * Wraps each Bundle it is given in a new Method.OverrideExperimentsMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToLoginFactory : (Bundle) -> Method.OverrideExperimentsMethod {
    override fun invoke(bundle: Bundle) =
        Method.OverrideExperimentsMethod(bundle)
}
