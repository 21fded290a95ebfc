/*
 * Wraps each Bundle it is given in a new Method.AuthorizeByTrackIdMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToTokenFactory : (Bundle) -> Method.AuthorizeByTrackIdMethod {
    override fun invoke(bundle: Bundle) =
        Method.AuthorizeByTrackIdMethod(bundle)
}
