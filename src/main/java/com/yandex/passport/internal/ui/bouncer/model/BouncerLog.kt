/*
 * Builds compact one-line descriptions of bouncer models for logging. Collections appear only as
 * sizes, some fields are left out, and nested models are described by the neighbouring helpers
 * rather than by their own toString.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.sloth.data.SlothParams

/**
 * The trailing "..." marks properties left out of the log line.
 */
internal fun LoginProperties.logLoginProperties(): String =
    "LoginProperties(" +
            "filter=$filter," +
            "isAdditionOnlyRequired=$isAdditionOnlyRequired, isRegistrationOnlyRequired=${isRegistrationOnlyRequired}, " +
            "source=$source," +
            "webAmProperties=$webAmProperties, " +
            "setAsCurrent=$setAsCurrent, " +
            "...)"

/**
 * Login properties are written as the bare word LoginProperties, not expanded, and both
 * collections appear only by size.
 */
internal fun BouncerParameters.logBouncerParameters(): String =
    "BouncerParameters(loginProperties=LoginProperties, accounts.size=${accounts.size}," +
            "childInfoAccount.size=${childInfoAccount.size}," +
            "isRelogin=$isRelogin, isAccountChangeAllowed=$isAccountChangeAllowed)"

/**
 * Absent login properties or parameters are rendered as the text null through the safe calls.
 */
internal fun BouncerState.logBouncerState(): String =
    "BouncerState(uiState=${uiState.logBouncerUiState()}, " +
            "loginProperties=${loginProperties?.logLoginProperties()}," +
            "bouncerParameters=${bouncerParameters?.logBouncerParameters()}, challengeState=$challengeState" +
            ")"

/**
 * trimIndent applies only to the chosen branch text. Subtypes other than the four listed are
 * logged as BouncerUiState.null.
 */
internal fun BouncerUiState.logBouncerUiState(): String =
    "BouncerUiState." + when (this) {
        is BouncerUiState.Error -> "Error"
        is BouncerUiState.Fallback -> {
            "Fallback(properties=${properties.logLoginProperties()},frozenExperiments.size=${frozenExperiments.experiments.size}," +
                    "canGoBack=$canGoBack,isAccountChangeAllowed=$isAccountChangeAllowed, isRelogin=$isRelogin" + ")"
        }
        is BouncerUiState.Roundabout -> {
            "Roundabout(loginProperties=${loginProperties.logLoginProperties()},accounts.size=${accounts.size}" + ")"
        }
        is BouncerUiState.Sloth -> {
            "Sloth(params=${params.logSlothParams()})"
        }
        else -> "null"
    }.trimIndent()

/**
 * Returns the JVM binary name, so a nested class appears with a dollar separator, such as
 * BouncerAction$ProcessEvent.
 */
internal fun BouncerAction.classNameOf(): String = javaClass.name

/**
 * The variant is logged by its runtime class name, not by its contents.
 */
internal fun SlothParams.logSlothParams(): String = "SlothParams(" +
        "variant=${variant::class.java.name}, " +
        "environment=${environment}"
