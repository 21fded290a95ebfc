/*
 * Wraps each Bundle it is given in a new Method.AuthorizeByRawJsonMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToDiaryFactory : (Bundle) -> Method.AuthorizeByRawJsonMethod {
    override fun invoke(bundle: Bundle) =
        Method.AuthorizeByRawJsonMethod(bundle)
}
