/*
 * A MethodRequest that pairs CredentialProviderMethod with the Credentials value passed in.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.Credentials

class CredentialProviderRequest(credentialProvider: Credentials) :
    MethodRequest<Credentials>(CredentialProviderMethod, credentialProvider)
