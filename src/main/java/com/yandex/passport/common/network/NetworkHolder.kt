package com.yandex.passport.common.network

/**
 * Declares a singleton object with no members or state.
 */
object NetworkHolder
