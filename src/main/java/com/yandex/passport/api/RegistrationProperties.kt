/*
 * Carries no members; any class may implement it as is.
 */
package com.yandex.passport.api

interface RegistrationProperties
