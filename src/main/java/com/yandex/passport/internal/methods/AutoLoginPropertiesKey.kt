/*
 * Method key "passport-auto-login-properties", typed for Environment and used by
 * SetEnvironmentMethod.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.Environment

internal object AutoLoginPropertiesKey : TypedMethod<Environment>("passport-auto-login-properties")
