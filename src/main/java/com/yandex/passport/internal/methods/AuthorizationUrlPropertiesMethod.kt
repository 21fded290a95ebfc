/*
 * Builds a request from AuthorizationUrlPropertiesKey and the given authorization properties.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.AuthProperties

internal class AuthorizationUrlPropertiesMethod(properties: AuthProperties) :
    MethodRequest<AuthProperties>(AuthorizationUrlPropertiesKey, properties)
