/*
 * Required string key "debug-json"; reading throws when the entry is absent.
 */
package com.yandex.passport.internal.methods

internal object DebugJsonKey: StringKey("debug-json")
