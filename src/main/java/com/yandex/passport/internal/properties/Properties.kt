package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountDisplayOptions

/**
 * Delegates to AccountDisplayOptionsImpl.fromOptions.
 */
fun AccountDisplayOptions.toProperties(): AccountDisplayOptionsImpl = AccountDisplayOptionsImpl.fromOptions(this)
