package com.yandex.passport.api

/**
 * Scenario types
 */
enum class ScenarioType {
    /**
     * Carousel starting scenario
     */
    CAROUSEL,

    /**
     * Login through a social network account.
     */
    SOCIAL,

    /**
     * Login by password.
     */
    PASSWORD,

    /**
     * Login with a time-based one-time password.
     */
    TOTP,

    /**
     * Register new account
     */
    REGISTRATION,

    PHONISH,

    /**
     * Auto login to account
     */
    AUTOLOGIN,

    /**
     * Empty page
     */
    EMPTY,

    MAILISH_GIMAP,

    /**
     * Magic link for helping to login
     */
    MAGIC_LINK,

    TRACK_ID,

    /**
     * QR on tv
     */
    QR_ON_TV,

    /**
     * Login by SMS code
     */
    SMS,

    LOGIN_RESTORE,

    /**
     * Registration by phone number
     */
    REG_NEO_PHONISH
}
