package com.yandex.passport.api

/**
 * Определяет оформление окна
 *
 */
enum class DisplayMode {
    /**
     * The window is shown as a sheet at the bottom of the screen.
     */
    BOTTOM_SHEET,

    /**
     * The window fills the whole screen.
     */
    FULLSCREEN
}
