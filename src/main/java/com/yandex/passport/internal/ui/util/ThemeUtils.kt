/*
 * Maps the public Theme value to style resources and to a web theme name. Each mapping treats
 * LIGHT_CUSTOM like LIGHT, except the immersive and paranja styles, which have custom variants.
 * FOLLOW_SYSTEM is resolved by reading the night-mode bits of the configuration and recursing once
 * with the concrete LIGHT or DARK result.
 */
package com.yandex.passport.internal.ui.util

import android.content.Context
import android.content.res.Configuration
import com.yandex.passport.R
import com.yandex.passport.api.Theme
import com.yandex.passport.common.util.AppContext

/**
 * Only an explicit night-yes gives DARK; undefined night mode counts as light. Since this returns
 * only LIGHT or DARK, each FOLLOW_SYSTEM recursion ends after one step.
 */
private fun resolveSystemTheme(context: Context): Theme = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
    Configuration.UI_MODE_NIGHT_NO -> Theme.LIGHT
    Configuration.UI_MODE_NIGHT_YES -> Theme.DARK
    else -> Theme.LIGHT // default
}

/**
 * Yields one of two strings, light or dark.
 */
internal fun Theme.webAmTheme(): String = when (this) {
    Theme.LIGHT -> "light"
    Theme.LIGHT_CUSTOM -> "light"
    Theme.DARK -> "dark"
    // No context is passed in here, so the configuration is read from the application context in
    // AppContext.
    Theme.FOLLOW_SYSTEM -> resolveSystemTheme(AppContext.get()).webAmTheme()
}

internal fun Theme.autoLoginDialogStyle(context: Context): Int = when (this) {
    Theme.LIGHT -> R.style.Passport_Theme_AutoLoginDialog_Light
    Theme.LIGHT_CUSTOM -> R.style.Passport_Theme_AutoLoginDialog_Light
    Theme.DARK -> R.style.Passport_Theme_AutoLoginDialog_Dark
    Theme.FOLLOW_SYSTEM -> resolveSystemTheme(context).autoLoginDialogStyle(context)
}

internal fun Theme.immersiveThemeStyle(context: Context): Int = when (this) {
    Theme.LIGHT -> R.style.PassportNext_Theme_Light_Immersive
    Theme.LIGHT_CUSTOM -> R.style.PassportNext_Theme_Custom_Immersive
    Theme.DARK -> R.style.PassportNext_Theme_Dark_Immersive
    Theme.FOLLOW_SYSTEM -> resolveSystemTheme(context).immersiveThemeStyle(context)
}

internal fun Theme.themeStyle(context: Context): Int = when (this) {
    Theme.LIGHT -> R.style.Passport_Theme_Light
    Theme.LIGHT_CUSTOM -> R.style.Passport_Theme_Light
    Theme.DARK -> R.style.Passport_Theme_Dark
    Theme.FOLLOW_SYSTEM -> resolveSystemTheme(context).themeStyle(context)
}

internal fun Theme.transparentThemeStyle(context: Context): Int = when (this) {
    Theme.LIGHT -> R.style.Passport_Theme_Light_Transparent
    Theme.LIGHT_CUSTOM -> R.style.Passport_Theme_Light_Transparent
    Theme.DARK -> R.style.Passport_Theme_Dark_Transparent
    Theme.FOLLOW_SYSTEM -> resolveSystemTheme(context).transparentThemeStyle(context)
}

internal fun Theme.paranjaThemeStyle(context: Context): Int = when (this) {
    Theme.LIGHT -> R.style.PassportNext_Theme_Light_Transparent_Paranja
    Theme.LIGHT_CUSTOM -> R.style.PassportNext_Theme_Custom_Transparent_Paranja
    Theme.DARK -> R.style.PassportNext_Theme_Dark_Transparent_Paranja
    Theme.FOLLOW_SYSTEM -> resolveSystemTheme(context).paranjaThemeStyle(context)
}
