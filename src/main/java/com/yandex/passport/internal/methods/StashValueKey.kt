/*
 * Nullable string key "stash-value", so SetStashValueMethod may carry null.
 */
package com.yandex.passport.internal.methods

internal object StashValueKey : NullableStringKey("stash-value")
