/*
 * Sealed marker type for session outcomes; its implementations must sit in this module and
 * package.
 */
package com.yandex.passport.sloth

sealed interface SlothResult
