/*
 * Declares no members, so implementing it only marks a type as PassportExtras.
 */
package com.yandex.passport.api

interface PassportExtras
