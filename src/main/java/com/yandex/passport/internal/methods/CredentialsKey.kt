/*
 * Method key "credentials" for UserCredentials, used by SetCredentialsMethod.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.UserCredentials

internal object CredentialsKey: TypedMethod<UserCredentials>("credentials", true)
