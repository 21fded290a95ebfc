/*
 * Wraps each Bundle it is given in a new Method.RemoveLegacyExtraDataUidMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToAvatarFactory : (Bundle) -> Method.RemoveLegacyExtraDataUidMethod {
    override fun invoke(bundle: Bundle) =
        Method.RemoveLegacyExtraDataUidMethod(bundle)
}
