/*
 * Request carrying a non-null account name under AccountNameKey.
 */
package com.yandex.passport.internal.methods

internal class SetAccountNameMethod(accountName: String) : MethodRequest<String>(AccountNameKey, accountName)
