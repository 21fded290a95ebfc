/*
 * Marker interface with no members for an implementer to provide.
 */
package com.yandex.passport.api

interface AuthParams
