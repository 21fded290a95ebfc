/*
 * Request pairing CredentialsKey with the user credentials to set.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.UserCredentials

internal class SetCredentialsMethod(userCredentials: UserCredentials) :
    MethodRequest<UserCredentials>(CredentialsKey, userCredentials)
