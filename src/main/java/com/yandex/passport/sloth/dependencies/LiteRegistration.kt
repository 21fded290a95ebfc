/*
 * Lite registration is allowed exactly when supportedAccountTypes in the login properties includes
 * AccountType.LITE.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.command.data.AccountType

internal val SlothLoginProperties.isLiteRegistrationAllowed: Boolean
    get() = supportedAccountTypes.contains(AccountType.LITE)
