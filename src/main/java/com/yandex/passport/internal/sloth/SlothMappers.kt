/*
 * Converts values between the passport API and internal types and their sloth counterparts. It
 * covers login properties, results and errors, environments, uids, cookies, and enum mappings for
 * scenario, account type, theme and registration mode. Environment conversions in both directions
 * go through the shared integer code, and every enum mapping is an exhaustive when.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.Theme
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.api.exception.HostProcessedException
import com.yandex.passport.common.account.AccountsProvider
import com.yandex.passport.common.properties.UiProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.InternalUiProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.webam.WebAmMode
import com.yandex.passport.sloth.SlothErrors
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.AuthMode
import com.yandex.passport.sloth.data.Cookie
import com.yandex.passport.sloth.data.RegistrationType
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet

/**
 * A missing clientId becomes the literal text "null", not a Kotlin null. socialCardAllowed is true
 * exactly when a social configuration is set.
 */
internal fun toSlothProperties(properties: PassportProperties, loginProperties: LoginProperties): SlothLoginProperties {
    return SlothLoginProperties(
        clientId = loginProperties.clientId ?: "null",
        uid = loginProperties.visualProperties.isUidShown,
        login = loginProperties.visualProperties.isLoginShown,
        socialCardAllowed = properties.socialConfiguration != null,
        loginTitle = loginProperties.loginTitle,
        themeType = loginProperties.theme.toSlothTheme(),
        allowedPartitions = EnumSet.noneOf(AccountType::class.java).apply {
            // The set starts empty and takes each filtered account type, and duplicates collapse.
            // For example, a filter of PORTAL and LITE yields {PORTAL, LITE}, and an empty filter
            // yields an empty set.
            addAll(loginProperties.filter.accountTypes.map { it.toCommandType() })
        },
    )
}

/**
 * The sloth error is wrapped by HostProcessedException.from and returned as a failed result, not
 * thrown.
 */
internal fun SlothErrors.toErrorResult(): AuthResult {
    return AuthResult.FailedWithException(HostProcessedException.from(error))
}

/**
 * The account goes through toAccountDetails, which casts it to MasterAccount. A null
 * additionalActionResponse stays null.
 */
internal fun SlothLoginResult.toResult(): AuthResult =
    AuthResult.LoggedIn(
        uid = this.uid.toUid(),
        account = this.account.toAccountDetails(),
        scenarioType = this.loginAction.toAuthMode(),
        additionalAction = this.additionalActionResponse?.let {
            AdditionalActionResponse(it)
        },
    )

/**
 * A null receiver passes null for all three flags, so UiProperties.create alone decides their
 * values.
 */
internal fun InternalUiProperties?.toUiProperties(): UiProperties {
    return UiProperties.create(
        isDarkTheme = this?.isDarkTheme,
        isReauthEnabled = this?.isReauthEnabled,
        isReauthForced = this?.isReauthForced
    )
}

/**
 * Only the environment is converted; expires and value are copied across as they are.
 */
internal fun Cookie.toAuthRequest(): AuthCookie {
    return AuthCookie(
        environment = this.environment.toInternalEnvironment(),
        expires = this.expires,
        value = this.value
    )
}

/**
 * Relies on both Environment types sharing the same integer code. toCommonEnvironment is the
 * reverse direction.
 */
internal fun com.yandex.passport.common.account.Environment.toInternalEnvironment(): Environment {
    return Environment.from(integer)
}

/**
 * An unchecked cast: any AccountsProvider that is not a MasterAccount throws ClassCastException
 * here and in toAccountDetails.
 */
internal fun AccountsProvider.toInternalAccount(): MasterAccount = this as MasterAccount

internal fun AccountsProvider.toAccountDetails(): AuthAccount = this.toInternalAccount().toAuthAccount()

internal fun Environment.toCommonEnvironment(): com.yandex.passport.common.account.Environment =
    com.yandex.passport.common.account.Environment.from(this.integer)

/**
 * The numeric value is kept and only the environment is converted, so a uid keeps its identity
 * across the two types.
 */
internal fun com.yandex.passport.common.account.Uid.toUid(): Uid = Uid(
    environment = this.environment.toInternalEnvironment(),
    value = this.value
)

/**
 * There is no else branch, so adding an AuthMode constant stops this from compiling until it is
 * mapped.
 */
internal fun AuthMode.toAuthMode(): ScenarioType = when (this) {
    AuthMode.EMPTY -> ScenarioType.EMPTY
    AuthMode.PASSWORD -> ScenarioType.PASSWORD
    AuthMode.REGISTRATION -> ScenarioType.REGISTRATION
    AuthMode.MAGIC_LINK -> ScenarioType.MAGIC_LINK
    AuthMode.SMS -> ScenarioType.SMS
    AuthMode.LOGIN_RESTORE -> ScenarioType.LOGIN_RESTORE
    AuthMode.REG_NEO_PHONISH -> ScenarioType.REG_NEO_PHONISH
}

/**
 * This mapping is one-to-one by name and exhaustive, so a new API account type must be added here
 * before it can appear in allowedPartitions.
 */
internal fun com.yandex.passport.api.AccountType.toCommandType(): AccountType =
    when (this) {
        com.yandex.passport.api.AccountType.PORTAL -> AccountType.PORTAL
        com.yandex.passport.api.AccountType.LITE -> AccountType.LITE
        com.yandex.passport.api.AccountType.SOCIAL -> AccountType.SOCIAL
        com.yandex.passport.api.AccountType.PDD -> AccountType.PDD
        com.yandex.passport.api.AccountType.PHONISH -> AccountType.PHONISH
        com.yandex.passport.api.AccountType.MAILISH -> AccountType.MAILISH
        com.yandex.passport.api.AccountType.MUSIC_PHONISH -> AccountType.MUSIC_PHONISH
        com.yandex.passport.api.AccountType.CHILDISH -> AccountType.CHILDISH
    }

/**
 * LIGHT_CUSTOM is folded into LIGHT, so sloth cannot tell a custom light theme from the plain one.
 */
internal fun Theme.toSlothTheme(): SlothTheme = when (this) {
    Theme.LIGHT,
    Theme.LIGHT_CUSTOM -> SlothTheme.LIGHT
    Theme.DARK -> SlothTheme.DARK
    Theme.FOLLOW_SYSTEM -> SlothTheme.FOLLOW_SYSTEM
}

/**
 * Each WebAmMode maps to the RegistrationType of the same name, and no branch handles an unknown
 * value.
 */
internal fun WebAmMode.toWebAmMode(): RegistrationType {
    return when (this) {
        WebAmMode.Portal -> RegistrationType.Portal
        WebAmMode.Neophonish -> RegistrationType.Neophonish
        WebAmMode.Doregish -> RegistrationType.Doregish
        WebAmMode.Nothing -> RegistrationType.Nothing
    }
}
