/*
 * Request carrying a non-null user code under UserCodeKey.
 */
package com.yandex.passport.internal.methods

internal class SetUserCodeMethod(userCode: String) : MethodRequest<String>(UserCodeKey, userCode)
