/*
 * No members are declared, so it serves purely as a type.
 */
package com.yandex.passport.api

interface WebProperties
