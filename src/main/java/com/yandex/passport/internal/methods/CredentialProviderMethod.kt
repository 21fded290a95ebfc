/*
 * Declares a single shared TypedMethod instance for Credentials, built with
 * "client-credential-provider" and a true flag.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.Credentials

object CredentialProviderMethod : TypedMethod<Credentials>("client-credential-provider", true)
