/*
 * Request carrying the normalized display login under NormalizedDisplayLoginKey.
 */
package com.yandex.passport.internal.methods

internal class SetNormalizedDisplayLoginMethod(normalizedDisplayLogin: String) : MethodRequest<String>(
    NormalizedDisplayLoginKey,
    normalizedDisplayLogin
)
