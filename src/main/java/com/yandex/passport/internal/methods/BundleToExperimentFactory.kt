/*
 * Wraps each Bundle it is given in a new Method.GetAccountUpgradeStatusMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToExperimentFactory : (Bundle) -> Method.GetAccountUpgradeStatusMethod {
    override fun invoke(bundle: Bundle) =
        Method.GetAccountUpgradeStatusMethod(bundle)
}
