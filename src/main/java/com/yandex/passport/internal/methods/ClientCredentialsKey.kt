/*
 * Object key for ClientCredentials values, stored under "client-credentials".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.ClientCredentials

internal object ClientCredentialsKey : ObjectKey<ClientCredentials>("client-credentials")
