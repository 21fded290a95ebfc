/*
 * Wraps a caller-supplied action on the provider helper as a MethodPerformer for any ApiMethod2
 * type.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.provider.AccountProviderHelper

internal class ProviderActionPerformer<T, V : ApiMethod2<T>>(
    private val internalProviderHelper: AccountProviderHelper,
    private val action: (AccountProviderHelper, V) -> T,
) : MethodPerformer<T, V> {

    /**
     * Exceptions thrown by the action become a failed Result rather than propagating.
     */
    override fun perform(method: V): Result<T> = runCatching {
        action(internalProviderHelper, method)
    }
}
