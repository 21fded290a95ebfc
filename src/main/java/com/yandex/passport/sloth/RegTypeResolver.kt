/*
 * Chooses the RegistrationType for an auth action: only property-based actions consult the flags,
 * and every other action listed yields Nothing.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.RegistrationType
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.isLiteRegistrationAllowed

class RegTypeResolver(private val flags: SlothFlags) {

    fun resolve(variant: AuthAction): RegistrationType {
        // The when has no else branch, so each AuthAction subtype must be listed here for this to
        // compile.
        return when (variant) {
            is AuthAction.PropertiesAction -> {
                resolveForProperties(variant.properties)
            }
            is AuthAction.AuthSdkAction,
            is AuthAction.AuthQrAction,
            is AuthAction.AuthQrWithoutQrAction,
            is AuthAction.WebUrlPushAction,
            is AuthAction.AccountUpgradeAction,
            is AuthAction.UserMenuAction,
            is AuthAction.BearAction -> {
                RegistrationType.Nothing
            }
        }
    }

    fun resolveForProperties(properties: SlothLoginProperties): RegistrationType {
        val regType = flags.registrationType
        // Portal becomes Neophonish only when lite registration is allowed for these properties
        // and the neo-phonish flag is on. For example, Portal with that flag off stays Portal, and
        // any other flag value is returned unchanged.
        return if (regType == RegistrationType.Portal && isLiteRegistrationAllowed(properties) && flags.isNeoPhonishRegistrationAllowed) {
            return RegistrationType.Neophonish
        } else {
            regType
        }
    }
}
