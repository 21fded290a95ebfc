/*
 * Describes the request handed to the sloth flow as a closed set of variants, each passing its own
 * fixed Mode to the base constructor, so mode always matches the subclass. Six variants expose
 * login properties through PropertiesAction. The others mostly carry a url, uid and theme instead.
 * Because the hierarchy is sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

sealed class SocialAuthListener(val mode: Mode) {
    /**
     * Grouping these variants lets callers read properties after a single type check, without
     * matching each variant.
     */
    sealed class PropertiesAction(mode: Mode) : SocialAuthListener(mode) {
        abstract val properties: SlothLoginProperties
    }

    data class Login(
        val loginHint: String?,
        override val properties: SlothLoginProperties
    ) : PropertiesAction(Mode.Login)

    data class Registration(
        override val properties: SlothLoginProperties
    ) : PropertiesAction(Mode.Registration)

    data class PhoneConfirm(
        val uid: Uid,
        val phoneNumber: String?,
        val editable: Boolean,
        override val properties: SlothLoginProperties
    ) : PropertiesAction(Mode.PhoneConfirm)

    data class Turbo(
        val phoneNumber: String?,
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        override val properties: SlothLoginProperties
    ) : PropertiesAction(Mode.Turbo)

    data class Phonish(
        override val properties: SlothLoginProperties
    ) : PropertiesAction(Mode.Phonish)

    data class Relogin(
        val login: String?,
        val uid: Uid,
        val editable: Boolean,
        override val properties: SlothLoginProperties
    ) : PropertiesAction(Mode.Relogin)

    /**
     * isForce defaults to false, so callers may omit it.
     */
    data class AccountUpgrade(
        val url: CommonUrl,
        val uid: Uid,
        val theme: Theme,
        val isForce: Boolean = false
    ) : SocialAuthListener(Mode.Upgrade)

    data class Bear(
        val url: CommonUrl,
        val uid: Uid,
        val theme: Theme
    ) : SocialAuthListener(Mode.Bear)

    data class AuthQr(
        val url: CommonUrl,
        val uid: Uid,
        val theme: Theme
    ) : SocialAuthListener(Mode.AuthQr)

    data class WebUrlPush(
        val url: CommonUrl,
        val uid: Uid,
        val theme: Theme
    ) : SocialAuthListener(Mode.WebUrlPush)

    /**
     * AuthSdk carries properties but extends the base class directly, so a match on
     * PropertiesAction does not catch it.
     */
    data class AuthSdk(
        val clientId: String,
        val responseType: String,
        val properties: SlothLoginProperties,
        val forceConfirm: Boolean,
        val selectedUid: Uid,
        val callerAppId: String?
    ) : SocialAuthListener(Mode.AuthSdk)

    data class AuthQrWithoutQr(
        val url: CommonUrl,
        val uid: Uid,
    ) : SocialAuthListener(Mode.AuthQrWithoutQr)

    /**
     * UserMenu holds only a theme, with no uid or url.
     */
    data class UserMenu(
        val theme: Theme
    ) : SocialAuthListener(Mode.UserMenu)
}
