/*
 * Request whose stash value may be null, matching StashValueKey.
 */
package com.yandex.passport.internal.methods

internal class SetStashValueMethod(value: String?) : MethodRequest<String?>(StashValueKey, value)
