/*
 * Adds an extension that converts AuthProperties into AccountDisplayOptionsImpl through its
 * fromOptions factory.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AuthProperties

fun AuthProperties.toProperties(): AccountDisplayOptionsImpl = AccountDisplayOptionsImpl.fromOptions(this)
