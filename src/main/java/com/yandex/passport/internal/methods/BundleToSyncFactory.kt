/*
 * Wraps each Bundle it is given in a new Method.OnAccountUpgradeDeclinedMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToSyncFactory : (Bundle) -> Method.OnAccountUpgradeDeclinedMethod {
    override fun invoke(bundle: Bundle) =
        Method.OnAccountUpgradeDeclinedMethod(bundle)
}
