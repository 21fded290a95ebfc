/*
 * Method key "authorization_url_properties", typed for AuthProperties values.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.properties.AuthProperties

internal object AuthorizationUrlPropertiesKey : TypedMethod<AuthProperties>("authorization_url_properties")
