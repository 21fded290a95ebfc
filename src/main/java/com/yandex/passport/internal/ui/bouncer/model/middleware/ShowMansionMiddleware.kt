/*
 * Maps each ShowMansion action either to a StartSloth action carrying SlothParams or to a Fallback
 * action carrying the form state. The choice depends on the Sloth feature flag, on whether a login
 * account uid is set, and on the selected account type. For Sloth, the auth action is picked in a
 * fixed order of precedence from the action's properties. The phone-confirm case also reports its
 * uid to the UidReporter.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.features.SlothFeature
import com.yandex.passport.internal.flags.experiments.FrozenExperiments
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothProperties
import com.yandex.passport.internal.sloth.toUiProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class ShowMansionMiddleware(
    private val slotFeature: SlothFeature,
    private val properties: PassportProperties,
    private val reporter: UidReporter,
) : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions.filterIsInstance<BouncerAction.ShowMansion>()
            .map { reduce(it) }
    }

    private fun reduce(action: BouncerAction.ShowMansion): BouncerAction {
        return if (shouldUseSloth(action)) {
            createSlothState(action)
        } else {
            createFormState(action)
        }
    }

    // Sloth is used only when enabled, no login account uid is set and the selected account is neither social nor mailish.
    private fun shouldUseSloth(action: BouncerAction.ShowMansion): Boolean {
        // A null selectedAccount passes both account type checks, so with no account chosen only
        // the flag and the uid decide.
        return slotFeature.isEnabledFor(action.properties)
                && action.properties.loginAccount.uid == null
                && action.selectedAccount?.accountType != AccountType.SOCIAL
                && action.selectedAccount?.accountType != AccountType.MAILISH
    }

    private fun createSlothState(action: BouncerAction.ShowMansion): BouncerAction.StartSloth {
        return BouncerAction.StartSloth(
            params = SlothParams(
                authAction = action.toSlothData(),
                environment = action.properties.filter.environment.toCommonEnvironment(),
                properties = action.properties.uiProperties.toUiProperties(),
            )
        )
    }

    /**
     * Copies the action's fields into the fallback state one to one. The experiments are not taken
     * from the action: they are always an empty frozen set with both flags false.
     */
    private fun createFormState(action: BouncerAction.ShowMansion): BouncerAction.Fallback {
        return BouncerAction.Fallback(
            modalState = BouncerState.Fallback(
                properties = action.properties,
                experiments = FrozenExperiments(emptyMap(), false, false),
                canGoBack = action.canGoBack,
                masterAccounts = action.masterAccounts,
                selectedAccount = action.selectedAccount,
                isAccountChangeAllowed = action.isAccountChangeAllowed,
                isRelogin = action.isRelogin,
            ),
        )
    }

    /**
     * Branches are tried in order: phone confirm, turbo, registration, relogin by uid, phonish,
     * then plain login. The first match wins. For example, properties with both phoneConfirm and
     * turboParams set yield a PhoneConfirmAction, and isRegistration true with a uid set yields a
     * RegistrationAction.
     */
    private fun BouncerAction.ShowMansion.toSlothData(): AuthAction {
        // Inside this extension, the bare name properties resolves to the action's properties,
        // because the extension receiver takes precedence. The middleware's own properties must be
        // reached through this@ShowMansionMiddleware.
        val properties = properties

        val phoneConfirmProperties = properties.phoneConfirm
        if (phoneConfirmProperties != null) {
            val uid = phoneConfirmProperties.uid
            val result = AuthAction.PhoneConfirmAction(
                uid = uid,
                phoneNumber = phoneConfirmProperties.phoneNumber,
                editablePhone = phoneConfirmProperties.editable,
                properties = this@ShowMansionMiddleware.properties.toSlothProperties(properties)
            )
            // Reporting happens only in this branch, and only after the result has been built.
            reporter.reportLogin(uid.value.toString())
            return result
        }

        val turboProperties = properties.turboParams
        if (turboProperties != null) {
            return AuthAction.TurboAction(
                turboProperties.phoneNumber,
                turboProperties.email,
                turboProperties.firstName,
                turboProperties.lastName,
                this@ShowMansionMiddleware.properties.toSlothProperties(properties)
            )
        }

        if (properties.isRegistration) {
            return AuthAction.RegistrationAction(this@ShowMansionMiddleware.properties.toSlothProperties(properties))
        }

        val reloginUid = properties.uid
        if (reloginUid != null) {
            // Prefers the selected account's login. It falls back to the properties' login when no
            // account is selected or that account's login is null.
            val login = selectedAccount?.login ?: properties.login
            return AuthAction.ReloginAction(
                login = login,
                uid = reloginUid,
                allowAccountChanging = isAccountChangeAllowed,
                properties = this@ShowMansionMiddleware.properties.toSlothProperties(properties)
            )
        }

        // This is reached only when there is no phone confirm, no turbo params, no registration
        // and no relogin uid. The phonish flag then chooses between a phonish flow and a login
        // flow that is prefilled with properties.login.
        return if (properties.phonish.isEnabled) {
            AuthAction.PhonishAction(this@ShowMansionMiddleware.properties.toSlothProperties(properties))
        } else {
            AuthAction.LoginAction(properties.login, this@ShowMansionMiddleware.properties.toSlothProperties(properties))
        }
    }
}
