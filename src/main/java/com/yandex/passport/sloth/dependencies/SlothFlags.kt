/*
 * Immutable settings: whether NeoPhonish registration is allowed, the supported language list, and
 * the RegistrationType.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.data.RegistrationType

internal data class SlothFlags(
    val isNeoPhonishRegistrationAllowed: Boolean,
    val supportedLanguages: List<String>,
    val registrationType: RegistrationType,
)
