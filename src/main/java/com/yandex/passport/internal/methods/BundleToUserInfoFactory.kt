/*
 * Wraps each Bundle it is given in a new Method.GetLinkageCandidateMethod, with the return type
 * written out explicitly.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToUserInfoFactory : (Bundle) -> Method.GetLinkageCandidateMethod {
    override fun invoke(bundle: Bundle): Method.GetLinkageCandidateMethod =
        Method.GetLinkageCandidateMethod(bundle)
}
