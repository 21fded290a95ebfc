/*
 * Wraps each Bundle it is given in a new Method.AcceptAuthInTrackMethod, so it can be passed
 * wherever a (Bundle) -> Method function is expected.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToAccountFactory : (Bundle) -> Method.AcceptAuthInTrackMethod {
    override fun invoke(bundle: Bundle) =
        Method.AcceptAuthInTrackMethod(bundle)
}
