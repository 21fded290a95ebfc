package com.yandex.passport.internal.methods

/**
 * Required string key "account-name", used by SetAccountNameMethod.
 */
internal object AccountNameKey: StringKey("account-name")
