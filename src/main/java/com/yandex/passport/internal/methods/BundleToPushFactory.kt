/*
 * Wraps each Bundle it is given in a new Method.OnPushMessageReceivedMethod and returns it.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object BundleToPushFactory : (Bundle) -> Method.OnPushMessageReceivedMethod {
    override fun invoke(bundle: Bundle) =
        Method.OnPushMessageReceivedMethod(bundle)
}
