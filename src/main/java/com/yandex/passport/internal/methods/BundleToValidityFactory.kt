package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Builds Method.IsMasterTokenValidMethod by passing the whole bundle to its constructor.
 */
internal object BundleToValidityFactory : (Bundle) -> Method.IsMasterTokenValidMethod {
    override fun invoke(bundle: Bundle) =
        Method.IsMasterTokenValidMethod(bundle)
}
