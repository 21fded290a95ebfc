/*
 * Adds an extension that turns any PhoneLoginProperties into BindPhoneProperties through
 * BindPhoneProperties.fromProperties.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PhoneLoginProperties

fun PhoneLoginProperties.toBindPhoneProperties(): BindPhoneProperties {
    return BindPhoneProperties.fromProperties(this)
}
