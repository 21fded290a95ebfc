/*
 * Lists four UI themes, one of which follows the system setting.
 */
package com.yandex.passport.api

enum class Theme {
    LIGHT,
    DARK,
    LIGHT_CUSTOM,
    FOLLOW_SYSTEM
}
