/*
 * Empty interface used only as a type, with nothing to implement.
 */
package com.yandex.passport.api

interface ProgressProperties
