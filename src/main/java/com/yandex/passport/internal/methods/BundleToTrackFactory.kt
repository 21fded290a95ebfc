/*
 * Wraps each Bundle it is given in a new Method.GetAccountsListMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToTrackFactory : (Bundle) -> Method.GetAccountsListMethod {
    override fun invoke(bundle: Bundle) =
        Method.GetAccountsListMethod(bundle)
}
