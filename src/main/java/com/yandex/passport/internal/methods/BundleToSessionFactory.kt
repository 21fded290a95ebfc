/*
 * Wraps each Bundle it is given in a new Method.GetAccountManagementUrlMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToSessionFactory : (Bundle) -> Method.GetAccountManagementUrlMethod {
    override fun invoke(bundle: Bundle) =
        Method.GetAccountManagementUrlMethod(bundle)
}
