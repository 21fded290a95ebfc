package com.yandex.passport.api

/** Тип логина
 */
enum class LoginType {
    /** Можно ввести логин или номер телефона  */
    LOGIN_OR_PHONE,

    /** Можно ввести только логин  */
    LOGIN,

    /** Можно ввести только номер телефона  */
    PHONE
}
