/*
 * Wraps each Bundle it is given in a new Method.GetAccountByNameMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToUploadFactory : (Bundle) -> Method.GetAccountByNameMethod {
    override fun invoke(bundle: Bundle) =
        Method.GetAccountByNameMethod(bundle)
}
