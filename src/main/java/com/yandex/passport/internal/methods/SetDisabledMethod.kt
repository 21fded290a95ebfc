/*
 * Request carrying the disabled state as a Boolean under DisabledKey.
 */
package com.yandex.passport.internal.methods

internal class SetDisabledMethod(isDisabled: Boolean) : MethodRequest<Boolean>(DisabledKey, isDisabled)
