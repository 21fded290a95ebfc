/*
 * Required string key "user-code", used by SetUserCodeMethod.
 */
package com.yandex.passport.internal.methods

internal object UserCodeKey: StringKey("user-code")
