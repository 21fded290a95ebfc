/*
 * Pairs each social provider with a short string code, for example GOOGLE with gg.
 */
package com.yandex.passport.api

enum class SocialProvider(val code: String) {
    VKONTAKTE("vk"),
    FACEBOOK("fb"),
    TWITTER("tw"),
    MAILRU("mr"),
    GOOGLE("gg"),
    ODNOKLASSNIKI("ok"),
    MICROSOFT("ms"),
    YAHOO("yh"),
    RAMBLER("ra"),
    ESIA("esia"),
    OTHER("other")
}
